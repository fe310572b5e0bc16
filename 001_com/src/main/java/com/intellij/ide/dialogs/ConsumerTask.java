package com.intellij.ide.dialogs;

import java.util.function.Consumer;

/** A registered listener: hands each value to its consumer, then runs its follow-up. */
public class ConsumerTask implements Consumer<Object> {
  private final Consumer<Object> consumer;
  private final Runnable runnable;

  public ConsumerTask(Consumer<Object> consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void accept(Object value) {
    consumer.accept(value);
    runnable.run();
  }
}
