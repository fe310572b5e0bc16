// Stand-in for the host's editor font preferences: one family at one size; no sub-families are chosen.
package com.intellij.openapi.editor.colors;

public class FontPreferences {
  private final String fontFamily;
  private final float size;

  public FontPreferences(String fontFamily, float size) {
    this.fontFamily = fontFamily;
    this.size = size;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public float getSize2D(String fontFamily) {
    return size;
  }

  public String getRegularSubFamily() {
    return null;
  }

  public String getBoldSubFamily() {
    return null;
  }
}
