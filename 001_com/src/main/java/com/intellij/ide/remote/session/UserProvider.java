package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ConnectionRegistry;
import com.intellij.ide.remote.Entry;

/** Licences of the signed-in user. */
public class UserProvider implements Entry<Object> {
  private final ConnectionRegistry registry;

  public UserProvider(long key, ConnectionRegistry registry) {
    this.registry = registry;
  }
}
