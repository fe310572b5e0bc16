package com.app.platform.auth.dialogs;

import com.intellij.ui.components.JBTextField;

/** The code field takes input while the user is signed out. */
final class FieldStateListener implements Runnable {
  private final LoginPanel panel;
  private final JBTextField field;

  FieldStateListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void run() {
    field.setEnabled(panel.loginService.getLoginState() == LoginState.LOGGED_OUT);
  }
}
