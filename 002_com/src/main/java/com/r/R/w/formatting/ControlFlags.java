package com.r.R.w.formatting;

/** The obfuscator's flags for the licence requests; the defaults take the path that does the work. */
final class ControlFlags {
  private static boolean enabled = true;

  private ControlFlags() {
  }

  static boolean enabled() {
    return enabled;
  }

  static boolean disabled() {
    return !enabled;
  }
}
