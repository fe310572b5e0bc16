package com.r.R.w.license;

import com.plugin.core.util.license.NotificationLevel;

import java.util.List;

/** A notification described in XML: level, title, content, actions, and the in-product dialog it may open instead. */
public interface NotificationInfo {
  NotificationLevel getLevel();

  String getTitle();

  String getContent();

  List<? extends NotificationAction> getActions();

  /** The in-product dialog to open, or a negative number for none. */
  int getDialogId();
}
