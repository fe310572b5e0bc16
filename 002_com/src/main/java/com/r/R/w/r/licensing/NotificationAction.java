package com.r.R.w.r.licensing;

/** An action a wizard's message offers. */
public interface NotificationAction {
}
