package com.app.platform.auth.dialogs;

import javax.swing.JTextField;

/** Sets up the login dialog's code field: the code is typed centred. */
final class TextFieldHelper {
  private TextFieldHelper() {
  }

  static void configure(JTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
    field.setColumns(12);
  }
}
