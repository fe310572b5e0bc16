package com.intellij.ide.feedback;

import com.intellij.ide.remote.Context;

/** The flow guard under this package's name. */
public final class ContextRegistry {
  private ContextRegistry() {
  }

  public static Context[] getContexts() {
    return Context.current();
  }
}
