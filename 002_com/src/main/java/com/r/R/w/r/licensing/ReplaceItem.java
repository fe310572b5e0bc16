package com.r.R.w.r.licensing;

/** The first step of the trial wizard, which it goes back to. */
public interface ReplaceItem extends NotificationModel {
}
