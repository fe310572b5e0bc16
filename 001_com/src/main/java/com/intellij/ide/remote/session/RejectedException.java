package com.intellij.ide.remote.session;

/** A record was rejected. */
public class RejectedException extends Exception {
  public RejectedException(String message) {
    super(message);
  }
}
