// Stand-in for the host's usage-statistics event id: logging an event writes its data to the host's log.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.openapi.diagnostic.Logger;

import java.util.List;

public class VarargEventId {
  private static final Logger LOG = Logger.getInstance(VarargEventId.class);
  private final String eventId;

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<?> data) {
    LOG.info(eventId + " " + data);
  }
}
