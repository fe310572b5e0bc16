package com.jetbrains.crypto.codec.core.crypto.params.rsa;

import com.jetbrains.r.w.r.r.R.L.L;

import java.math.BigInteger;

/** An RSA public or private key: modulus and exponent. */
public class RsaKeyParameters extends L {
  public RsaKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent, long key) {
    super(isPrivate, modulus, exponent);
  }
}
