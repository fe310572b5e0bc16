package com.r.R.w.r.licensing;

/** Data that is loading, or loaded (possibly as nothing). */
public record DataState<T>(boolean isLoading, T value) implements Loadable {
  @Override public T get() {
    return value;
  }

  public static <T> DataState<T> loading() {
    return new DataState<>(true, null);
  }

  public static <T> DataState<T> loaded(T value) {
    return new DataState<>(false, value);
  }
}
