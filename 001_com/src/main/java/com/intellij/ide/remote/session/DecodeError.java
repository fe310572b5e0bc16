package com.intellij.ide.remote.session;

/** The JSON input could not be read. */
public class DecodeError extends RuntimeException {
  public DecodeError(String message) {
    super(message);
  }
}
