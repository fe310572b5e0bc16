// Stand-in for the host's usage-statistics record of the input event that started an action, and where.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.InputEvent;

public class FusInputEvent {
  private final InputEvent inputEvent;
  private final String place;

  public FusInputEvent(InputEvent inputEvent, String place) {
    this.inputEvent = inputEvent;
    this.place = place;
  }

  public FusInputEvent(String place) {
    this(null, place);
  }

  @Override
  public String toString() {
    return place;
  }

  /** The record of an action event's input, placed by the event's command. */
  public static FusInputEvent from(java.awt.event.ActionEvent event) {
    return event == null ? null : new FusInputEvent(null, event.getActionCommand());
  }
}
