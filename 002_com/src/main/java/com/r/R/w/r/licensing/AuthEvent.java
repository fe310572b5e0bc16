package com.r.R.w.r.licensing;

/** The state of a sign-in request: in progress, done with a value, or failed; it can be run again. */
public final class AuthEvent<T> implements Loadable {
  private final boolean loading;
  private final T value;
  private final boolean failure;
  private final Runnable retry;

  private AuthEvent(boolean loading, T value, boolean failure, Runnable retry) {
    this.loading = loading;
    this.value = value;
    this.failure = failure;
    this.retry = retry;
  }

  public static <T> AuthEvent<T> loaded(T value, Runnable retry) {
    return new AuthEvent<>(false, value, false, retry);
  }

  public static <T> AuthEvent<T> loading() {
    return new AuthEvent<>(true, null, false, null);
  }

  public static <T> AuthEvent<T> failed(Runnable retry) {
    return new AuthEvent<>(false, null, true, retry);
  }

  @Override
  public boolean isLoading() {
    return loading;
  }

  public boolean isActive() {
    return isLoading();
  }

  public boolean isEnabled() {
    return isLoading();
  }

  public boolean isFailure() {
    return failure;
  }

  public T getValue() {
    return value;
  }

  @Override
  public T get() {
    return getValue();
  }

  public T getItems() {
    return getValue();
  }

  /** Runs the request again. */
  public void refresh() {
    if (retry != null) retry.run();
  }
}
