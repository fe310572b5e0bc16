package com.app.plugin.core.formatting.settings;

import com.intellij.openapi.util.Pair;
import com.r.R.w.r.licensing.NotificationTarget;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The banners and action context the settings pages show: values by slot, told to each page that watches them. */
final class NotificationDispatcher {
  private static final Map<NotificationTarget<?>, Object> values = new ConcurrentHashMap<>();
  private static final List<Runnable> watchers = new CopyOnWriteArrayList<>();

  private NotificationDispatcher() {
  }

  /** Tells the listener the pair of values in the two slots, now and whenever one changes. */
  static void dispatch(NotificationTarget<?> first, NotificationTarget<?> second, long key, Consumer<Pair> listener) {
    Runnable watcher = () -> listener.accept(Pair.create(values.get(first), values.get(second)));
    watchers.add(watcher);
    watcher.run();
  }

  static Object lookup(long high, char low, NotificationTarget<?> target) {
    return values.get(target);
  }

  /** Sets a slot, or clears it with null, and tells the watching pages. */
  static <V> void update(NotificationTarget<V> target, V value, long key) {
    if (value == null) values.remove(target);
    else values.put(target, value);
    watchers.forEach(Runnable::run);
  }
}
