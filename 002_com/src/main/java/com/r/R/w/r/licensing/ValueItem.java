package com.r.R.w.r.licensing;

/** The wizard step that may be skipped; it names its own button. */
public interface ValueItem extends NotificationModel {
  String buildTitle(long high, char low);
}
