// Stand-in for the host's proxy settings; the stand-in host has no settings dialog, so nothing is edited.
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  /** Whether the settings were changed. */
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
