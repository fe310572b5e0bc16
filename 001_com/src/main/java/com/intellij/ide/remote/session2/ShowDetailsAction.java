package com.intellij.ide.remote.session2;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the about panel's details page. */
final class ShowDetailsAction extends AbstractAction {
  private final AboutPanel panel;

  ShowDetailsAction(AboutPanel panel, String title) {
    super(title);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.openUrl(0L, () -> setEnabled(false), () -> setEnabled(true), '\0');
  }
}
