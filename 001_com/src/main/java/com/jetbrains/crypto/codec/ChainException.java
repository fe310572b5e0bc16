package com.jetbrains.crypto.codec;

/** A digest paired with the identifier of its algorithm. */
public class ChainException<D, I> {
  private final D digest;
  private final I identifier;

  public ChainException(D digest, I identifier) {
    this.digest = digest;
    this.identifier = identifier;
  }
}
