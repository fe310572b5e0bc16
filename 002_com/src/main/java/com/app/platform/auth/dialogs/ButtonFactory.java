package com.app.platform.auth.dialogs;

import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/** Makes the login dialog's buttons; holds the colour of its links. */
final class ButtonFactory {
  static final Color linkColor = JBColor.namedColor("Link.activeForeground", new Color(0x2675BF));

  private ButtonFactory() {
  }

  static JButton create(String text, long key, ActionListener action, char keyPart) {
    JButton button = new JButton(text);
    button.addActionListener(action);
    return button;
  }
}
