package com.plugin.core.util.license;

import com.intellij.notification.NotificationType;

/** The level a described notification is shown at. */
public enum NotificationLevel {
  ERR(NotificationType.ERROR), WARN(NotificationType.WARNING), INFO(NotificationType.INFORMATION);

  private final NotificationType type;

  NotificationLevel(NotificationType type) {
    this.type = type;
  }

  public NotificationType toNotificationType() {
    return type;
  }
}
