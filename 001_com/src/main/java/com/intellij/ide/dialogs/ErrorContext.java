package com.intellij.ide.dialogs;

/** An error to show, with its message. */
public class ErrorContext {
  private final String message;

  public ErrorContext(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
