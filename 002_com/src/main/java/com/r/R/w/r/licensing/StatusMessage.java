package com.r.R.w.r.licensing;

import java.util.List;

/** A message a wizard shows, with the actions it offers. */
public record StatusMessage(String text, List<NotificationAction> actions) {
}
