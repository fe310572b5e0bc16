package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionStage;

/** What the trial wizard's buttons do. */
public interface NotificationImpl {
  void openInBrowser(long key);

  CompletionStage<Void> openLoginStep();

  CompletionStage<Void> openScheduleStep();

  CompletionStage<Void> startTrial();
}
