package com.intellij.ide.statistics.logger;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** An open dialog step being tracked: where it was started from and when. */
final class EventNode {
  private final EventLogger logger;
  private final EventTarget target;
  private final EventSource source;
  private final String trackId;
  private final FusInputEvent inputEvent;
  private final long started = System.currentTimeMillis();

  EventNode(EventLogger logger, long key, EventTarget target, EventSource source, String trackId, FusInputEvent inputEvent) {
    this.logger = logger;
    this.target = target;
    this.source = source;
    this.trackId = trackId;
    this.inputEvent = inputEvent;
  }
}
