package com.intellij.ide.remote.session2;

/** The current value of a banner property. */
final class Holder<T> {
  private final T value;

  Holder(T value) {
    this.value = value;
  }

  T getValue() {
    return value;
  }
}
