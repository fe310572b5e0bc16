package com.intellij.ide.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Icon;
import javax.swing.JLabel;

/** A label with an arrow that runs its toggle when clicked. */
public class ExpandLabel extends JLabel {
  public ExpandLabel(String text, Icon icon, Runnable toggle) {
    super(text, icon, LEADING);
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        toggle.run();
      }
    });
  }
}
