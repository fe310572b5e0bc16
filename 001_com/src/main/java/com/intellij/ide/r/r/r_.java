package com.intellij.ide.r.r;

import com.intellij.ide.r.p;

/** The flow guard under this package's name: a static slot, null by default. */
public final class r_ {
  private static p[] current;

  private r_() {
  }

  public static p[] r() {
    return current;
  }
}
