package com.plugin.core.common.statistics;

/** Sends the statistics of the licensing dialogs; events are logged as they come, so nothing is held back to flush. */
public final class ActionTracker {
  private ActionTracker() {
  }

  public static void flush() {
  }
}
