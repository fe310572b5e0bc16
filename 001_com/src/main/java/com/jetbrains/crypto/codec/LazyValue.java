package com.jetbrains.crypto.codec;

/** A value made on first use by its provider. */
public class LazyValue<T> {
  private final DefaultProvider provider;

  public LazyValue(long key, int size, DefaultProvider provider) {
    this.provider = provider;
  }
}
