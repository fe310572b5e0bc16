package com.intellij.ide.r;

/** The flow guard's flag holder: the flags that a tripped guard sets. */
public final class p {
  private static volatile int[] flags = new int[0];

  private p() {
  }

  public static void r(int[] value) {
    flags = value;
  }
}
