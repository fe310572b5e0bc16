package com.r.R.w.r.licensing;

/** Makes results. */
public final class Results {
  private Results() {
  }

  public static <T> Result<T> of(T value) {
    return new Result<>(value);
  }
}
