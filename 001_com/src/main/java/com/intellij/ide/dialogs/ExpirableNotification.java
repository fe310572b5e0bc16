package com.intellij.ide.dialogs;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A balloon this plug-in shows, so that later identical ones can find and expire it. */
public class ExpirableNotification extends Notification {
  public ExpirableNotification(String title, String content, long key, NotificationType type) {
    super(ExpirableNotification.class.getName(), title, content, type);
  }
}
