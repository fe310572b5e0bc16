package com.plugin.ide.common.statistics;

import com.plugin.core.common.statistics.Product;

/** The licensing dialogs that statistics are logged for. */
public enum DialogType implements Product {
  StartTrialDialog, LoginDialog
}
