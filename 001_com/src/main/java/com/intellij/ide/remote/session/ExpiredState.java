package com.intellij.ide.remote.session;

/** The ticket or licence has expired. */
public class ExpiredState extends TicketException {
  public ExpiredState(String message) {
    super(message);
  }

  public ExpiredState(String message, String detail) {
    super(message);
  }
}
