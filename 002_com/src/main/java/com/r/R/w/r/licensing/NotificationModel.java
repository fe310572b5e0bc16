package com.r.R.w.r.licensing;

/** The view a licensing dialog shows now. */
public interface NotificationModel {
}
