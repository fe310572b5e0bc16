package com.intellij.ide.remote.session2;

/** A subscription to a banner property; unsubscribe removes its consumer. */
@FunctionalInterface
public interface Subscription {
  void unsubscribe();
}
