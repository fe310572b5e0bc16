package com.intellij.routing.format;

import java.util.Date;

/** The base of the records: a record with no dates and no marked parts, until a subclass says otherwise. */
public abstract class BaseTimeFormatter implements TimeFormatter {
  @Override
  public Date nextDate(long key) { return null; }

  @Override
  public boolean isSeparator(long key, char c) { return false; }

  @Override
  public boolean isAvailable(long key) { return true; }

  @Override
  public boolean isDelimiter(long key, char c) { return false; }

  @Override
  public boolean checkFlag(long key) { return false; }

  @Override
  public boolean isPrefix(long key, char c) { return false; }

  @Override
  public String formatUnit(long key, char c) { return ""; }

  @Override
  public Date getDate(long key) { return null; }

  @Override
  public String formatTime(long key) { return ""; }

  @Override
  public boolean dispatch(boolean digit, long key) { return false; }

  @Override
  public boolean isEmpty(long key) { return true; }

  @Override
  public boolean isExpired(long key) { return false; }

  @Override
  public boolean isSerialized(long key, char c) { return false; }

  @Override
  public boolean isUnitStart(long key, char c) { return false; }

  @Override
  public int countUnits(long key, char c) { return 0; }
}
