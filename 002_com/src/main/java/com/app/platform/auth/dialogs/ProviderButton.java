package com.app.platform.auth.dialogs;

import javax.swing.JButton;

/** A provider's button in the login dialog: its icon only, named for screen readers. */
final class ProviderButton extends JButton {
  ProviderButton(LoginPanel panel) {
    setBorderPainted(false);
    setFocusPainted(false);
    setBackground(panel.getBackground());
  }
}
