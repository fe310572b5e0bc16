package com.r.R.w.r.licensing;

/** A part of a licence dialog for one item; it takes values from the presenter. */
public interface DialogComponent {
  <T> void setValue(NotificationTarget<T> key, T value, long salt);
}
