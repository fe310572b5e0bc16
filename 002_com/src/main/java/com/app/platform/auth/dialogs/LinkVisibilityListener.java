package com.app.platform.auth.dialogs;

import com.intellij.ui.components.ActionLink;

/** Shows the link that stops the code request while the request runs. */
final class LinkVisibilityListener implements Runnable {
  private final LoginPanel panel;
  private final ActionLink link;

  LinkVisibilityListener(LoginPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void run() {
    ScheduledTask task = panel.loginState;
    link.setVisible(task != null && task.isCancellable() && !task.isDone(0, (char) 0));
  }
}
