package com.r.R.w.formatting;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task when the application has started. */
final class LifecycleRunnableListener implements AppLifecycleListener {
  private final Runnable onStart;

  LifecycleRunnableListener(Runnable onStart) {
    this.onStart = onStart;
  }

  @Override public void appStarted() {
    onStart.run();
  }
}
