package com.intellij.ide.remote.session;

/** Where a notification's links lead. */
public class LinkTarget {
  private final String mainLink;
  private final String extraLink;

  public LinkTarget(String mainLink, String extraLink) {
    this.mainLink = mainLink;
    this.extraLink = extraLink;
  }

  public String getMainLink() {
    return mainLink;
  }

  public String getExtraLink() {
    return extraLink;
  }
}
