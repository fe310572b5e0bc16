package com.r.R.w.r.licensing;

/** The sign-in step of a wizard: it holds the session, and refreshes it. */
public interface LoginStep extends NotificationModel {
  <T> T readValue(long high, char low, NotificationTarget<T> key);

  void refresh(long high, char low);
}
