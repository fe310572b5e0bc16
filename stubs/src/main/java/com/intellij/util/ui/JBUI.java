// Stand-in for the host's UI metrics and theme values (unscaled).
package com.intellij.util.ui;

import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBUI {
  public static int scale(int value) {
    return value;
  }

  public static Insets insets(int top, int left, int bottom, int right) {
    return new Insets(top, left, bottom, right);
  }

  public static Insets emptyInsets() {
    return new Insets(0, 0, 0, 0);
  }

  public static Insets insetsTop(int top) {
    return new Insets(top, 0, 0, 0);
  }

  public static Insets insetsBottom(int bottom) {
    return new Insets(0, 0, bottom, 0);
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static final class Borders {
    public static Border empty() {
      return BorderFactory.createEmptyBorder();
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(top, left, bottom, right);
    }

    public static Border empty(int size) {
      return BorderFactory.createEmptyBorder(size, size, size, size);
    }

    public static Border customLine(java.awt.Color color) {
      return customLine(color, 1, 1, 1, 1);
    }

    public static Border customLine(java.awt.Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return new JBEmptyBorder(top, 0, 0, 0);
    }

    public static Border compound(Border outside, Border inside) {
      return BorderFactory.createCompoundBorder(outside, inside);
    }

    public static JBEmptyBorder emptyRight(int right) {
      return new JBEmptyBorder(0, 0, 0, right);
    }

    public static Border empty(int vertical, int horizontal) {
      return BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal);
    }

    public static Border empty(Insets insets) {
      return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }
  }

  public static final class Panels {
    public static com.intellij.util.ui.components.BorderLayoutPanel simplePanel() {
      return new com.intellij.util.ui.components.BorderLayoutPanel();
    }
  }

  public static final class CurrentTheme {
    public static final class LicenseDialog {
      public static java.awt.Color getSeparatorColor() {
        return com.intellij.ui.JBColor.namedColor("Separator.foreground", java.awt.Color.LIGHT_GRAY);
      }

      public static final class LicenseList {
        public static java.awt.Color getSeparatorColor() {
          return com.intellij.ui.JBColor.namedColor("Separator.foreground", java.awt.Color.LIGHT_GRAY);
        }
      }
    }

    public static final class MainToolbar {
      public static final class Dropdown {
        public static Insets borderInsets() {
          return new Insets(3, 8, 3, 8);
        }
      }

      public static final class Button {
        public static JBValue hoverArc() {
          return new JBValue(8);
        }
      }
    }
  }

  public static final class Fonts {
    public static JBFont smallFont() {
      java.awt.Font font = javax.swing.UIManager.getFont("Label.font");
      return new JBFont(font != null ? font.deriveFont(font.getSize2D() - 2f) : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    }
  }
}
