package com.app.platform.auth.dialogs;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.awt.BorderLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** The check box by which the user gives a consent as they sign in; the choice is kept when the sign-in ends. */
final class ConsentHandler extends JComponent {
  private final Consent consent;
  private final JCheckBox checkBox;

  ConsentHandler(Consent consent, long key) {
    this.consent = consent;
    checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    checkBox.setOpaque(false);
    setLayout(new BorderLayout());
    add(checkBox, BorderLayout.CENTER);
  }

  /** Keeps the user's choice. */
  void handle(long key) {
    ConsentOptions.getInstance().setConsent(consent.getId(), checkBox.isSelected());
  }
}
