package com.r.R.w.license;

/** What a sign-in request gave: still pending, a value, a failure, or nothing as it was cancelled. */
public final class ConsentResult<T> {
  private final boolean pending;
  private final T value;
  private final Exception error;

  private ConsentResult(boolean pending, T value, Exception error) {
    this.pending = pending;
    this.value = value;
    this.error = error;
  }

  public static <T> ConsentResult<T> failed(Exception error) {
    return new ConsentResult<>(false, null, error);
  }

  public static <T> ConsentResult<T> cancelled() {
    return new ConsentResult<>(false, null, null);
  }

  public boolean isPending() {
    return pending;
  }
}
