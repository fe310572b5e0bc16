// Stand-in for the host's screen-reader switch; the system property turns it on.
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  public static boolean isActive() {
    return Boolean.getBoolean("ide.support.screenreaders.enabled");
  }
}
