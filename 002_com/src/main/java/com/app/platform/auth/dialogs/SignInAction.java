package com.app.platform.auth.dialogs;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Opens the login dialog for the user of this machine. */
public final class SignInAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    new LoginDialog(getTemplatePresentation().getText()).show(System.getProperty("user.name"));
  }
}
