// Stand-in for the host's Logger, writing to java.util.logging.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final java.util.logging.Logger delegate;

  private Logger(String name) {
    delegate = java.util.logging.Logger.getLogger(name);
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(type.getName());
  }
}
