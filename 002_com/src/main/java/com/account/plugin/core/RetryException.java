package com.account.plugin.core;

/** A licence ticket request failed in a way that may pass when it is tried again. */
public class RetryException extends TicketException {
  public RetryException(String message) {
    super(message);
  }
}
