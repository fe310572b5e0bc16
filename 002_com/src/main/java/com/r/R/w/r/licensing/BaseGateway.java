package com.r.R.w.r.licensing;

import com.r.R.w.formatting.AuthContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A gateway's property store: slots hold values, derived slots follow their sources, listeners see changes. */
public abstract class BaseGateway {
  protected final AuthContext context;
  private final Map<NotificationTarget<?>, Object> values = new HashMap<>();
  private final Map<NotificationTarget<?>, List<Consumer<Object>>> listeners = new HashMap<>();

  /** A store with no flow of its own, as a presenter's. */
  protected BaseGateway() {
    this(null);
  }

  protected BaseGateway(AuthContext context) {
    this.context = context;
  }

  /** Keeps the value and tells the slot's listeners, unless the slot already holds it (so two stores may follow each other). */
  protected <T> void store(NotificationTarget<T> key, T value, long salt) {
    if (values.containsKey(key) && Objects.equals(values.get(key), value)) return;
    values.put(key, value);
    for (Consumer<Object> listener : new ArrayList<>(listeners.getOrDefault(key, List.of()))) {
      listener.accept(value);
    }
  }

  protected <T> void register(NotificationTarget<T> key, long high, T value, char low) {
    store(key, value, high);
  }

  @SuppressWarnings("unchecked")
  protected <T> T lookup(long high, char low, NotificationTarget<T> key) {
    return (T) values.get(key);
  }

  @SuppressWarnings("unchecked")
  protected <T> void listen(NotificationTarget<T> key, long high, Consumer<T> listener, char low) {
    listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(value -> listener.accept((T) value));
  }

  protected <S, T> void link(long high, NotificationTarget<T> target, char low, NotificationTarget<S> source, Function<S, T> derive) {
    listen(source, high, value -> store(target, derive.apply(value), high), low);
    store(target, derive.apply(lookup(high, low, source)), high);
  }

  protected <A, B, T> void combine(NotificationTarget<T> target, NotificationTarget<A> first, NotificationTarget<B> second, long salt,
                                   BiFunction<A, B, T> derive) {
    Runnable update = () -> store(target, derive.apply(lookup(salt, (char) 0, first), lookup(salt, (char) 0, second)), salt);
    listen(first, salt, value -> update.run(), (char) 0);
    listen(second, salt, value -> update.run(), (char) 0);
    update.run();
  }
}
