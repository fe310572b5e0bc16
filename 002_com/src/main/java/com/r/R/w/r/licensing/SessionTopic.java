package com.r.R.w.r.licensing;

/** What a licensing session tells its listeners: the view it shows. */
public final class SessionTopic {
  public static final NotificationTarget<NotificationModel> ACTIVE_VIEW = new NotificationTarget<>("ACTIVE_VIEW");

  private SessionTopic() {
  }
}
