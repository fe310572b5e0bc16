package com.intellij.ide.remote.session2;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the about panel's page in the browser. */
final class OpenLinkAction extends AbstractAction {
  private final AboutPanel panel;

  OpenLinkAction(AboutPanel panel, String title) {
    super(title);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.openInBrowser(0L);
  }
}
