package com.intellij.ide.remote.session;

/** The values a check applies to. */
public class ValueSet {
  private final Object values;

  public ValueSet(long key, Object values) {
    this.values = values;
  }
}
