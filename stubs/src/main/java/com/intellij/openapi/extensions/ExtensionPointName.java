// Stand-in for the host's extension point: the extensions registered under its name.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
  private static final Map<String, List<Object>> EXTENSIONS = new ConcurrentHashMap<>();
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  /** Called by the plug-in loader for each registered extension. */
  public static void register(String name, Object extension) {
    EXTENSIONS.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(extension);
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    return (List<T>) List.copyOf(EXTENSIONS.getOrDefault(name, List.of()));
  }
}
