package com.intellij.ide.remote.dialogs;

import com.intellij.openapi.application.Application;

/** Work to run on the application. */
@FunctionalInterface
public interface ApplicationCallback {
  void run(Application application);
}
