package com.r.R.w.r.licensing;

/** A typed slot in a controller's property store; also holds the obfuscator's flag. */
public final class NotificationTarget<T> {
  private static String marker = "";
  private final String name;

  public NotificationTarget() {
    this("unnamed");
  }

  public NotificationTarget(String name) {
    this.name = name;
  }

  public static String marker() {
    return marker;
  }

  @Override
  public String toString() {
    return name;
  }
}
