package com.r.R.w.r.licensing;

/** The wizard step that submits the request and tracks it. */
public interface Tracker extends NotificationModel {
  void start(long high, char low);
}
