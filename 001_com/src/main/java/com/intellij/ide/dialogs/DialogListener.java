package com.intellij.ide.dialogs;

import javax.swing.JButton;

/** What a connection's progress drives in its dialog. */
public interface DialogListener {
  void showDialog(long key);

  void setInteractive(long key, boolean interactive, char keyLow);

  void setMessage(long key, String message);

  JButton getOkButton();
}
