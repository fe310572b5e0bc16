package com.intellij.routing.format;

import java.util.Date;

/** A record that answers questions on its parts and dates. */
public interface TimeFormatter {
  Date nextDate(long key);

  boolean isSeparator(long key, char c);

  boolean isAvailable(long key);

  boolean isDelimiter(long key, char c);

  boolean checkFlag(long key);

  boolean isPrefix(long key, char c);

  String formatUnit(long key, char c);
}
