package com.intellij.ide.r.r;

import com.intellij.ide.r.r.r.u;
import javax.swing.JPanel;

/** The panel over a page controller, shown in the page-selection dialog. */
public class re extends JPanel {
  private final u controller;

  public re(long key, u controller) {
    this.controller = controller;
  }
}
