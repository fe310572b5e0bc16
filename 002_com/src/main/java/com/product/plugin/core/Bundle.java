package com.product.plugin.core;

import com.plugin.core.licensing.MessageFormatter;

/** The licensing messages under the name the licence pages use. */
public final class Bundle extends MessageFormatter {
  private Bundle() {
  }
}
