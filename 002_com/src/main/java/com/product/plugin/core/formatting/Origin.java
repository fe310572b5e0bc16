package com.product.plugin.core.formatting;

/** Where a licensing view was opened from. */
public enum Origin {
  DIALOG
}
