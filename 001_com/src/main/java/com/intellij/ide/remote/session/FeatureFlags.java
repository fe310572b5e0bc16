package com.intellij.ide.remote.session;

import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.ConnectionInfo;
import com.intellij.ide.remote.ConnectionRegistry;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A remote session's base: it opens projects and hands out its connection and registry. It also holds, as static
 * fields with plain defaults, the flags the obfuscated code branches on; Flags is its other name.
 */
public abstract class FeatureFlags {
  private static boolean primary;
  private static boolean secondary = true;
  private static boolean enabled;
  private static boolean active;
  private static boolean mode;
  private static String[] current;

  private final ResultProvider results;
  private volatile boolean stopped;

  protected FeatureFlags(ResultProvider results, long key) {
    this.results = results;
  }

  public static boolean isPrimary() { return primary; }

  public static boolean isSecondary() { return secondary; }

  public static boolean isEnabled() { return enabled; }

  public static boolean isDisabled() { return !enabled; }

  public static boolean isActive() { return active; }

  public static boolean flowFlag() { return active; }

  public static boolean isPrimaryMode() { return mode; }

  public static boolean isSecondaryMode() { return !mode; }

  public static boolean isPrimaryBranch() { return primary; }

  public static boolean isSecondaryBranch() { return secondary; }

  public static boolean isSkipping() { return false; }

  public static boolean isStrict() { return true; }

  public static boolean isLenient() { return false; }

  public static boolean isFastPath() { return false; }

  public static boolean isAltPath() { return false; }

  public static boolean primary() { return isPrimary(); }

  public static boolean secondary() { return isSecondary(); }

  public static boolean primaryState() { return isPrimary(); }

  public static boolean secondaryState() { return isSecondary(); }

  public static boolean modeFlag() { return isPrimaryMode(); }

  public static boolean stateFlag() { return isActive(); }

  public static String[] current() { return current; }

  protected abstract boolean isStarted(long key);

  public abstract Connection getDescriptor(long keyHigh, char keyLow);

  public abstract AgreementService getConnection(long key);

  public abstract String getHostName(long key);

  public abstract ConnectionRegistry getRegistry(long key);

  protected abstract boolean canReload(long key);

  public abstract void openProject(ConnectionInfo connectionInfo, long keyHigh, char keyLow);

  protected abstract void setBusy(long key);

  protected abstract void markDone(long key);

  /** The project the session opens, as its result provider gives it. */
  public Deferred requestProjectAsync(long keyHigh, char keyLow) {
    return CompletableDeferredKt.CompletableDeferred(stopped ? null : results.get());
  }

  protected void stopSession(long key) {
    stopped = true;
  }
}
