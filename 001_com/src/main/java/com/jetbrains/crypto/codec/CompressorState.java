package com.jetbrains.crypto.codec;

/** The hash's chaining state. */
final class CompressorState {
  private final long[] state = new long[8];
}
