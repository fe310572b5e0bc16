package com.app.plugin.core.ui.licensing;

import com.r.R.w.r.licensing.NotificationAction;
import com.r.R.w.r.licensing.StatusMessage;

import java.util.List;

/** A message a settings page shows as a banner, with its actions; the user may close it if it is closable. */
public class BannerNotification extends StatusMessage {
  private final boolean closable;

  public BannerNotification(String message, List<NotificationAction> actions, boolean closable) {
    super(message, actions);
    this.closable = closable;
  }

  public String getMessage() {
    return getText();
  }

  public boolean isClosable() {
    return closable;
  }
}
