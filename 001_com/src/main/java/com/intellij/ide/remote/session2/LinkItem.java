package com.intellij.ide.remote.session2;

import javax.swing.Icon;

/** A link a banner shows: title, icon and target. */
public class LinkItem {
  private final String title;
  private final Icon icon;
  private final String link;

  public LinkItem(String title, Icon icon, long key, String link) {
    this.title = title;
    this.icon = icon;
    this.link = link;
  }
}
