package com.account.plugin.core;

/** A licence request failed. */
public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
