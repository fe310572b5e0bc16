// Stand-in for the host's separator with a caption.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class SeparatorWithText extends JPanel {
  private final JLabel caption = new JLabel();

  public SeparatorWithText() {
    super(new BorderLayout(4, 0));
    setOpaque(false);
    add(caption, BorderLayout.WEST);
    add(new JSeparator(), BorderLayout.CENTER);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setCaptionCentered(boolean centered) {
    remove(caption);
    add(caption, centered ? BorderLayout.NORTH : BorderLayout.WEST);
    caption.setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
