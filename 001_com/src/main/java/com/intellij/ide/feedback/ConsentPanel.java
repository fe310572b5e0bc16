package com.intellij.ide.feedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Shows one consent for a survey; OK accepts it. */
public class ConsentPanel extends DialogWrapper {
  private final String surveyId;
  private final Consent consent;

  public ConsentPanel(String surveyId, long key, Consent consent) {
    super(true);
    this.surveyId = surveyId;
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(consent.getText());
  }
}
