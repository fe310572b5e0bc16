package com.intellij.ide.remote.session;

/** Selects a named date of a record. */
public class DateKey {
  private final String name;

  public DateKey(long key, char low, String name) {
    this.name = name;
  }
}
