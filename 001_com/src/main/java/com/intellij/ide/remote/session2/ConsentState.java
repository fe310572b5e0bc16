package com.intellij.ide.remote.session2;

import java.util.concurrent.CompletionStage;

/** The consent choices of a session: named properties and the subscriptions they drive. */
public interface ConsentState {
  CompletionStage<Void> refreshSubscriptions();

  void setProperty(long key, String name, boolean value);

  boolean hasProperty(long key, String name);

  boolean isReady(long key);
}
