package com.jetbrains.crypto.bigint;

/** The flags the random helpers branch on. */
final class RandomConfig {
  private static int primary;
  private static int secondary;

  private RandomConfig() {
  }

  static int primaryFlag() {
    return primary;
  }

  static int secondaryFlag() {
    return secondary;
  }
}
