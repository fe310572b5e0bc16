package com.jetbrains.crypto.codec;

/** The hash's input buffer. */
final class BufferState {
  private final byte[] bytes;

  BufferState(int size, long key) {
    this.bytes = new byte[size];
  }
}
