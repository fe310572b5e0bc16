/*
 * Reacts to dynamic plugin load and unload events by reaching its helper methods and fields
 * through reflection: MemberResolver.method and MemberResolver.field take a numeric key plus a
 * per-call key and return a Method or Field, which is then invoked or read. Load and unload each
 * pass the plugin id to a resolved static method, then hand its result, with a derived key, to a
 * method invoked on this listener. syncPlugins and scheduleSync follow the same pattern to compute
 * a delay and, depending on boolean results, queue flushPendingPlugins as a Runnable.
 * flushPendingPlugins copies and clears a Set field under that set's monitor, and
 * updatePluginState brackets part of its work between two calls on a field, passing true and then
 * false in a finally block. Each reflective call unwraps InvocationTargetException, and
 * sneakyThrow rethrows the result unchanged.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.MemberResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

// Collects the ids of loaded and unloaded plugins and processes them in batches.
// Fields and methods are reached at runtime through MemberResolver by numeric key.
public class PluginSyncListener implements DynamicPluginListener {

  private final AtomicBoolean loadingFlag;
  private final AtomicBoolean unloadingFlag;
  /**
   * Assigned once in the constructor from a reflective static call that is given a fresh HashSet;
   * being final, the reference never changes after construction.
   */
  private final Set<PluginId> pluginIds;

  final FeatureFlags featureFlags;

  /**
   * key selects the resolved static method that turns a new empty HashSet into the id set; any
   * throwable from resolution or the call, checked or not, escapes through sneakyThrow, so
   * construction fails rather than leaving pluginIds unset.
   */
  protected PluginSyncListener(FeatureFlags featureFlags, long key) {
    try {
      this.featureFlags = featureFlags;
      loadingFlag = new AtomicBoolean(false);
      unloadingFlag = new AtomicBoolean(false);
      Object[] args = MemberResolver.args(new HashSet());
      Method method = MemberResolver.method(-9032293661419387389L, key);
      Set set;
      try {
        // Static invocation, so the target is null; the result is cast to a raw Set, and a non-Set
        // result fails here with ClassCastException.
        set = (Set) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Rethrowing the target exception keeps the callee's own exception type instead of the
        // reflective wrapper.
        throw e.getTargetException();
      }
      pluginIds = set;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 137121231592300L;
      // Each handler has its own fixed key; syncKey is derived from it by XOR and passed to the
      // second call as its trailing long.
      long syncKey = key ^ 0x56b92479359L;
      Object[] args = MemberResolver.args(pluginDescriptor.getPluginId());
      Method method = MemberResolver.method(-2786636821245238697L, key);
      Object changedIds;
      try {
        changedIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments (changedIds, syncKey) match the shape of syncPlugins(Set, long), and this
      // second call runs on this instance rather than statically.
      Object[] syncArgs = MemberResolver.args(changedIds, syncKey);
      Method syncMethod = MemberResolver.method(-2763726767368462956L, key);
      try {
        syncMethod.invoke(this, syncArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      // Same two-step pattern as pluginLoaded with a separate fixed key and XOR mask; isUpdate is
      // not passed on, so an unload during an update is handled like any other unload.
      long key = 77106136704295L;
      long syncKey = key ^ 0x3ffd3fe82d12L;
      Object[] args = MemberResolver.args(pluginDescriptor.getPluginId());
      Method method = MemberResolver.method(7428927304283773980L, key);
      Object changedIds;
      try {
        changedIds = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] syncArgs = MemberResolver.args(changedIds, syncKey);
      Method syncMethod = MemberResolver.method(7489063639076053983L, key);
      try {
        syncMethod.invoke(this, syncArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a field of this instance, calls a resolved method on it with the ids to get a delay,
   * then passes the ids, the delay and a derived key to a method on this whose arguments match
   * scheduleSync(Set, long, long).
   */
  void syncPlugins(Set<PluginId> pluginIds, long key) {
    try {
      long scheduleKey = key ^ 0x45abdb360b49L;
      Object target = MemberResolver.field(5403222228866859663L, key).get(this);
      Object[] args = MemberResolver.args(pluginIds);
      Method method = MemberResolver.method(5403838964371919687L, key);
      long delay;
      try {
        // Unboxing the returned Long throws NullPointerException if the call returns null.
        delay = (Long) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = MemberResolver.args(pluginIds, delay, scheduleKey);
      Method scheduleMethod = MemberResolver.method(5335274093390081310L, key);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decides from one or two boolean results whether to queue flushPendingPlugins; only a final
   * false result queues it.
   */
  void scheduleSync(Set<PluginId> pluginIds, long delay, long key) {
    try {
      long executorKey = key ^ 0x36e3cb37ab9eL;
      boolean flowFlag = FeatureFlags.flowFlag();
      boolean result;
      checked:
      {
        Object target = MemberResolver.field(4734468108078071584L, key).get(this);
        Object[] args = MemberResolver.args(pluginIds);
        Method method = MemberResolver.method(4734527555617437715L, key);
        try {
          result = (Boolean) method.invoke(target, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With flowFlag false, the first boolean alone decides, and false leads to scheduling.
        if (!flowFlag) {
          break checked;
        }
        // With flowFlag true, a false first result ends the method without scheduling; a true one
        // leads to a second call, with argument true, on another field, and that result replaces
        // it.
        if (!result) {
          return;
        }
        Object flag = MemberResolver.field(4734589637300567866L, key).get(this);
        Object[] flagArgs = MemberResolver.args(true);
        Method flagMethod = MemberResolver.method(4811274753327756190L, key);
        try {
          result = (Boolean) flagMethod.invoke(flag, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Example with flowFlag true: first result true, second false, so flushPendingPlugins is
      // handed off together with delay and executorKey.
      if (!result) {
        // The method reference binds this, so the queued Runnable later acts on this listener's
        // own fields.
        Object[] runArgs = MemberResolver.args(delay, executorKey, (Runnable) this::flushPendingPlugins);
        Method runMethod = MemberResolver.method(4691669185382660228L, key);
        try {
          runMethod.invoke(null, runArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updatePluginState(long key, Set<PluginId> pluginIds, char keyTail) {
    try {
      // the lookup key is split between the long and the char parameter
      long fullKey = key << 16 | (long) keyTail << 48 >>> 48;
      // Example: with key 1 and keyTail equal to char 2, fullKey is 0x10002, key shifted left 16
      // bits OR the low 16 bits of keyTail; checkKey, ownerKey and resyncKey are XOR masks of that
      // value.
      long checkKey = fullKey ^ 0x1ef4c9ca15daL;
      long ownerKey = fullKey ^ 0x10847a6dd374L;
      // ownerKey is split back the same way, its high 48 bits as a long and its low 16 bits as a
      // char, so it can travel as a long/char pair.
      long ownerKeyHigh = ownerKey >>> 16;
      int ownerKeyLow = (int) (ownerKey << 48 >>> 48);
      long resyncKey = fullKey ^ 0xa2f1e7a987eL;
      boolean flowFlag = FeatureFlags.flowFlag();
      boolean result;
      Object[] emptyArgs = MemberResolver.noArgs();
      Method emptyMethod = MemberResolver.method(-3348810052585150824L, fullKey);
      try {
        // A no-argument Boolean call on pluginIds; with flowFlag true, a true result returns at
        // once, otherwise result is reset so retry starts false.
        result = (Boolean) emptyMethod.invoke(pluginIds, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flowFlag) {
        if (result) {
          return;
        }
        result = false;
      }
      boolean retry = result;
      boolean retryNow;
      resyncCheck:
      {
        afterAttempt:
        {
          try {
            boolean lockResult;
            lockChecked:
            {
              lockBusy:
              {
                Object lock = MemberResolver.field(-3277813943336831391L, fullKey).get(this);
                Object[] lockArgs = MemberResolver.args(true);
                Method lockMethod = MemberResolver.method(-3318489501744275287L, fullKey);
                try {
                  // With flowFlag true and this call returning true, the try/finally below is
                  // skipped, lockResult stays true and retry becomes true, so the resync call at
                  // the end follows unless key is negative.
                  lockResult = (Boolean) lockMethod.invoke(lock, lockArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!flowFlag) {
                  break lockChecked;
                }
                if (lockResult) {
                  break lockBusy;
                }
                released:
                {
                  // The finally block calls the same field with false, so once this block is
                  // entered that second call follows the first whether the inner branches finish
                  // or throw.
                  try {
                    boolean stateResult;
                    decided:
                    {
                      deferred:
                      {
                        skipped:
                        {
                          FeatureFlags owner;
                          ready:
                          {
                            Object[] checkArgs = MemberResolver.args(checkKey);
                            Method checkMethod = MemberResolver.method(-3277569611497687826L, fullKey);
                            try {
                              // Static check using checkKey; with flowFlag true, a false result
                              // jumps to deferred, which sets retry to true.
                              stateResult = (Boolean) checkMethod.invoke(null, checkArgs);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            }
                            if (!flowFlag) {
                              break decided;
                            }
                            if (stateResult) {
                              owner = (FeatureFlags) MemberResolver.field(-3278035784961090831L, fullKey).get(this);
                              // A positive keyTail compares the owner's session state with a
                              // static SyncState value; a mismatch also goes to deferred and so
                              // sets retry to true.
                              if (keyTail > '\0') {
                                if (flowFlag) {
                                  Object session = MemberResolver.field(-3294748701794538198L, fullKey).get(owner);
                                  Object[] stateArgs = MemberResolver.noArgs();
                                  Method stateMethod = MemberResolver.method(-3318785756231385801L, fullKey);
                                  Object state;
                                  try {
                                    state = stateMethod.invoke(session, stateArgs);
                                  } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                  }
                                  if (state != (SyncState) MemberResolver.field(-3294733335300224157L, fullKey).get(null)) {
                                    break deferred;
                                  }
                                  owner = (FeatureFlags) MemberResolver.field(-3278035784961090831L, fullKey).get(this);
                                }
                                // Matching state leads to the call on owner with the split
                                // ownerKey and the ids.
                                break ready;
                              }
                              // A keyTail of zero skips the owner call altogether.
                              break skipped;
                            }
                            break deferred;
                          }
                          Object[] ownerArgs = MemberResolver.args(ownerKeyHigh, (char) ownerKeyLow, pluginIds);
                          Method ownerMethod = MemberResolver.method(-3277897876905462952L, fullKey);
                          try {
                            ownerMethod.invoke(owner, ownerArgs);
                          } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                          }
                        }
                        stateResult = flowFlag;
                        // After the owner call or a skip, a non-positive key sets retry to
                        // flowFlag; a positive key with flowFlag true leaves retry unchanged,
                        // which is false on this path.
                        if (key <= 0L) {
                          break decided;
                        }
                        if (stateResult) {
                          break released;
                        }
                      }
                      stateResult = true;
                    }
                    retry = stateResult;
                  } finally {
                    lock = MemberResolver.field(-3277813943336831391L, fullKey).get(this);
                    Object[] unlockArgs = MemberResolver.args(false);
                    Method unlockMethod = MemberResolver.method(-3331886016060719543L, fullKey);
                    try {
                      unlockMethod.invoke(lock, unlockArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                }
                // After release, a negative key jumps straight to the final test using flowFlag;
                // otherwise, with flowFlag true, it leaves through afterAttempt and resyncs only
                // if retry is true.
                retryNow = flowFlag;
                if (key < 0L) {
                  break resyncCheck;
                }
                if (retryNow) {
                  break afterAttempt;
                }
              }
              lockResult = true;
            }
            retry = lockResult;
          } catch (Throwable error) {
            // On failure, a positive key with retry already true triggers the resync call before
            // the original throwable is rethrown; a failure inside the resync replaces it.
            if (key > 0L && retry) {
              Object[] resyncArgs = MemberResolver.args(pluginIds, resyncKey);
              Method resyncMethod = MemberResolver.method(-3277975796907600205L, fullKey);
              try {
                resyncMethod.invoke(this, resyncArgs);
              } catch (InvocationTargetException invocationError) {
                throw invocationError.getTargetException();
              }
            }
            throw error;
          }
        }
        if (key < 0L) {
          return;
        }
        retryNow = retry;
      }
      // The final arguments match the shape of syncPlugins(Set, long), so a retry goes back
      // through the delay computation and scheduling.
      if (retryNow) {
        Object[] resyncArgs = MemberResolver.args(pluginIds, resyncKey);
        Method resyncMethod = MemberResolver.method(-3277975796907600205L, fullKey);
        try {
          resyncMethod.invoke(this, resyncArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs as the Runnable queued by scheduleSync, with no arguments, so it uses its own fixed key.
   */
  private void flushPendingPlugins() {
    try {
      long key = 19906213491391L;
      long updateKey = key ^ 0x61e84cb962f4L;
      long updateKeyHigh = updateKey >>> 16;
      int updateKeyLow = (int) (updateKey << 48 >>> 48);
      Object flag = MemberResolver.field(-5730959872099463431L, key).get(this);
      Object[] flagArgs = MemberResolver.args(false);
      Method flagMethod = MemberResolver.method(-5533056172428190531L, key);
      try {
        // Passes false to a resolved method on a field before the snapshot below is taken.
        flagMethod.invoke(flag, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet<PluginId> pending;
      // Copy and clear happen under the monitor of the same Set field, so code that also
      // synchronizes on that set cannot add ids between the copy and the clear; the copy is
      // processed after the lock is released.
      synchronized ((Set) MemberResolver.field(-5731081470037111069L, key).get(this)) {
        pending = new HashSet<>((Set<PluginId>) MemberResolver.field(-5731081470037111069L, key).get(this));
        Object ids = MemberResolver.field(-5731081470037111069L, key).get(this);
        Object[] clearArgs = MemberResolver.noArgs();
        Method clearMethod = MemberResolver.method(-5731663650754344233L, key);
        try {
          clearMethod.invoke(ids, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // updateKey is split into its high 48 and low 16 bits, matching the shape of
      // updatePluginState(long, Set, char), which rebuilds the full key from that pair.
      Object[] updateArgs = MemberResolver.args(updateKeyHigh, pending, (char) updateKeyLow);
      Method updateMethod = MemberResolver.method(-5731593332523554975L, key);
      try {
        updateMethod.invoke(this, updateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable, checked or not, leaves
    // unchanged; the RuntimeException return type is never reached and only lets callers write
    // throw.
    throw (T) thrown;
  }
}
