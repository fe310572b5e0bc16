package com.jetbrains.crypto.codec;

/** A value that callers on another thread read and replace. */
public class RevocationList<T> {
  private volatile T value;

  public RevocationList(T value, long key) {
    this.value = value;
  }
}
