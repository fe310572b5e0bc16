package com.intellij.ide.remote.session2;

/** Something that loads links and can start again. */
public interface LinkLoader {
  void reset();
}
