package com.plugin.core.common.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** Sends the statistics of the licensing dialogs; events are logged as they come, so nothing is held back to flush. */
public final class ActionTracker {
  private static final ActionTracker INSTANCE = new ActionTracker();
  private final EventLogger logger = new EventLogger();

  private ActionTracker() {
  }

  public static ActionTracker getInstance() {
    return INSTANCE;
  }

  /** The logger the dialogs' actions log through. */
  public EventLogger getLogger() {
    return logger;
  }

  /** Starts a dialog's statistics session with the step, the choice and the input that started it. */
  public void log(Product dialog, long keyHigh, LoginDialogEvent target, String text, char keyLow, FusInputEvent input) {
    logger.startSession(dialog, keyHigh, target, text, keyLow, input);
  }

  /** Logs that the user left a dialog's session. */
  public void track() {
    logger.closeSession();
  }

  public static void flush() {
  }
}
