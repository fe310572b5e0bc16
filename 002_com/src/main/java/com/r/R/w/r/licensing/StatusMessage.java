package com.r.R.w.r.licensing;

import java.util.List;

/** A message a wizard shows, with the actions it offers. */
public class StatusMessage extends Notice {
  private final List<NotificationAction> actions;

  public StatusMessage(String text, List<NotificationAction> actions) {
    super(text);
    this.actions = actions;
  }

  public List<NotificationAction> getActions() {
    return actions;
  }
}
