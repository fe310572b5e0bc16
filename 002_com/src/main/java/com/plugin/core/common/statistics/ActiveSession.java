package com.plugin.core.common.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A dialog session being logged: it ends with an outcome, or is closed without one. */
final class ActiveSession {
  private final EventLogger logger;
  private final Product product;

  ActiveSession(EventLogger logger, Product product, LoginDialogEvent target, String text, FusInputEvent inputEvent) {
    this.logger = logger;
    this.product = product;
  }

  void close() {
    logger.logRecordOnly(product, 0L);
  }

  void end(long keyHigh, boolean succeeded, char keyLow) {
    logger.logWithRecord(keyHigh << 16 | keyLow, succeeded, product);
  }
}
