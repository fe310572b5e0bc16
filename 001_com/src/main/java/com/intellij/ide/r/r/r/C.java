package com.intellij.ide.r.r.r;

/** A page property, and the flow guard under this package's name: a static slot, null by default. */
public final class C {
  private static int[] current;

  public static int[] r() {
    return current;
  }
}
