package com.r.R.w.r.licensing;

/** The trial survey step. */
public interface TemplateItem extends NotificationModel {
}
