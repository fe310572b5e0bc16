package com.intellij.ide.remote;

import kotlinx.coroutines.Deferred;

/**
 * A remote-session host, and the flow guard the obfuscated code consults: a static slot that callers test against
 * null, and the flags it is updated with. Its other names (ide.runtime, ide.statistics, ide.context, rpc.codec
 * Context, ide.r.p) subclass it.
 */
public abstract class Context {
  private static Context[] current;
  private static int[] flags;

  public static Context[] current() {
    return current;
  }

  public static String marker() {
    return null;
  }

  public static void update(int[] values) {
    flags = values;
  }

  public abstract AgreementService getMessageBus(long key);

  public abstract ConnectionRegistry getSessionState(long key);

  public abstract Deferred startSession(long key, char keyLow);

  public abstract Iterable getChildren(long key);

  public abstract Connection createConnection(long key, char keyLow);

  public abstract String getHostName(long key);

  public abstract boolean isEnabled(long key);

  public abstract void onConnect(long key, String name, String value, ConnectListener listener);

  public abstract void onDisconnect(ConnectionInfo connectionInfo, long key, char keyLow);
}
