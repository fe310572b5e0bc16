package com.jetbrains.r.w.r.r.R.L;

import java.math.BigInteger;

/** RSA key parameters. */
public class L {
  private final boolean isPrivate;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public L(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    this.isPrivate = isPrivate;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
