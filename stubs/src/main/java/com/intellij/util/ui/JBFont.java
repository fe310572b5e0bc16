// Stand-in for the host's scaled font; the stand-in host does not scale.
package com.intellij.util.ui;

import java.awt.Font;

public class JBFont extends Font {
  public JBFont(Font font) {
    super(font);
  }
}
