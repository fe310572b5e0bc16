package com.plugin.core.common.statistics;

/** Where a dialog of a statistics event was opened from. */
public enum LoginDialogEvent {
  TrialWizard, LoginDialog
}
