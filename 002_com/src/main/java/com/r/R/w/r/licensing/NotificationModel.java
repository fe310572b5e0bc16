package com.r.R.w.r.licensing;

import java.util.function.Consumer;

/** A view of a licensing dialog: a step of a wizard, which takes and tells values. */
public interface NotificationModel {
  <T> void subscribe(NotificationTarget<T> key, long high, Consumer<T> listener, char low);

  /** Hands the view a value. */
  <T> void dispatch(NotificationTarget<T> key, T value, long salt);

  <T> void setValue(NotificationTarget<T> key, T value, long salt);

  <T> void addListener(NotificationTarget<T> key, long high, Consumer<T> listener, char low);

  <T> T getValue(long high, char low, NotificationTarget<T> key);
}
