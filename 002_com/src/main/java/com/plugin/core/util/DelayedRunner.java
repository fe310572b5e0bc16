package com.plugin.core.util;

import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.TimeUnit;

/** Runs a task once after a delay. */
public final class DelayedRunner {
  private DelayedRunner() {
  }

  public static void schedule(long delayMillis, long key, Runnable task) {
    AppExecutorUtil.getAppScheduledExecutorService().schedule(task, delayMillis, TimeUnit.MILLISECONDS);
  }
}
