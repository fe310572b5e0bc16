package com.intellij.ide.remote.session2;

import javax.swing.Icon;

/** The link item under the session controller's name. */
public class LinkEntry extends LinkItem {
  public LinkEntry(String title, Icon icon, long key, String link) {
    super(title, icon, key, link);
  }
}
