package com.intellij.ide.remote.session;

import java.util.function.Supplier;

/** Supplies a session's result. */
public final class ResultProvider {
  private final Supplier<?> supplier;

  public ResultProvider(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  Object get() {
    return supplier.get();
  }
}
