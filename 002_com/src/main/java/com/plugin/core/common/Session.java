package com.plugin.core.common;

/** The obfuscator's flag for the statistics session stack; off by default, so no stack is kept. */
public final class Session {
  private static boolean active;

  private Session() {
  }

  public static boolean isActive() {
    return active;
  }
}
