package com.r.R.w.formatting;

import com.account.core.model.Item;
import com.intellij.openapi.diagnostic.Logger;

/** Logs which items of a plug-in chooser are looked at. */
final class Analytics {
  private static final Logger LOG = Logger.getInstance(Analytics.class);
  private final PluginChooserPanel panel;

  Analytics(PluginChooserPanel panel) {
    this.panel = panel;
  }

  void shown(Item item) {
    LOG.debug("shown " + item.getName());
  }
}
