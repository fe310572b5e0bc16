package com.r.R.w.r.licensing;

/** The wizard step a flow continues to. */
public interface PendingCheck extends NotificationModel {
}
