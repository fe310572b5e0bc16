package com.r.R.w.r.licensing;

import com.r.R.w.formatting.NotificationContext;

import java.util.function.Consumer;

/** An action a wizard's message offers: its title, and what it does in the message's context. */
public interface NotificationAction {
  String getTitle();

  Consumer<NotificationContext> getHandler();
}
