package com.intellij.ide.remote.session;

import com.intellij.ide.dialogs.ApplicationAction;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Runs an action with a finished future's result. */
public class CompletionRunnable implements Runnable {
  private final Future future;
  private final ApplicationAction action;

  public CompletionRunnable(Future future, ApplicationAction action) {
    this.future = future;
    this.action = action;
  }

  @Override
  public void run() {
    try {
      action.run(future.get());
    } catch (InterruptedException | ExecutionException e) {
      throw new IllegalStateException(e);
    }
  }
}
