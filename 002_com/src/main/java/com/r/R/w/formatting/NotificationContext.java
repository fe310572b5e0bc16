package com.r.R.w.formatting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** What a notification or dialog is shown in: values by name, each supplied when it is asked for; its other names are subclasses. */
public class NotificationContext {
  public static final String ORIGIN = "origin";
  public static final String FLOW_TYPE = "flowType";
  public static final String MODE = "mode";
  private final Map<String, Supplier<?>> values = new ConcurrentHashMap<>();

  public void provide(long key, String name, Supplier<?> value) {
    values.put(name, value);
  }

  public void register(long key, String name, Supplier<?> value) {
    provide(key, name, value);
  }

  public void put(long key, String name, Supplier<?> value) {
    provide(key, name, value);
  }

  public Object get(String name) {
    Supplier<?> value = values.get(name);
    return value == null ? null : value.get();
  }
}
