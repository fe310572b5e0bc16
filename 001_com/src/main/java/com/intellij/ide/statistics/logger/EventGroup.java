package com.intellij.ide.statistics.logger;

/** An open group of dialog steps being tracked. */
final class EventGroup {
  private final EventLogger logger;
  private final long started = System.currentTimeMillis();

  EventGroup(long key, EventLogger logger, char low) {
    this.logger = logger;
  }
}
