package com.intellij.ide.remote.session;

/** The plug-in listener the host creates: it syncs plug-ins for the application's session host. */
public final class SessionPluginSyncListener extends PluginSyncListener {
  public SessionPluginSyncListener() {
    super(SessionHost.getInstance(0L).getOrCreateHandler(0L, PluginSyncListener.class.getName()), 0L);
  }
}
