package com.intellij.ide.r.r.w;

import com.intellij.ide.r.d;
import com.intellij.ide.r.r.g;
import com.intellij.ui.components.JBList;
import javax.swing.DefaultListModel;

/** The list of licence pages of a dialog model. */
public class w extends JBList<d> {
  private final g model;

  public w(DefaultListModel<d> pages, long key, g model) {
    super(pages);
    this.model = model;
  }
}
