package com.intellij.ide.remote.session;

/** A ticket request failed. */
public class TicketException extends Exception {
  public TicketException(String message) {
    super(message);
  }
}
