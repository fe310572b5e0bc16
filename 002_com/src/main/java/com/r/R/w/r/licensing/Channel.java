package com.r.R.w.r.licensing;

/** The slots a loading step publishes to: its data, and its error. */
public final class Channel {
  public static final NotificationTarget<DataState<?>> DATA = new NotificationTarget<>("DATA");
  public static final NotificationTarget<Notice> ERROR = new NotificationTarget<>("ERROR");

  private Channel() {
  }
}
