package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionStage;

/**
 * The subscription step of the licence wizard, which is also the trial wizard's survey step: it loads a trial or
 * subscription, with the feature flags chosen.
 */
public interface SubscriptionApi extends TemplateItem {
  CompletionStage<Void> load();

  void putFlag(String name, long key, boolean value);

  boolean isFlagSet(long key, char keyPart, String name);

  boolean isAvailable();
}
