package com.r.R.w.license;

/** A sign-in request that could not be made. */
public class TaskException extends Exception {
  public TaskException(String message, Throwable cause) {
    super(message, cause);
  }
}
