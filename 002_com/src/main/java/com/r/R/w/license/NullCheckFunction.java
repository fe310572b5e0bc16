package com.r.R.w.license;

import java.util.function.Predicate;

/** The check that a value is there. */
public final class NullCheckFunction implements Predicate<Object> {
  @Override public boolean test(Object value) {
    return value != null;
  }
}
