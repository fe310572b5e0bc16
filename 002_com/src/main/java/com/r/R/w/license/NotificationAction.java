package com.r.R.w.license;

import com.intellij.openapi.actionSystem.AnAction;

/** An action a described notification offers. */
public interface NotificationAction {
  AnAction toAction();
}
