package com.jetbrains.crypto.codec;

/** The result of a validated certificate chain. */
public class ValidatedCertificate {
}
