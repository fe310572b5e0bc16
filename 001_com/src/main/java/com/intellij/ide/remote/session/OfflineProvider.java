package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.Entry;

/** Licences stored on this machine. */
public class OfflineProvider implements Entry<Object> {
  private final ConnectionRegistry registry;
  private final FeatureFlags flags;

  public OfflineProvider(ConnectionRegistry registry, long key, FeatureFlags flags) {
    this.registry = registry;
    this.flags = flags;
  }
}
