package com.r.R.w.r.licensing;

/** A value a dialog was opened with, held in a presenter's slot. */
public record Values(Object value) {
  public static Values of(Object value) {
    return new Values(value);
  }
}
