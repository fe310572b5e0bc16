package com.intellij.ide.r.r.w;

/** A page list that can be refreshed. */
public interface y {
  void r_5(long key);
}
