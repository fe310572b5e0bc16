package com.intellij.ide.feedback;

import javax.swing.JComponent;
import javax.swing.JLabel;
import com.intellij.openapi.ui.DialogWrapper;

/** Asks the dialog owner's user for a consent on one survey. */
public class ConsentDialog extends DialogWrapper {
  private final DialogOwner owner;
  private final ConsentTarget target;
  private final String surveyId;

  public ConsentDialog(DialogOwner owner, long key, ConsentTarget target, String surveyId) {
    super(true);
    this.owner = owner;
    this.target = target;
    this.surveyId = surveyId;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(surveyId);
  }
}
