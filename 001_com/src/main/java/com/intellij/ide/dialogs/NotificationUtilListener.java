package com.intellij.ide.dialogs;

import com.intellij.ide.AppLifecycleListener;

/** Runs its task once the application has started. */
public class NotificationUtilListener implements AppLifecycleListener {
  private final Runnable runnable;

  public NotificationUtilListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
