package com.r.R.w.r.licensing;

/** A subscription tip: its id, which also names its feature flag, and its text. */
public record TipProvider(String id, String text) {
  public String getId() {
    return id;
  }
}
