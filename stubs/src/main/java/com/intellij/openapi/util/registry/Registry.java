// Stand-in for the host's registry of tuning keys: values come from system properties, clamped to their range.
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {
  }

  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    int value = Integer.getInteger(key, defaultValue);
    return Math.max(minValue, Math.min(maxValue, value));
  }

  public static RegistryValue get(String key) {
    return RegistryValue.of(key);
  }

  public static boolean is(String key) {
    return Boolean.getBoolean(key);
  }

  public static boolean is(String key, boolean defaultValue) {
    return Boolean.parseBoolean(System.getProperty(key, String.valueOf(defaultValue)));
  }
}
