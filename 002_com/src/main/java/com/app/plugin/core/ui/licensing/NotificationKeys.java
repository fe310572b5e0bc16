package com.app.plugin.core.ui.licensing;

import com.r.R.w.formatting.NotificationContext;
import com.r.R.w.r.licensing.NotificationTarget;

/** The slots of the banners a settings page shows, and the context their actions run in. */
public final class NotificationKeys {
  public static final NotificationTarget<BannerNotification> ERROR = new NotificationTarget<>("ERROR");
  public static final NotificationTarget<BannerNotification> INFO = new NotificationTarget<>("INFO");
  public static final NotificationTarget<NotificationContext> ACTION = new NotificationTarget<>("ACTION");

  private NotificationKeys() {
  }
}
