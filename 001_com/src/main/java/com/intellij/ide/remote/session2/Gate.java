package com.intellij.ide.remote.session2;

/** A session that shows or hides entries and can be detached. */
public interface Gate {
  void updateItems(SessionEntry entry, long key, boolean add);

  void detach(long key);
}
