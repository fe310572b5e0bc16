package com.r.R.w.formatting;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

/** Hands the signed-in account (null for none) on once the application is ready; runs the other task if it is gone. */
final class ConsumerRunnableTask implements ApplicationTask {
  private final Consumer<? super AccountInfo> onReady;
  private final Runnable onGone;

  ConsumerRunnableTask(Consumer<? super AccountInfo> onReady, Runnable onGone) {
    this.onReady = onReady;
    this.onGone = onGone;
  }

  @Override public void run(Application application) {
    onReady.accept(AccountInfo.signedIn);
  }

  @Override public void onDisposed() {
    onGone.run();
  }
}
