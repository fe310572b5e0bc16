// Stand-in for the host's message bus: subscribers per topic, and a publisher that calls each of them.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
  private final Map<Topic<?>, List<Object>> handlers = new ConcurrentHashMap<>();

  public MessageBusConnection connect() {
    List<Runnable> undo = new ArrayList<>();
    return new MessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        List<Object> list = handlers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>());
        list.add(handler);
        undo.add(() -> list.remove(handler));
      }

      @Override
      public void disconnect() {
        undo.forEach(Runnable::run);
        undo.clear();
      }

      @Override
      public void dispose() {
        disconnect();
      }
    };
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object handler : handlers.getOrDefault(topic, List.of())) {
        try {
          method.invoke(handler, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return null;
    }));
  }

  /** A connection that ends when [parent] is disposed. */
  public MessageBusConnection connect(com.intellij.openapi.Disposable parent) {
    MessageBusConnection connection = connect();
    com.intellij.openapi.util.Disposer.register(parent, connection);
    return connection;
  }

  /** A connection that lives as long as the bus. */
  public MessageBusConnection simpleConnect() {
    return connect();
  }
}
