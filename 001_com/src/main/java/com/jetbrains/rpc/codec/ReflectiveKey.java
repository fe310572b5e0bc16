package com.jetbrains.rpc.codec;

/** An accessor that makes values of a class for a tag. */
public class ReflectiveKey implements Accessor {
  private final Class<?> type;
  private final int tag;

  public ReflectiveKey(Class<?> type, int tag, long key, char low) {
    this.type = type;
    this.tag = tag;
  }
}
