package com.intellij.routing.format;

import java.util.Date;

/** A record that answers questions on its parts and dates. */
public interface TimeFormatter extends com.intellij.records.entry.Record {
  Date nextDate(long key);

  boolean isSeparator(long key, char c);

  boolean isAvailable(long key);

  boolean isDelimiter(long key, char c);

  boolean checkFlag(long key);

  boolean isPrefix(long key, char c);

  String formatUnit(long key, char c);

  Date getDate(long key);

  String formatTime(long key);

  boolean dispatch(boolean digit, long key);

  boolean isEmpty(long key);

  boolean isExpired(long key);

  boolean isSerialized(long key, char c);

  boolean isUnitStart(long key, char c);

  int countUnits(long key, char c);
}
