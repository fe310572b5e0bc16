package com.r.R.w.r.licensing;

/** A value that may still be loading. */
public interface Loadable {
  Object get();

  boolean isLoading();
}
