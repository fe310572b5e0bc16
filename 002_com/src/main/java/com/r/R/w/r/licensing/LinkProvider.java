package com.r.R.w.r.licensing;

import com.app.plugin.core.formatting.LinkData;

/** Finds the external link of the licensing pages: the setting {@code r.licensing.url}, or none. */
final class LinkProvider {
  private LinkProvider() {
  }

  static LinkData find() {
    String url = System.getProperty("r.licensing.url");
    return url == null ? null : new LinkData(url);
  }
}
