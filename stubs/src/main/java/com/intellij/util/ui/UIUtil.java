// Stand-in for the host's UI helpers: colours from the Swing look and feel.
package com.intellij.util.ui;

import com.intellij.ui.JBColor;
import java.awt.Color;

public final class UIUtil {
  private UIUtil() {
  }

  public static Color getListBackground() {
    return JBColor.namedColor("List.background", Color.WHITE);
  }
}
