package com.r.R.w.license;

/** Thrown when a step cannot take the licence state it is given. */
public class StateException extends Exception {
  public StateException(String message) {
    super(message);
  }
}
