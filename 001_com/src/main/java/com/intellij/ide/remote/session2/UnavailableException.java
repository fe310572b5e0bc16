package com.intellij.ide.remote.session2;

/** The session's details can't be had. */
public class UnavailableException extends RuntimeException {
  public UnavailableException(long key, char low, String message) {
    super(message);
  }
}
