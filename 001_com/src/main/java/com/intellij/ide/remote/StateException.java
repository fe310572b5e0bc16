package com.intellij.ide.remote;

/** A failed remote operation. */
public class StateException extends Exception {
  public StateException(String message) {
    super(message);
  }
}
