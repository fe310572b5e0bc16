package com.intellij.ide.remote.session;

import com.intellij.ide.remote.session3.ProjectEntry;
import com.intellij.ide.remote.session3.SessionStorage;

/** The provider chain of one project, over that project's stored session. */
public class Node2 extends ProviderChain {
  private final ProjectEntry entry;
  private final SessionStorage storage;

  public Node2(FeatureFlags flags, ProjectEntry entry, long key, SessionStorage storage) {
    super(flags, key >>> 16, (char) key, flags.getRegistry(key));
    this.entry = entry;
    this.storage = storage;
  }
}
