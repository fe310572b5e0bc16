package com.jetbrains.rpc.codec;

/** Reads the dot-separated parts of a string in turn. */
public class StringCursor {
  private final String text;
  private int index;

  public StringCursor(String text, long key) {
    this.text = text;
  }
}
