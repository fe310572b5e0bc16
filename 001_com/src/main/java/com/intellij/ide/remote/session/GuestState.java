package com.intellij.ide.remote.session;

/** The server refused a ticket to this user. */
public class GuestState extends TicketException {
  public GuestState(String message) {
    super(message);
  }
}
