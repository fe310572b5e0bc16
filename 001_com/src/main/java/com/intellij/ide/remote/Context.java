package com.intellij.ide.remote;

/**
 * The flow guard the obfuscated code consults: a static slot that callers test against null, and the flags it is
 * updated with. Its other names (ide.runtime, ide.statistics, ide.context, rpc.codec Context, ide.r.p) subclass it.
 */
public class Context {
  private static Context[] current;
  private static int[] flags;

  public static Context[] current() {
    return current;
  }

  public static String marker() {
    return null;
  }

  public static void update(int[] values) {
    flags = values;
  }
}
