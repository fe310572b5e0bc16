package com.app.platform.auth.dialogs;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Once the code is edited, the code field no longer tells of the last error. */
final class DocumentChangeListener implements DocumentListener {
  private final LoginPanel panel;
  private final JBTextField field;

  DocumentChangeListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    field.getAccessibleContext().setAccessibleDescription(null);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    insertUpdate(e);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    insertUpdate(e);
  }
}
