package com.jetbrains.crypto.codec;

import com.intellij.ide.context.Context;

/** The flow guard the bean helper consults. */
final class ContextHolder {
  private static final Context[] current = new Context[0];

  private ContextHolder() {
  }

  static Context[] current() {
    return current;
  }
}
