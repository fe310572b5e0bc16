// Stand-in for the host's application: its message bus and its services.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Application {
  private final MessageBus messageBus = new MessageBus();
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

  public MessageBus getMessageBus() {
    return messageBus;
  }

  public <T> T getService(Class<T> type) {
    return type.cast(services.computeIfAbsent(type, t -> {
      try {
        return t.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create service " + t.getName(), e);
      }
    }));
  }

  public void invokeLater(Runnable runnable) {
    javax.swing.SwingUtilities.invokeLater(runnable);
  }
}
