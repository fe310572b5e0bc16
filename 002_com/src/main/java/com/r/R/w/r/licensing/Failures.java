package com.r.R.w.r.licensing;

/** Makes the notice of a failed request. */
public final class Failures {
  private Failures() {
  }

  public static Notice of(Throwable error, long key) {
    return ErrorNotices.fromError(error, key);
  }
}
