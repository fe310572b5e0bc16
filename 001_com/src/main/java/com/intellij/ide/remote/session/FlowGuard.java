package com.intellij.ide.remote.session;

/** The flow guard the machine identifier and the storage consult: static flags with plain defaults. */
public class FlowGuard {
  private static String[] current;

  protected FlowGuard() {
  }

  public static boolean isInverted() { return false; }

  public static boolean isActive() { return true; }

  public static int primary() { return 0; }

  public static int secondary() { return 0; }

  public static String[] current() { return current; }
}
