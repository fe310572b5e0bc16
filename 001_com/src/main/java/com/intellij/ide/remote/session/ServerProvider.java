package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.Entry;

/** Licences from a licence server. */
public class ServerProvider implements Entry<Object> {
  private final FeatureFlags flags;
  private final ConnectionRegistry registry;

  public ServerProvider(long key, FeatureFlags flags, ConnectionRegistry registry) {
    this.flags = flags;
    this.registry = registry;
  }
}
