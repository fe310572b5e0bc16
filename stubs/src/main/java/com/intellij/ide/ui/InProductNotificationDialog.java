// Stand-in for the host's in-product notification dialog; the stand-in host has no such dialogs, so it is never enabled.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

public class InProductNotificationDialog {
  private final int dialogId;

  public InProductNotificationDialog(Project project, int dialogId, long shownAt) {
    this.dialogId = dialogId;
  }

  public static boolean enabled() {
    return false;
  }

  public void show() {
    throw new UnsupportedOperationException("no in-product dialog " + dialogId);
  }

  public void handleAction() {
  }
}
