// Stand-in for the host's runtime system information.
package com.intellij.openapi.util;

public final class SystemInfoRt {
  public static final boolean isMac = System.getProperty("os.name", "").toLowerCase().startsWith("mac");

  private SystemInfoRt() {
  }
}
