package com.r.R.w.r.licensing;

/** Makes loadable values. */
public final class Loadables {
  private Loadables() {
  }

  public static Loadable loading() {
    return DataState.loading();
  }

  public static Loadable of(Object value) {
    return DataState.loaded(value);
  }
}
