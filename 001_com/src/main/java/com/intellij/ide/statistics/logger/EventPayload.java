package com.intellij.ide.statistics.logger;

import java.util.ArrayList;
import java.util.List;

/** Collects the field values of one event. */
public class EventPayload {
  private final List<Object> data = new ArrayList<>();
}
