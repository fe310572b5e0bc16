package com.plugin.core.common.statistics;

/** The dialog a statistics event is about. */
public enum Product {
  StartTrialDialog, LoginDialog
}
