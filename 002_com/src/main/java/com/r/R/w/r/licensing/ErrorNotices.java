package com.r.R.w.r.licensing;

import java.util.List;
import java.util.concurrent.CompletionException;

/** Makes the message of a failed request; its other names are subclasses. */
public class ErrorNotices {
  protected ErrorNotices() {
  }

  public static StatusMessage fromError(Throwable error, long key) {
    Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
    return new StatusMessage(cause.getMessage(), List.of());
  }
}
