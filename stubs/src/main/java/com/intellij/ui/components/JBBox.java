// Stand-in for the host's box container.
package com.intellij.ui.components;

import javax.swing.Box;

public final class JBBox {
  private JBBox() {
  }

  public static Box createHorizontalBox() {
    return Box.createHorizontalBox();
  }
}
