// Stand-in for the host's usage-statistics event: each logged event goes to the log, with its values.
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.openapi.diagnostic.Logger;
import java.util.List;

public class VarargEventId {
  private static final Logger LOG = Logger.getInstance(VarargEventId.class);
  private final String id;

  public VarargEventId(String id) {
    this.id = id;
  }

  public void log(List<?> pairs) {
    LOG.info(id + " " + pairs);
  }
}
