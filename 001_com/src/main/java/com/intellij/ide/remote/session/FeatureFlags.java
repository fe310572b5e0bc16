package com.intellij.ide.remote.session;

/** Feature flags the obfuscated code branches on. */
public final class FeatureFlags {
  private static boolean primary;
  private static boolean secondary = true;

  private FeatureFlags() {
  }

  public static boolean isPrimary() {
    return primary;
  }

  public static boolean isSecondary() {
    return secondary;
  }
}
