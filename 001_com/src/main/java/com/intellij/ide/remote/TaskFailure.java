package com.intellij.ide.remote;

/** A failed remote operation. */
public class TaskFailure extends Exception {
  public TaskFailure(String message) {
    super(message);
  }
}
