// Stand-in for the host's box container.
package com.intellij.ui.components;

import javax.swing.Box;
import javax.swing.BoxLayout;

public final class JBBox extends Box {
  private JBBox(int axis) {
    super(axis);
  }

  public static JBBox createHorizontalBox() {
    return new JBBox(BoxLayout.X_AXIS);
  }
}
