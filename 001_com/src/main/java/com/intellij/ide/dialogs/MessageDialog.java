package com.intellij.ide.dialogs;

import javax.swing.JOptionPane;

/** A plain message shown after the dialog flow. */
public class MessageDialog {
  private final String message;

  public MessageDialog(String message, long key) {
    this.message = message;
  }

  public void show() {
    JOptionPane.showMessageDialog(null, message);
  }
}
