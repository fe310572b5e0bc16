// Stand-in for the host's usage-statistics record of the input event that started an action.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
  private final String place;

  public FusInputEvent(String place) {
    this.place = place;
  }

  @Override public String toString() {
    return place;
  }
}
