package com.app.core.util.license;

/** The obfuscator's flag holder for the JSON parser; the defaults take the parsing path. */
final class ControlFlags {
  private static int primary;
  private static int secondary = 1;

  private ControlFlags() {
  }

  static int primaryFlag() {
    return primary;
  }

  static int secondaryFlag() {
    return secondary;
  }
}
