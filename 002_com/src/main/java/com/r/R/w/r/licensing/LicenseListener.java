package com.r.R.w.r.licensing;

import com.intellij.openapi.util.Pair;
import com.r.R.w.formatting.Callback;

import java.util.function.Consumer;

/** A dialog part that gets a licence: it is activated when selected, and tells what it has. */
public interface LicenseListener extends DialogComponent {
  NotificationTarget<Callback> CALLBACK = new NotificationTarget<>("CALLBACK");

  void activate(long key);

  <A, B> void subscribePair(NotificationTarget<A> first, NotificationTarget<B> second, long key, Consumer<? super Pair<A, B>> listener);

  <T> void subscribe(NotificationTarget<T> key, long high, Consumer<T> listener, char low);
}
