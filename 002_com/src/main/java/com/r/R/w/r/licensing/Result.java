package com.r.R.w.r.licensing;

/** The outcome of resolving an item's entry: pending until a value is there. */
public record Result<T>(T value) {
  public boolean isPending() {
    return value == null;
  }
}
