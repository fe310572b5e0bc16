package com.plugin.core.common.statistics;

/** A queue of licence requests being logged: it is paused, stopped, flushed or cleared. */
final class EventQueue {
  private final EventLogger logger;

  EventQueue(EventLogger logger) {
    this.logger = logger;
  }

  void stop() {
    logger.logCancelled(0L);
  }

  void pause() {
    logger.logDismissed(0L, (char) 0);
  }

  void flush(boolean done) {
    logger.logQueueState(done, null, 0L);
  }

  void clear(long keyHigh, char keyLow, boolean done) {
    logger.logQueueRecord(done, null, keyHigh << 16 | keyLow, null);
  }
}
