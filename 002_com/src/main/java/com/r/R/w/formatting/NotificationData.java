package com.r.R.w.formatting;

import com.plugin.core.util.license.NotificationLevel;
import com.r.R.w.license.NotificationAction;
import com.r.R.w.license.NotificationInfo;

import java.util.List;

/** A notification read from its XML description; it opens no in-product dialog. */
record NotificationData(NotificationLevel level, String content, String fallbackTitle, String title,
                        List<? extends NotificationAction> actions) implements NotificationInfo {
  @Override public NotificationLevel getLevel() {
    return level;
  }

  /** The described title, else the one the notification was asked with. */
  @Override public String getTitle() {
    return title != null ? title : fallbackTitle;
  }

  @Override public String getContent() {
    return content;
  }

  @Override public List<? extends NotificationAction> getActions() {
    return actions;
  }

  @Override public int getDialogId() {
    return -1;
  }
}
