package com.app.platform.auth.dialogs;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

/** Opens the links of the login form's prompt in the browser. */
final class HyperlinkListener implements javax.swing.event.HyperlinkListener {
  private final LoginPanel panel;
  private final JEditorPane pane;

  HyperlinkListener(LoginPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getSource() == pane) {
      BrowserUtil.browse(e.getURL() != null ? e.getURL().toString() : e.getDescription());
    }
  }
}
