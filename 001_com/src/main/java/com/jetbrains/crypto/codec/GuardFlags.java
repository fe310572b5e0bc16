package com.jetbrains.crypto.codec;

import com.intellij.ide.r.p;

/** The flow guard the hash consults. */
final class GuardFlags {
  private static p[] current;

  private GuardFlags() {
  }

  static p[] current() {
    return current;
  }
}
