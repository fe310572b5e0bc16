package com.intellij.ide.remote.session2;

/** Ends a subscription to a banner property. */
@FunctionalInterface
public interface Subscription {
  void unsubscribe();
}
