package com.intellij.ide.r.r.w;

import javax.swing.JPanel;

/** A page's details panel, and the flow guard under this package's name: a static slot, null by default. */
public class R extends JPanel {
  private static String[] current;

  public static String[] r() {
    return current;
  }
}
