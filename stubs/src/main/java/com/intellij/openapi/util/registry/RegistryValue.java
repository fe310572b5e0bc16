// Stand-in for the host's registry value: read from a system property; listeners hear of changes made through setValue.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistryValue {
  private static final Map<String, RegistryValue> VALUES = new ConcurrentHashMap<>();
  private final String key;
  private final List<RegistryValueListener> listeners = new CopyOnWriteArrayList<>();

  private RegistryValue(String key) {
    this.key = key;
  }

  static RegistryValue of(String key) {
    return VALUES.computeIfAbsent(key, RegistryValue::new);
  }

  public int asInteger() {
    return Integer.getInteger(key, 0);
  }

  public void setValue(String value) {
    System.setProperty(key, value);
    listeners.forEach(l -> l.afterValueChanged(this));
  }

  public void addListener(RegistryValueListener listener, Disposable parent) {
    listeners.add(listener);
    Disposer.register(parent, () -> listeners.remove(listener));
  }
}
