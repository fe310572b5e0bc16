package com.intellij.ide.remote.session;

import com.intellij.ide.remote.dialogs.SessionSettings;

import java.util.List;

/** A request to a provider: the session's settings, how to ask and for what. */
public class ProviderRequest {
  private final SessionSettings settings;
  private final RequestMode mode;
  private final List<?> items;

  public ProviderRequest(SessionSettings settings, long key, RequestMode mode, List<?> items) {
    this.settings = settings;
    this.mode = mode;
    this.items = items;
  }
}
