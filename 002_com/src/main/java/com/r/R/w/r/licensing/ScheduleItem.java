package com.r.R.w.r.licensing;

/** The step that schedules a trial. */
public interface ScheduleItem extends NotificationModel {
}
