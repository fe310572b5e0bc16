package com.r.R.w.r.licensing;

import java.util.concurrent.CompletionException;

/** Makes the notice of a failed request, unwrapping the completion that carried it. */
public final class Failures {
  private Failures() {
  }

  public static Notice of(Throwable error, long key) {
    return new Notice(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
  }
}
