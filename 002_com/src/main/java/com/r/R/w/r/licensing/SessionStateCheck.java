package com.r.R.w.r.licensing;

/** The wizard step a flow goes back to. */
public interface SessionStateCheck extends NotificationModel {
}
