package com.intellij.ide.r.r.r;

import com.intellij.ide.dialogs.Y;

/** The base of a licence page controller: what it is made for. */
public abstract class n {
  protected final Y target;

  protected n(Y target, long key) {
    this.target = target;
  }
}
