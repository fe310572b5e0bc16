package com.r.R.w.formatting;

import com.intellij.openapi.application.Application;

/** A task that runs with the application once it is ready. */
@FunctionalInterface
public interface ApplicationTask {
  void run(Application application);

  /** Runs instead when the application is gone. */
  default void onDisposed() {
  }
}
