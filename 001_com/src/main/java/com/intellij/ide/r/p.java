package com.intellij.ide.r;

import com.intellij.ide.remote.Context;

/** The flow guard under its short name. */
public abstract class p extends Context {
  public static void r(int[] values) {
    update(values);
  }
}
