package com.app.platform.auth.dialogs;

import com.intellij.ide.BrowserUtil;

/**
 * Opens the data-sharing consent page over a dialog: the page under the base address the setting
 * {@code r.licensing.url} gives; without it nothing opens.
 */
public final class ConsentDialogs {
  private ConsentDialogs() {
  }

  public static void open(DialogHost host, long key, boolean modal, Runnable onClose) {
    String base = System.getProperty("r.licensing.url");
    if (base != null) BrowserUtil.browse(base + "consent");
    if (onClose != null) onClose.run();
  }
}
