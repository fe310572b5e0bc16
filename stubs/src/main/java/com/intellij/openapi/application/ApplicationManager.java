// Stand-in for the host's access point to the running application.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application APPLICATION = new com.intellij.openapi.application.impl.ApplicationImpl();

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return APPLICATION;
  }
}
