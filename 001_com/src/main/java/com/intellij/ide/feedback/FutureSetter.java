package com.intellij.ide.feedback;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** Completes a future with the consent answer it is handed. */
public class FutureSetter implements Consumer<Object> {
  private final CompletableFuture<Object> future;

  public FutureSetter(CompletableFuture<Object> future, long key) {
    this.future = future;
  }

  @Override
  public void accept(Object value) {
    future.complete(value);
  }
}
