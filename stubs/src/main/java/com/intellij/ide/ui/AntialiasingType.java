// Stand-in for the host's text antialiasing choice, with the AWT hint it draws with.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public enum AntialiasingType {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  private final Object hint;

  AntialiasingType(Object hint) {
    this.hint = hint;
  }

  /** The text antialiasing hint the settings give the editor or the rest of the UI. */
  public static Object getKeyForCurrentScope(boolean inEditor) {
    UISettings settings = UISettings.getInstance();
    return (inEditor ? settings.editorAntialiasing : settings.uiAntialiasing).hint;
  }
}
