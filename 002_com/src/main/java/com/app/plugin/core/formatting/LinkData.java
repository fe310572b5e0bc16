package com.app.plugin.core.formatting;

/** An external link. */
public record LinkData(String url) {
  public String getUrl() {
    return url;
  }
}
