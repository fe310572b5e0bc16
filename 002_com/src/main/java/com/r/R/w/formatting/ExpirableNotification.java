package com.r.R.w.formatting;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licensing notification; a new one with the same type, title and content expires the old. */
final class ExpirableNotification extends Notification {
  ExpirableNotification(String title, long keyHigh, String content, char keyLow, NotificationType type) {
    super("Licensing", title, content, type);
  }
}
