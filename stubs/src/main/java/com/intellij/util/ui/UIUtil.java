// Stand-in for the host's Swing helpers and colours from the look and feel.
package com.intellij.util.ui;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import javax.swing.SwingUtilities;

public final class UIUtil {
  private UIUtil() {
  }

  public static void setCursor(Component component, Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }

  /** The font with the platform's fallback fonts for characters it lacks. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    java.awt.Font fallback = javax.swing.text.StyleContext.getDefaultStyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
    return fallback.deriveFont(font.getSize2D());
  }

  public static Color getListBackground() {
    return JBColor.namedColor("List.background", Color.WHITE);
  }

  /** Whether the look and feel is a dark one: its panel background is dark. */
  public static boolean isUnderDarcula() {
    Color background = javax.swing.UIManager.getColor("Panel.background");
    return background != null && (background.getRed() + background.getGreen() + background.getBlue()) / 3 < 128;
  }

  public static java.awt.Color getLabelDisabledForeground() {
    return com.intellij.ui.JBColor.namedColor("Label.disabledForeground", java.awt.Color.GRAY);
  }

  public static String getCssFontDeclaration(java.awt.Font font, java.awt.Color foreground, java.awt.Color linkColor, String liImg) {
    String css = "<style>body {font-family: '" + font.getFamily() + "'; font-size: " + font.getSize() + "pt;"
                 + (foreground != null ? " color: " + hex(foreground) + ";" : "") + "}";
    return css + (linkColor != null ? " a {color: " + hex(linkColor) + ";}" : "") + "</style>";
  }

  private static String hex(java.awt.Color color) {
    return String.format("#%06x", color.getRGB() & 0xFFFFFF);
  }
}
