// Stand-in for the host's extension point: the extensions registered under its name.
package com.intellij.openapi.extensions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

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

  /** Calls the action on each extension in turn; an extension that fails is logged and the rest still run. */
  public void forEachExtensionSafe(Consumer<? super T> action) {
    for (T extension : getExtensionList()) {
      try {
        action.accept(extension);
      }
      catch (Exception e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName.class).error(name + ": " + extension.getClass().getName(), e);
      }
    }
  }
}
