package com.jetbrains.security.certs;

/** Thrown by the certificate chain validator. */
public class RevokedCertificateException extends Exception {
  public RevokedCertificateException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
