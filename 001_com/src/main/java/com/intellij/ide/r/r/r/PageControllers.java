package com.intellij.ide.r.r.r;

import com.intellij.ide.r.K.t;
import com.intellij.ide.r.r.g;
import com.intellij.ide.remote.Context;
import java.util.HashMap;

/** Makes the licence pages' controller over a session host and the page dialog's model. */
public final class PageControllers {
  private PageControllers() {
  }

  public static u create(Context session, g model, long key) {
    try {
      return new rH(session, new t(), model, new HashMap<>(), key);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
