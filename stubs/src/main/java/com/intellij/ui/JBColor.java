// Stand-in for the host's theme-aware colour: named colours come from the Swing look and feel.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final Color gray = Color.GRAY;

  public static final Color PanelBackground = namedColor("Panel.background", new Color(0xF2F2F2));

  public JBColor(int rgb, int darkRgb) {
    super(rgb);
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public static JBColor namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    Color chosen = color != null ? color : defaultColor;
    return new JBColor(chosen, chosen);
  }

  public static Color foreground() {
    return namedColor("Label.foreground", Color.BLACK);
  }

  public static Color background() {
    return namedColor("Panel.background", Color.WHITE);
  }

  public static Color border() {
    return namedColor("Borders.color", Color.LIGHT_GRAY);
  }
}
