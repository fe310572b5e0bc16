package com.r.R.w.formatting;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.r.R.w.license.NotificationAction;

/** A notification action by name that opens its link. */
record NamedPair(String name, String value) implements NotificationAction {
  @Override public AnAction toAction() {
    return new AnAction(name) {
      @Override public void actionPerformed(AnActionEvent e) {
        BrowserUtil.browse(value);
      }
    };
  }
}
