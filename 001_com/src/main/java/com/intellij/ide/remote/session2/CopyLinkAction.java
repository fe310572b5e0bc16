package com.intellij.ide.remote.session2;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Copies the product's name and version that the about panel shows. */
final class CopyLinkAction extends AbstractAction {
  private final AboutPanel panel;

  CopyLinkAction(AboutPanel panel, String title) {
    super(title);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String text = panel.getFullApplicationName2(0L) + " " + panel.getVersionName2(0L, '\0');
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
  }
}
