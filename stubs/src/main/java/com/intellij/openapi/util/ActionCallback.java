// Stand-in for the host's callback of an action that is done or rejected later.
package com.intellij.openapi.util;

import java.util.concurrent.CompletableFuture;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
  public static final ActionCallback REJECTED = new ActionCallback();

  static {
    DONE.setDone();
    REJECTED.setRejected();
  }

  private final CompletableFuture<Boolean> result = new CompletableFuture<>();

  public void setDone() {
    result.complete(true);
  }

  public void setRejected() {
    result.complete(false);
  }
}
