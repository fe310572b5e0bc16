// Stand-in for the host's usage statistics of toolbar clicks: counts clicks per action class and place.
package com.intellij.internal.statistic.collectors.fus.ui.persistence;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import java.awt.event.InputEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToolbarClicksCollector {
  private static final Map<String, Integer> CLICKS = new ConcurrentHashMap<>();

  public static void record(AnAction action, String place, InputEvent event, DataContext context) {
    CLICKS.merge(action.getClass().getName() + "@" + place, 1, Integer::sum);
  }
}
