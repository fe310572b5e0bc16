package com.app.platform.auth.dialogs;

import javax.swing.JComponent;

/** Shows the waiting line, with its cancel link, while the consent request runs. */
final class InfoBoxListener implements Runnable {
  private final LoginPanel panel;
  private final JComponent line;

  InfoBoxListener(LoginPanel panel, JComponent line) {
    this.panel = panel;
    this.line = line;
  }

  @Override
  public void run() {
    ConsentStore store = panel.consentStore;
    line.setVisible(store != null && !store.isDone(0, (char) 0));
  }
}
