package com.app.plugin.core.formatting.settings;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import javax.swing.JComponent;

/** A banner on a settings page. */
final class NotificationBanner extends InlineBanner {
  NotificationBanner(JComponent page, String html, EditorNotificationPanel.Status level) {
    super(html, level);
  }
}
