package com.r.R.w.r.licensing;

/** The first step of the licence wizard. */
public interface StepProvider extends NotificationModel {
}
