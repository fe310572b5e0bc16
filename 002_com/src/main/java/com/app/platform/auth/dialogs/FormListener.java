package com.app.platform.auth.dialogs;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Lets the code form be used while the user is signed out and a code request can be made, and says so. */
final class FormListener implements Runnable {
  private final LoginPanel panel;
  private final JEditorPane prompt;
  private final JBTextField field;
  private final JButton button;

  FormListener(LoginPanel panel, JEditorPane prompt, JBTextField field, JButton button) {
    this.panel = panel;
    this.prompt = prompt;
    this.field = field;
    this.button = button;
  }

  @Override
  public void run() {
    ScheduledTask task = panel.loginState;
    boolean usable = panel.loginService.getLoginState() == LoginState.LOGGED_OUT && task != null && task.isAvailable();
    button.setEnabled(usable);
    if (task != null) prompt.setText(task.getMessage(0));
  }
}
