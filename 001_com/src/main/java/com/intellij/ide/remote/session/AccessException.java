package com.intellij.ide.remote.session;

/** Access is denied. */
public class AccessException extends RuntimeException {
  public AccessException(String message) {
    super(message);
  }
}
