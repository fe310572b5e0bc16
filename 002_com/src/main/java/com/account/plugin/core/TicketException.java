package com.account.plugin.core;

/** A pending licence ticket could not be settled. */
public class TicketException extends LicenseException {
  public TicketException(String message) {
    super(message);
  }

  /** The message to show the user. */
  public String getUserMessage() {
    return getMessage();
  }
}
