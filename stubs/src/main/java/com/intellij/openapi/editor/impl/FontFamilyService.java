// Stand-in for the host's font-family service: the family's font in the style and size; sub-families are not looked up.
package com.intellij.openapi.editor.impl;

import java.awt.Font;

public final class FontFamilyService {
  private FontFamilyService() {
  }

  public static Font getFont(String family, String regularSubFamily, String boldSubFamily, int style, float size) {
    return new Font(family, style, 1).deriveFont(size);
  }
}
