package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The settings step of the dialog flow, over the flow's model. */
public class SettingsDialog extends DialogWrapper {
  private final DialogModel model;

  public SettingsDialog(DialogModel model, long key) {
    super(true);
    this.model = model;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
