package com.plugin.core.common.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Collects the field values of one statistics event. */
final class EventBuilder {
  private final List<Map.Entry<String, Object>> pairs = new ArrayList<>();

  <T> EventBuilder add(EventField<T> field, long keyHigh, T value, char keyLow) {
    pairs.add(new java.util.AbstractMap.SimpleImmutableEntry<>(field.getName(), value));
    return this;
  }

  List<Map.Entry<String, Object>> build() {
    return List.copyOf(pairs);
  }
}
