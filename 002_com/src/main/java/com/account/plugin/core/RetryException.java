package com.account.plugin.core;

/** A licence request failed in a way that may pass when it is tried again. */
public class RetryException extends LicenseException {
  public RetryException(String message) {
    super(message);
  }
}
