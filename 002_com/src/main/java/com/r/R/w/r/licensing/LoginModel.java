package com.r.R.w.r.licensing;

/** The sign-in view of a licensing dialog. */
public interface LoginModel extends NotificationModel {
}
