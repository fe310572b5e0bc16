package com.plugin.ide.core.statistics;

import com.plugin.ide.common.statistics.DialogType;

/** The licensing dialogs under the name the login panel logs them by. */
public final class TrackedDialog {
  public static final DialogType LoginDialog = DialogType.LoginDialog;

  private TrackedDialog() {
  }
}
