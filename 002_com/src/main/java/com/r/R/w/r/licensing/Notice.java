package com.r.R.w.r.licensing;

/** A message a licensing step shows, such as an error. */
public class Notice {
  private final String text;

  public Notice(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
