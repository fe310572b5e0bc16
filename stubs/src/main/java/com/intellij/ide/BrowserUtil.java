// Stand-in for the host's browser launcher: opens the link with the desktop's browser where there is one.
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) Desktop.getDesktop().browse(URI.create(url));
    } catch (Exception e) {
      com.intellij.openapi.diagnostic.Logger.getInstance(BrowserUtil.class).warn("cannot open " + url + ": " + e);
    }
  }
}
