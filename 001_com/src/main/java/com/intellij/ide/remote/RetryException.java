package com.intellij.ide.remote;

/** A failed remote operation. */
public class RetryException extends Exception {
  public RetryException(String message) {
    super(message);
  }
}
