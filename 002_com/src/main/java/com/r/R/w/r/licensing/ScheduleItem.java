package com.r.R.w.r.licensing;

/** The step that schedules a trial: the settings step under the names the trial pages use. */
public interface ScheduleItem extends SessionStateCheck {
  NotificationTarget<Boolean> ENABLED = PRIMARY_ENABLED;

  default <T> T getOption(long high, char low, NotificationTarget<T> key) {
    return getValue(high, low, key);
  }

  default <T> void applyOption(NotificationTarget<T> key, T value, long salt) {
    setValue(key, value, salt);
  }

  default void reload() {
    performAction();
  }
}
