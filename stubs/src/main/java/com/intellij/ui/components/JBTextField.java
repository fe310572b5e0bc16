// Stand-in for the host's text field with a hint shown while it is empty.
package com.intellij.ui.components;

import java.awt.Graphics;
import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final EmptyText emptyText = new EmptyText();

  public EmptyText getEmptyText() {
    return emptyText;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getText().isEmpty() && emptyText.text != null) {
      g.setColor(getDisabledTextColor());
      g.drawString(emptyText.text, getInsets().left, g.getFontMetrics().getAscent() + getInsets().top);
    }
  }

  public final class EmptyText {
    private String text;

    public EmptyText setText(String text) {
      this.text = text;
      repaint();
      return this;
    }
  }
}
