package com.jetbrains.security.certs;

/** Thrown by the certificate chain validator. */
public class GuardException extends Exception {
  public GuardException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
