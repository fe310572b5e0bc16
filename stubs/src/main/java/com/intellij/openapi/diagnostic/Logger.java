// Stand-in for the host's Logger, writing to java.util.logging.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final java.util.logging.Logger delegate;

  private Logger(String name) {
    delegate = java.util.logging.Logger.getLogger(name);
  }

  public static Logger getInstance(String name) {
    return new Logger(name);
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(type.getName());
  }

  public boolean isDebugEnabled() {
    return delegate.isLoggable(java.util.logging.Level.FINE);
  }

  public void debug(String message) {
    delegate.fine(message);
  }

  public void debug(Throwable t) {
    delegate.log(java.util.logging.Level.FINE, "", t);
  }

  public void info(String message) {
    delegate.info(message);
  }

  public void info(String message, Throwable t) {
    delegate.log(java.util.logging.Level.INFO, message, t);
  }

  public void warn(String message) {
    delegate.warning(message);
  }

  public void error(String message) {
    delegate.severe(message);
  }

  public void error(String message, Throwable t) {
    delegate.log(java.util.logging.Level.SEVERE, message, t);
  }

  public boolean isTraceEnabled() {
    return delegate.isLoggable(java.util.logging.Level.FINER);
  }

  public void trace(String message) {
    delegate.finer(message);
  }

  public void warn(String message, Throwable t) {
    delegate.log(java.util.logging.Level.WARNING, message, t);
  }

  public void trace(Throwable t) {
    delegate.log(java.util.logging.Level.FINER, "", t);
  }

  public void error(Throwable t) {
    delegate.log(java.util.logging.Level.SEVERE, t.toString(), t);
  }
}
