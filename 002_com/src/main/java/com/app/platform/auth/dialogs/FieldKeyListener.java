package com.app.platform.auth.dialogs;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** Enter in the code field presses the dialog's default button. */
final class FieldKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JBTextField field;

  FieldKeyListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_ENTER || SwingUtilities.getRootPane(field) == null) return;
    JButton button = SwingUtilities.getRootPane(field).getDefaultButton();
    if (button != null && button.isEnabled()) button.doClick();
  }
}
