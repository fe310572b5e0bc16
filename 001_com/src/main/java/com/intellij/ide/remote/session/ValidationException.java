package com.intellij.ide.remote.session;

/** The rejection under the storage's name. */
public class ValidationException extends RejectedException {
  public ValidationException(String message) {
    super(message);
  }
}
