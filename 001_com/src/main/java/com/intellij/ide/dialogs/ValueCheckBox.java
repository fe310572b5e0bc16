package com.intellij.ide.dialogs;

import com.intellij.ide.remote.session2.ShareSource;

import javax.swing.JCheckBox;

/** A check box for one share source. */
public class ValueCheckBox extends JCheckBox {
  private final ShareSource source;

  public ValueCheckBox(ShareSource source, long key, char low) {
    this.source = source;
  }
}
