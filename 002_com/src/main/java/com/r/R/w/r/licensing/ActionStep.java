package com.r.R.w.r.licensing;

import java.util.concurrent.CompletableFuture;

/** A wizard button that runs an action at once. */
public class ActionStep extends Step {
  ActionStep(Runnable action, String title) {
    super(() -> {
      action.run();
      return CompletableFuture.completedFuture(null);
    }, title);
  }
}
