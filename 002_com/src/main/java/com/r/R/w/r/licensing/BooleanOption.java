package com.r.R.w.r.licensing;

/** A named setting that is on or off, shown beside a setting of a licensing page. */
public final class BooleanOption {
  private final String text;
  private volatile boolean selected;

  public BooleanOption(String text, boolean selected) {
    this.text = text;
    this.selected = selected;
  }

  public String getText() {
    return text;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
