package com.jetbrains.crypto.codec;

/** A malformed signed value. */
public class AgreementException extends Exception {
  public AgreementException(String message) {
    super(message);
  }
}
