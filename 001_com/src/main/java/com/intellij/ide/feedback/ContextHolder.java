package com.intellij.ide.feedback;

import com.intellij.ide.remote.Context;

/** The flow guard under this package's name. */
public final class ContextHolder {
  private ContextHolder() {
  }

  public static Context[] contexts() {
    return Context.current();
  }
}
