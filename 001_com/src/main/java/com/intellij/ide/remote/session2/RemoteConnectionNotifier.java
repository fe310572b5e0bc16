/*
 * Builds and refreshes the link entries for a remote connection, routing almost every field access
 * and method call through ReflectionBridge lookups made from a long id and a per-call key. The
 * constructor rebuilds one 64-bit key from a long and a char, hands a derived value to the
 * AbstractLinkLoader superclass, stores a new BrowserBridge through a looked-up field and then
 * invokes a looked-up init method on this. reset() chooses an entry list from a Boolean query,
 * publishes a flag and a status value, and then, holding the lock of a CacheProvider read from a
 * field, starts a load and attaches a callback that records the converted result or error.
 * showLinks writes LinkItem entries with the external-link arrow icon, whose targets come from
 * LinkTarget's main and extra links, and sets flags around them. Table strings come from an array
 * filled by the static initializer and are decoded lazily by decodeString.
 */
package com.intellij.ide.remote.session2;

import com.intellij.client.model.LoadResult;
import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.BrowserBridge;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.remote.session.LinkTarget;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractLinkLoader, which receives the context, channel, cache provider, dialog owner, a
 * key derived from the constructor's key and the banner status; this class adds an executor and a
 * BrowserBridge session on top of it.
 */
public final class RemoteConnectionNotifier extends AbstractLinkLoader implements LinkLoader {
  /**
   * Assigned once in the constructor from the caller's executor and never reassigned, since the
   * field is final.
   */
  @NotNull private final Executor executor;
  /**
   * Left non-final; the constructor never writes it by name but stores its BrowserBridge through a
   * field found by ReflectionBridge instead.
   */
  @NotNull private BrowserBridge session;

  public RemoteConnectionNotifier(@NotNull long key,
                                  @NotNull Context cr,
                                  @NotNull ChannelInfo channel,
                                  @NotNull CacheProvider cacheProvider,
                                  @NotNull DialogOwner dialogOwner,
                                  @NotNull Executor executor,
                                  @NotNull BannerStatusKind status,
                                  char k) {
    // The superclass gets the rebuilt key XOR-ed with a constant, not the key used for the lookups
    // here. The expression is repeated inline because Java allows no statement before the super
    // call.
    super(cr, channel, cacheProvider, dialogOwner, (key << 16 | (long) k << 48 >>> 48) ^ 0x18a1dc860bbL, status);
    // The high and low parts of the key are joined again for the reflective lookups.
    long fullKey = key << 16 | (long) k << 48 >>> 48;
    // Each derived key is the full key XOR-ed with its own constant; bridgeKey goes to the
    // BrowserBridge constructor, while initKey becomes the argument array of the init call.
    long bridgeKey = fullKey ^ 0x1898ba9d4603L;
    long initKey = fullKey ^ 0x6f38e6b312f0L;
    // One try spans the whole body, so any Throwable, checked or not, leaves through sneakyThrow
    // and the constructor needs no throws clause.
    try {
      this.executor = executor;
      // The bridge is stored on this before the init method is invoked, so the method reached by
      // reflection already finds that field set.
      BrowserBridge bridge = new BrowserBridge(dialogOwner, cacheProvider, bridgeKey, channel);
      ReflectionBridge.field(6742060942219541905L, fullKey).set(this, bridge);
      Object[] initArgs = ReflectionBridge.args(initKey);
      Method initMethod = ReflectionBridge.method(6742226387191480890L, fullKey);
      try {
        // Method.invoke wraps anything the target throws in InvocationTargetException; the catch
        // unwraps it so callers see the target's own exception. The same unwrap follows every
        // reflective call in this class.
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw in front of it only tells the compiler that this path
      // ends.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs its steps in a fixed order: choose a list, query a Boolean and pass it on, store a status
   * value, then, under the cache provider's lock, start a load and register a completion callback.
   * The method itself returns once the callback has been handed over; the recording of the result
   * happens whenever the pending object calls that callback.
   */
  @Override
  public void reset() {
    try {
      // Fixed base key for this method; each key derived below is it XOR-ed with a constant, and
      // each is passed on as an argument rather than used locally.
      long key = 14143220880032L;
      long queryKey = key ^ 0x6bf568016a99L;
      long flagKey = key ^ 0x4f6f52f4c345L;
      long putKey = key ^ 0x180be0fb96faL;
      long loadKey = key ^ 0x6757d91b1e09L;
      // loadKey is split back into the two-part form the constructor takes: its top 48 bits via
      // >>> 16 and its low 16 bits via << 48 >>> 48. Example: 0x123456789ABCDEF0 gives
      // 0x123456789ABC and 0xDEF0.
      long loadKeyHigh = loadKey >>> 16;
      int loadKeySuffix = (int) (loadKey << 48 >>> 48);
      List entries;
      // The labeled block makes sure entries is assigned on both branches: a true query takes the
      // list from the first static call and breaks out, and a false one falls through to the
      // second static call.
      collect:
      {
        try {
          // The query runs on this with queryKey and the value of a static field. Its result is
          // cast to Boolean and unboxed, so a null result throws NullPointerException and a
          // non-Boolean one throws ClassCastException.
          Object[] queryArgs = ReflectionBridge.args(queryKey,
              ReflectionBridge.field(1244518963019760850L, key).get(null));
          Method queryMethod = ReflectionBridge.method(1381839283324690291L, key);
          Object queried;
          try {
            queried = queryMethod.invoke(this, queryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) queried) {
            // The single argument is a table string chosen by decodeString from two computed ints
            // and the low 32 bits of key.
            Object[] listArgs = ReflectionBridge.args(decodeString(-106428840 - -15483, -106428840 - -18954,
                (int) key));
            Method listMethod = ReflectionBridge.method(1378418124859851996L, key);
            try {
              entries = (List) listMethod.invoke(null, listArgs);
              break collect;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          // Only IllegalArgumentException is caught here, and it is rethrown unchanged through
          // propagate; every other throwable goes on to the outer catch.
          throw propagate(e);
        }
        // Reached only when the query returned false; this static call takes no arguments.
        Object[] defaultArgs = ReflectionBridge.noArgs();
        Method defaultMethod = ReflectionBridge.method(1381489609897946118L, key);
        try {
          entries = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The query method is looked up again with the same id, now paired with a different static
      // field, and its Boolean result is handed to a static call together with flagKey.
      Object[] enabledArgs = ReflectionBridge.args(queryKey,
          ReflectionBridge.field(1244700460774601893L, key).get(null));
      Method enabledMethod = ReflectionBridge.method(1381839283324690291L, key);
      Object enabled;
      try {
        enabled = enabledMethod.invoke(this, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.args(flagKey, (Boolean) enabled);
      Method flagMethod = ReflectionBridge.method(1386809964105252386L, key);
      try {
        flagMethod.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A static field value, the result of a no-argument static call and putKey are passed
      // together to a method on this. The same kind, value and key shape comes back in the
      // callback and in showLinks.
      Object statusKind = ReflectionBridge.field(1211674335193642262L, key).get(null);
      Object[] statusArgs = ReflectionBridge.noArgs();
      Method statusMethod = ReflectionBridge.method(1214126343302574119L, key);
      Object status;
      try {
        status = statusMethod.invoke(null, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] putArgs = ReflectionBridge.args(statusKind, status, putKey);
      Method putMethod = ReflectionBridge.method(1425354286548687254L, key);
      try {
        putMethod.invoke(this, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Starting the load and attaching its callback both happen under the monitor of the
      // CacheProvider read from a field of this. The cast throws ClassCastException if that field
      // holds another type, and a null value makes synchronized throw NullPointerException.
      synchronized ((CacheProvider) ReflectionBridge.field(1211914546239085614L, key).get(this)) {
        Object loader = ReflectionBridge.field(1244869046108401991L, key).get(this);
        // The load is called on an object read from another field and receives the chosen entries
        // plus loadKey in split form, the high part as a long and the low part as a char.
        Object[] loadArgs = ReflectionBridge.args(entries, loadKeyHigh, (char) loadKeySuffix);
        Method loadMethod = ReflectionBridge.method(1244280347559949986L, key);
        Object pending;
        try {
          pending = loadMethod.invoke(loader, loadArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Passed as a BiConsumer<LoadResult, Throwable>, so the result and error come from
        // whatever completes pending. Every throwable raised inside is rethrown through
        // sneakyThrow, because a BiConsumer cannot declare checked exceptions.
        Object[] callbackArgs = ReflectionBridge.args((BiConsumer<LoadResult, Throwable>) (result, error) -> {
          try {
            long callbackKey = 23443233429674L;
            long statusKey = callbackKey ^ 0x5ecbc5051d48L;
            long statusKeyHigh = statusKey >>> 16;
            int statusKeySuffix = (int) (statusKey << 48 >>> 48);
            long valueKey = callbackKey ^ 0x18554ca5cf0L;
            long clearKey = callbackKey ^ 0x4945d73bb213L;
            long errorKey = callbackKey ^ 0x17eb52c44c0fL;
            // FlowState.current() is read once per callback. A null value jumps straight to the
            // error path at the end, whether or not an error was passed.
            int[] callbackState = FlowState.current();
            // Three nested labels steer the flow. Breaking handled goes to the error path,
            // breaking withoutResult records a value converted from null, and leaving checked
            // rethrows a pending IllegalArgumentException.
            handled:
            {
              IllegalArgumentException failure;
              withoutResult:
              {
                IllegalArgumentException pendingFailure;
                checked:
                {
                  try {
                    if (callbackState == null) {
                      break handled;
                    }
                    // A non-null error skips the success steps. It first records a value converted
                    // from null, and then the break at the end of that branch leads on to the
                    // error path, which records the converted error.
                    if (error != null) {
                      break withoutResult;
                    }
                  } catch (IllegalArgumentException e) {
                    try {
                      throw propagate(e);
                    } catch (IllegalArgumentException inner) {
                      pendingFailure = inner;
                      break checked;
                    }
                  }
                  try {
                    try {
                      // On success the done call runs first, on this, with a static field value
                      // and statusKey in split form, before the result is converted.
                      Object[] doneArgs = ReflectionBridge.args(
                          ReflectionBridge.field(-2677618427421656185L, callbackKey).get(null), statusKeyHigh,
                          (char) statusKeySuffix);
                      Method doneMethod = ReflectionBridge.method(-2679256181756545452L, callbackKey);
                      try {
                        doneMethod.invoke(this, doneArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // The result goes through a static conversion call and is recorded on this
                      // with the value kind and valueKey. The null case below reuses the same kind
                      // field and key, and the error path reuses the same key.
                      Object valueKind = ReflectionBridge.field(-2676647885824753892L, callbackKey).get(null);
                      Object[] resultArgs = ReflectionBridge.args(result);
                      Method resultMethod = ReflectionBridge.method(-2676323389462281380L, callbackKey);
                      Object converted;
                      try {
                        converted = resultMethod.invoke(null, resultArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] valueArgs = ReflectionBridge.args(valueKind, converted, valueKey);
                      Method valueMethod = ReflectionBridge.method(-2752269308898749540L, callbackKey);
                      try {
                        valueMethod.invoke(this, valueArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // This call passes null next to the field id that the error path later pairs
                      // with the converted error, and clearKey as the key.
                      Object[] clearArgs = ReflectionBridge.args(
                          ReflectionBridge.field(-2675715547426030639L, callbackKey).get(null), clearKey, null);
                      Method clearMethod = ReflectionBridge.method(-2679103643085583291L, callbackKey);
                      try {
                        clearMethod.invoke(this, clearArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (callbackState == null) {
                        break withoutResult;
                      }
                      // A successful result ends the callback here, so the error path after the
                      // handled block does not run on this route.
                      return;
                    } catch (IllegalArgumentException e) {
                      // An IllegalArgumentException from the success steps is held in
                      // pendingFailure; control leaves the checked block, and the code after it
                      // rethrows the exception unchanged.
                      pendingFailure = e;
                    }
                  } catch (IllegalArgumentException e) {
                    failure = e;
                    throw propagate(failure);
                  }
                }
                // Every route that reaches this point has set pendingFailure. It is thrown
                // unchanged, and the catch just throws it again.
                try {
                  throw propagate(pendingFailure);
                } catch (IllegalArgumentException e) {
                  failure = e;
                  throw propagate(failure);
                }
              }
              try {
                Object valueKind = ReflectionBridge.field(-2676647885824753892L, callbackKey).get(null);
                // args(null) feeds a null result into the same conversion call that the success
                // path uses.
                Object[] resultArgs = ReflectionBridge.args(null);
                Method resultMethod = ReflectionBridge.method(-2676323389462281380L, callbackKey);
                Object converted;
                try {
                  converted = resultMethod.invoke(null, resultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] valueArgs = ReflectionBridge.args(valueKind, converted, valueKey);
                Method valueMethod = ReflectionBridge.method(-2752269308898749540L, callbackKey);
                try {
                  valueMethod.invoke(this, valueArgs);
                  break handled;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (IllegalArgumentException e) {
                failure = e;
              }
              throw propagate(failure);
            }
            // Error path: the error is converted by a static call with errorKey and recorded on
            // this with valueKey, under the field id that the success path used for its null call.
            Object errorKind = ReflectionBridge.field(-2675715547426030639L, callbackKey).get(null);
            Object[] errorArgs = ReflectionBridge.args(errorKey, error);
            Method errorMethod = ReflectionBridge.method(-2679162434822594219L, callbackKey);
            Object converted;
            try {
              converted = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] valueArgs = ReflectionBridge.args(errorKind, converted, valueKey);
            Method valueMethod = ReflectionBridge.method(-2752269308898749540L, callbackKey);
            try {
              valueMethod.invoke(this, valueArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, ReflectionBridge.field(1244927463923764107L, key).get(this));
        // The callback and a value read from a further field of this are passed together to a
        // method invoked on the pending object from the load.
        Method callbackMethod = ReflectionBridge.method(1214233275257818038L, key);
        try {
          callbackMethod.invoke(pending, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes up to three LinkItem entries. First it sets one entry to false, then it records two
   * links to the main link and sets two more entries to false and null. Depending on FlowState and
   * a static check it either returns there or sets a flag to true, and that path then adds a third
   * link to the extra link.
   */
  private void showLinks(long key) {
    try {
      long putKey = key ^ 0x424af864c8dcL;
      long stateKey = key ^ 0x597e38289e1fL;
      long stateKeyHigh = stateKey >>> 16;
      int stateKeySuffix = (int) (stateKey << 48 >>> 48);
      long messageKey = key ^ 0x302b84922666L;
      long linkKey = key ^ 0x2c5a02e227afL;
      long checkKey = key ^ 0x6c83749497b9L;
      long checkKeyHigh = checkKey >>> 16;
      int checkKeySuffix = (int) (checkKey << 48 >>> 48);
      // Read once; with a positive key its nullness decides whether the static check below is
      // skipped.
      int[] flowState = FlowState.current();
      // Every write in this method goes through the same method id on this, with putKey as its
      // last argument; only the field and the value change.
      Object[] resetArgs = ReflectionBridge.args(ReflectionBridge.field(5720469991700601588L, key).get(null),
          Boolean.valueOf(false), putKey);
      Method resetMethod = ReflectionBridge.method(5611971578872973232L, key);
      try {
        resetMethod.invoke(this, resetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The bridge state is fetched with stateKey in split form, wrapped by a static call and then
      // mapped with LinkTarget::getMainLink.
      Object bridge = ReflectionBridge.field(5690244917795406344L, key).get(this);
      Object[] stateArgs = ReflectionBridge.args(stateKeyHigh, (char) stateKeySuffix);
      Method stateMethod = ReflectionBridge.method(5721098777759717421L, key);
      Object state;
      try {
        state = stateMethod.invoke(bridge, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ReflectionBridge.args(state);
      Method wrapMethod = ReflectionBridge.method(5556447356100549352L, key);
      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionBridge.args((Function<LinkTarget, String>) LinkTarget::getMainLink);
      Method mapMethod = ReflectionBridge.method(5556364357285327948L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The mapped object is given an empty string through one more call, and that call's result
      // is what becomes mainLink.
      Object[] fallbackArgs = ReflectionBridge.args("");
      Method fallbackMethod = ReflectionBridge.method(5730997166060018009L, key);
      Object mainLinkValue;
      try {
        mainLinkValue = fallbackMethod.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast throws ClassCastException if that last call returns something other than a
      // String.
      String mainLink = (String) mainLinkValue;
      links:
      {
        IllegalArgumentException failure;
        try {
          Object firstKind = ReflectionBridge.field(5720658062173003633L, key).get(null);
          // Titles come from a static call that takes a decoded table string, messageKey and an
          // empty Object array.
          Object[] firstTitleArgs = ReflectionBridge.args(decodeString(-516546870 - -(char) -468,
              -516415800 + -(char) -13781, (int) key), messageKey, new Object[0]);
          Method firstTitleMethod = ReflectionBridge.method(5613172339465291048L, key);
          String firstTitle;
          try {
            firstTitle = (String) firstTitleMethod.invoke(null, firstTitleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The first two LinkItems share the icon, linkKey and the main link; they differ only in
          // their title and in the field they are written under.
          Object[] firstLinkArgs = ReflectionBridge.args(firstKind,
              new LinkItem(firstTitle, AllIcons.Ide.External_link_arrow, linkKey, mainLink), putKey);
          Method firstLinkMethod = ReflectionBridge.method(5611971578872973232L, key);
          try {
            firstLinkMethod.invoke(this, firstLinkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondKind = ReflectionBridge.field(5720621748892332752L, key).get(null);
          Object[] secondTitleArgs = ReflectionBridge.args(decodeString(-516546870 - -(char) -467,
              -516415800 + -(char) -6585, (int) key), messageKey, new Object[0]);
          Method secondTitleMethod = ReflectionBridge.method(5613172339465291048L, key);
          String secondTitle;
          try {
            secondTitle = (String) secondTitleMethod.invoke(null, secondTitleArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondLinkArgs = ReflectionBridge.args(secondKind,
              new LinkItem(secondTitle, AllIcons.Ide.External_link_arrow, linkKey, mainLink), putKey);
          Method secondLinkMethod = ReflectionBridge.method(5611971578872973232L, key);
          try {
            secondLinkMethod.invoke(this, secondLinkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the two links, one field is set to false and another to null. The null one is
          // the same field id that later receives the third link.
          Object[] flagArgs = ReflectionBridge.args(ReflectionBridge.field(5719653132894694019L, key).get(null),
              Boolean.valueOf(false), putKey);
          Method flagMethod = ReflectionBridge.method(5611971578872973232L, key);
          try {
            flagMethod.invoke(this, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] clearArgs = ReflectionBridge.args(ReflectionBridge.field(5719594110569854046L, key).get(null),
              null, putKey);
          Method clearMethod = ReflectionBridge.method(5611971578872973232L, key);
          try {
            clearMethod.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object check = flowState;
          // With a positive key, a null FlowState skips the check and goes straight to the third
          // link. Otherwise the static check, called with checkKey in split form, decides the
          // outcome.
          if (key > 0L) {
            if (check == null) {
              break links;
            }
            Object[] checkArgs = ReflectionBridge.args(checkKeyHigh, (char) checkKeySuffix);
            Method checkMethod = ReflectionBridge.method(5549201945033218604L, key);
            try {
              check = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A false check returns with only the first two links written and the flag left false.
          boolean enabled = (Boolean) check;
          if (!enabled) {
            return;
          }
        } catch (IllegalArgumentException e) {
          try {
            // An IllegalArgumentException from any step of the block is rethrown unchanged through
            // propagate.
            throw propagate(e);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw propagate(failure);
          }
        }
        try {
          // A true check writes true into the same flag that was set to false above, and then the
          // break goes on to the third link.
          Object[] enableArgs = ReflectionBridge.args(ReflectionBridge.field(5719653132894694019L, key).get(null),
              Boolean.valueOf(true), putKey);
          Method enableMethod = ReflectionBridge.method(5611971578872973232L, key);
          try {
            enableMethod.invoke(this, enableArgs);
            break links;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          failure = e;
        }
        throw propagate(failure);
      }
      // The third entry is written to the field id that received null earlier in this method.
      Object thirdKind = ReflectionBridge.field(5719594110569854046L, key).get(null);
      Object[] thirdTitleArgs = ReflectionBridge.args(decodeString(-516546870 - -(char) -470, 516415800 + (char) -16860,
          (int) key), messageKey, new Object[0]);
      Method thirdTitleMethod = ReflectionBridge.method(5613172339465291048L, key);
      String thirdTitle;
      try {
        thirdTitle = (String) thirdTitleMethod.invoke(null, thirdTitleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // The bridge state is fetched and wrapped a second time rather than reused from the first
      // pass, and is then mapped with LinkTarget::getExtraLink.
      Object otherBridge = ReflectionBridge.field(5690244917795406344L, key).get(this);
      Object[] otherStateArgs = ReflectionBridge.args(stateKeyHigh, (char) stateKeySuffix);
      Method otherStateMethod = ReflectionBridge.method(5721098777759717421L, key);
      Object otherState;
      try {
        otherState = otherStateMethod.invoke(otherBridge, otherStateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] otherWrapArgs = ReflectionBridge.args(otherState);
      Method otherWrapMethod = ReflectionBridge.method(5556447356100549352L, key);
      Object otherWrapped;
      try {
        otherWrapped = otherWrapMethod.invoke(null, otherWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] otherMapArgs = ReflectionBridge.args((Function<LinkTarget, String>) LinkTarget::getExtraLink);
      Method otherMapMethod = ReflectionBridge.method(5556364357285327948L, key);
      Object otherMapped;
      try {
        otherMapped = otherMapMethod.invoke(otherWrapped, otherMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] otherFallbackArgs = ReflectionBridge.args("");
      Method otherFallbackMethod = ReflectionBridge.method(5730997166060018009L, key);
      Object extraLink;
      try {
        extraLink = otherFallbackMethod.invoke(otherMapped, otherFallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The third LinkItem pairs the decoded title and the arrow icon with the extra link. It is
      // the last write, after which the method returns.
      Object[] thirdLinkArgs = ReflectionBridge.args(thirdKind, new LinkItem(thirdTitle, icon, linkKey, (String) extraLink),
          putKey);
      Method thirdLinkMethod = ReflectionBridge.method(5611971578872973232L, key);
      try {
        thirdLinkMethod.invoke(this, thirdLinkArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Hands the exception back unchanged so that callers can throw it.
  private static IllegalArgumentException propagate(IllegalArgumentException exception) {
    // Returning the exception instead of throwing it lets call sites write throw propagate(e),
    // which the compiler treats as the end of that path.
    return exception;
  }

  // Decrypts a string of the table on first use and caches it.
  private static String decodeString(final int id, final int salt, final int key) {
    // The slot is the low 16 bits of id ^ key ^ 0x5070. Both tables have 13 entries, so only
    // arguments that give a slot from 0 to 12 can be looked up; any other slot throws
    // ArrayIndexOutOfBoundsException.
    int slot = (id ^ key ^ 0x5070) & 0xffff;
    // A null cache slot means the entry has not been decoded yet. The check and the store are not
    // synchronized, so two threads can both decode the same slot.
    if (RemoteConnectionNotifier.stringCache[slot] == null) {
      char[] chars = RemoteConnectionNotifier.strings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks a shift value from this fixed table; cases 0
      // to 254 are listed and the default branch covers 255.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 249;
          break;
        case 1:
          shift = 24;
          break;
        case 2:
          shift = 130;
          break;
        case 3:
          shift = 132;
          break;
        case 4:
          shift = 225;
          break;
        case 5:
          shift = 154;
          break;
        case 6:
          shift = 13;
          break;
        case 7:
          shift = 205;
          break;
        case 8:
          shift = 165;
          break;
        case 9:
          shift = 123;
          break;
        case 10:
          shift = 10;
          break;
        case 11:
          shift = 188;
          break;
        case 12:
          shift = 135;
          break;
        case 13:
          shift = 60;
          break;
        case 14:
          shift = 147;
          break;
        case 15:
          shift = 103;
          break;
        case 16:
          shift = 74;
          break;
        case 17:
          shift = 7;
          break;
        case 18:
          shift = 189;
          break;
        case 19:
          shift = 1;
          break;
        case 20:
          shift = 46;
          break;
        case 21:
          shift = 201;
          break;
        case 22:
          shift = 39;
          break;
        case 23:
          shift = 14;
          break;
        case 24:
          shift = 221;
          break;
        case 25:
          shift = 110;
          break;
        case 26:
          shift = 159;
          break;
        case 27:
          shift = 50;
          break;
        case 28:
          shift = 156;
          break;
        case 29:
          shift = 142;
          break;
        case 30:
          shift = 78;
          break;
        case 31:
          shift = 171;
          break;
        case 32:
          shift = 164;
          break;
        case 33:
          shift = 29;
          break;
        case 34:
          shift = 56;
          break;
        case 35:
          shift = 233;
          break;
        case 36:
          shift = 153;
          break;
        case 37:
          shift = 8;
          break;
        case 38:
          shift = 32;
          break;
        case 39:
          shift = 219;
          break;
        case 40:
          shift = 30;
          break;
        case 41:
          shift = 173;
          break;
        case 42:
          shift = 183;
          break;
        case 43:
          shift = 92;
          break;
        case 44:
          shift = 22;
          break;
        case 45:
          shift = 228;
          break;
        case 46:
          shift = 6;
          break;
        case 47:
          shift = 241;
          break;
        case 48:
          shift = 83;
          break;
        case 49:
          shift = 227;
          break;
        case 50:
          shift = 67;
          break;
        case 51:
          shift = 157;
          break;
        case 52:
          shift = 199;
          break;
        case 53:
          shift = 68;
          break;
        case 54:
          shift = 40;
          break;
        case 55:
          shift = 224;
          break;
        case 56:
          shift = 191;
          break;
        case 57:
          shift = 81;
          break;
        case 58:
          shift = 91;
          break;
        case 59:
          shift = 166;
          break;
        case 60:
          shift = 38;
          break;
        case 61:
          shift = 89;
          break;
        case 62:
          shift = 116;
          break;
        case 63:
          shift = 216;
          break;
        case 64:
          shift = 179;
          break;
        case 65:
          shift = 121;
          break;
        case 66:
          shift = 253;
          break;
        case 67:
          shift = 57;
          break;
        case 68:
          shift = 129;
          break;
        case 69:
          shift = 190;
          break;
        case 70:
          shift = 45;
          break;
        case 71:
          shift = 150;
          break;
        case 72:
          shift = 215;
          break;
        case 73:
          shift = 158;
          break;
        case 74:
          shift = 85;
          break;
        case 75:
          shift = 51;
          break;
        case 76:
          shift = 167;
          break;
        case 77:
          shift = 55;
          break;
        case 78:
          shift = 200;
          break;
        case 79:
          shift = 248;
          break;
        case 80:
          shift = 178;
          break;
        case 81:
          shift = 193;
          break;
        case 82:
          shift = 169;
          break;
        case 83:
          shift = 254;
          break;
        case 84:
          shift = 234;
          break;
        case 85:
          shift = 232;
          break;
        case 86:
          shift = 246;
          break;
        case 87:
          shift = 138;
          break;
        case 88:
          shift = 168;
          break;
        case 89:
          shift = 198;
          break;
        case 90:
          shift = 70;
          break;
        case 91:
          shift = 113;
          break;
        case 92:
          shift = 155;
          break;
        case 93:
          shift = 20;
          break;
        case 94:
          shift = 95;
          break;
        case 95:
          shift = 128;
          break;
        case 96:
          shift = 5;
          break;
        case 97:
          shift = 9;
          break;
        case 98:
          shift = 243;
          break;
        case 99:
          shift = 108;
          break;
        case 100:
          shift = 117;
          break;
        case 101:
          shift = 64;
          break;
        case 102:
          shift = 148;
          break;
        case 103:
          shift = 15;
          break;
        case 104:
          shift = 237;
          break;
        case 105:
          shift = 2;
          break;
        case 106:
          shift = 98;
          break;
        case 107:
          shift = 77;
          break;
        case 108:
          shift = 163;
          break;
        case 109:
          shift = 161;
          break;
        case 110:
          shift = 25;
          break;
        case 111:
          shift = 88;
          break;
        case 112:
          shift = 226;
          break;
        case 113:
          shift = 131;
          break;
        case 114:
          shift = 26;
          break;
        case 115:
          shift = 217;
          break;
        case 116:
          shift = 255;
          break;
        case 117:
          shift = 62;
          break;
        case 118:
          shift = 197;
          break;
        case 119:
          shift = 175;
          break;
        case 120:
          shift = 28;
          break;
        case 121:
          shift = 177;
          break;
        case 122:
          shift = 235;
          break;
        case 123:
          shift = 112;
          break;
        case 124:
          shift = 82;
          break;
        case 125:
          shift = 238;
          break;
        case 126:
          shift = 36;
          break;
        case 127:
          shift = 187;
          break;
        case 128:
          shift = 133;
          break;
        case 129:
          shift = 122;
          break;
        case 130:
          shift = 16;
          break;
        case 131:
          shift = 59;
          break;
        case 132:
          shift = 196;
          break;
        case 133:
          shift = 151;
          break;
        case 134:
          shift = 203;
          break;
        case 135:
          shift = 79;
          break;
        case 136:
          shift = 12;
          break;
        case 137:
          shift = 185;
          break;
        case 138:
          shift = 37;
          break;
        case 139:
          shift = 105;
          break;
        case 140:
          shift = 33;
          break;
        case 141:
          shift = 214;
          break;
        case 142:
          shift = 252;
          break;
        case 143:
          shift = 101;
          break;
        case 144:
          shift = 152;
          break;
        case 145:
          shift = 119;
          break;
        case 146:
          shift = 35;
          break;
        case 147:
          shift = 93;
          break;
        case 148:
          shift = 19;
          break;
        case 149:
          shift = 100;
          break;
        case 150:
          shift = 247;
          break;
        case 151:
          shift = 71;
          break;
        case 152:
          shift = 76;
          break;
        case 153:
          shift = 107;
          break;
        case 154:
          shift = 127;
          break;
        case 155:
          shift = 202;
          break;
        case 156:
          shift = 242;
          break;
        case 157:
          shift = 223;
          break;
        case 158:
          shift = 0;
          break;
        case 159:
          shift = 99;
          break;
        case 160:
          shift = 231;
          break;
        case 161:
          shift = 115;
          break;
        case 162:
          shift = 204;
          break;
        case 163:
          shift = 43;
          break;
        case 164:
          shift = 48;
          break;
        case 165:
          shift = 61;
          break;
        case 166:
          shift = 94;
          break;
        case 167:
          shift = 47;
          break;
        case 168:
          shift = 212;
          break;
        case 169:
          shift = 23;
          break;
        case 170:
          shift = 65;
          break;
        case 171:
          shift = 96;
          break;
        case 172:
          shift = 160;
          break;
        case 173:
          shift = 195;
          break;
        case 174:
          shift = 63;
          break;
        case 175:
          shift = 218;
          break;
        case 176:
          shift = 66;
          break;
        case 177:
          shift = 162;
          break;
        case 178:
          shift = 172;
          break;
        case 179:
          shift = 194;
          break;
        case 180:
          shift = 184;
          break;
        case 181:
          shift = 209;
          break;
        case 182:
          shift = 170;
          break;
        case 183:
          shift = 144;
          break;
        case 184:
          shift = 239;
          break;
        case 185:
          shift = 42;
          break;
        case 186:
          shift = 192;
          break;
        case 187:
          shift = 180;
          break;
        case 188:
          shift = 72;
          break;
        case 189:
          shift = 84;
          break;
        case 190:
          shift = 141;
          break;
        case 191:
          shift = 21;
          break;
        case 192:
          shift = 236;
          break;
        case 193:
          shift = 229;
          break;
        case 194:
          shift = 31;
          break;
        case 195:
          shift = 86;
          break;
        case 196:
          shift = 97;
          break;
        case 197:
          shift = 244;
          break;
        case 198:
          shift = 174;
          break;
        case 199:
          shift = 124;
          break;
        case 200:
          shift = 52;
          break;
        case 201:
          shift = 114;
          break;
        case 202:
          shift = 146;
          break;
        case 203:
          shift = 145;
          break;
        case 204:
          shift = 213;
          break;
        case 205:
          shift = 18;
          break;
        case 206:
          shift = 140;
          break;
        case 207:
          shift = 125;
          break;
        case 208:
          shift = 137;
          break;
        case 209:
          shift = 111;
          break;
        case 210:
          shift = 106;
          break;
        case 211:
          shift = 134;
          break;
        case 212:
          shift = 3;
          break;
        case 213:
          shift = 220;
          break;
        case 214:
          shift = 34;
          break;
        case 215:
          shift = 75;
          break;
        case 216:
          shift = 181;
          break;
        case 217:
          shift = 120;
          break;
        case 218:
          shift = 109;
          break;
        case 219:
          shift = 186;
          break;
        case 220:
          shift = 143;
          break;
        case 221:
          shift = 73;
          break;
        case 222:
          shift = 87;
          break;
        case 223:
          shift = 69;
          break;
        case 224:
          shift = 4;
          break;
        case 225:
          shift = 208;
          break;
        case 226:
          shift = 176;
          break;
        case 227:
          shift = 104;
          break;
        case 228:
          shift = 58;
          break;
        case 229:
          shift = 126;
          break;
        case 230:
          shift = 118;
          break;
        case 231:
          shift = 250;
          break;
        case 232:
          shift = 230;
          break;
        case 233:
          shift = 102;
          break;
        case 234:
          shift = 17;
          break;
        case 235:
          shift = 139;
          break;
        case 236:
          shift = 240;
          break;
        case 237:
          shift = 182;
          break;
        case 238:
          shift = 206;
          break;
        case 239:
          shift = 80;
          break;
        case 240:
          shift = 11;
          break;
        case 241:
          shift = 53;
          break;
        case 242:
          shift = 149;
          break;
        case 243:
          shift = 245;
          break;
        case 244:
          shift = 54;
          break;
        case 245:
          shift = 210;
          break;
        case 246:
          shift = 211;
          break;
        case 247:
          shift = 222;
          break;
        case 248:
          shift = 44;
          break;
        case 249:
          shift = 136;
          break;
        case 250:
          shift = 251;
          break;
        case 251:
          shift = 41;
          break;
        case 252:
          shift = 90;
          break;
        case 253:
          shift = 49;
          break;
        case 254:
          shift = 207;
          break;
        default:
          shift = 27;
          break;
      }
      // salt ^ key supplies two starting keys, its low byte and its second byte. Each is reduced
      // by shift and wrapped back into 0 to 255 by adding 256 when it goes negative. Example:
      // mixed 0x1234 and shift 0x40 give evenKey 0x34 - 0x40 = -12 + 256 = 244 and oddKey 0x12 -
      // 0x40 = -46 + 256 = 210.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each keep their own running key, starting with index 0, which is
      // also XOR-ed.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          // After each char is XOR-ed, its key is rotated right by 3 within a byte and mixed with
          // the decoded char. Each output therefore depends on the earlier ones of the same
          // parity; for example 0x01 rotates to 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // intern() makes later calls for this slot return the same String instance that was cached
      // here.
      RemoteConnectionNotifier.stringCache[slot] = new String(chars).intern();
    }
    return RemoteConnectionNotifier.stringCache[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the compiler treats the throw as unchecked at call sites. The
    // declared RuntimeException return type only lets callers write throw sneakyThrow(x).
    throw (T) thrown;
  }

  /**
   * Encoded entries, assigned once at the end of the static initializer and indexed by the slot
   * that decodeString computes.
   */
  private static final String[] strings;

  /**
   * Per-slot cache of decoded strings, the same length as strings; each slot stays null until
   * decodeString fills it.
   */
  private static final String[] stringCache;

  // Decodes the encrypted string table when the class is loaded.
  static {
    // Holds the chunks in order as they are transformed; count is the next free index, and both
    // sources write into this array.
    String[] decoded = new String[13];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Length of the first chunk. After each chunk, the char at the next position gives the length
    // of the following chunk, so a source is read as a run of length-prefixed pieces.
    char chunkLength = '\u0019';
    // Starts at -1 so that the increment at the top of the loop lands on index 0; later the same
    // increment steps over each length char.
    int position = -1;
    chunks:
    while (true) {
      // Chunks from the first source are all XOR-ed with this seed. The second source is switched
      // to seed 81 below.
      int seed = 68;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        int currentPass = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int checkLimit;
        // checkLimit decides whether the next step tests index against limit or transforms one
        // char; a chunk longer than one char starts with the test.
        if (charCount <= 1) {
          checkLimit = 0;
        }
        else {
          checkLimit = 1;
        }
        while (true) {
          if (checkLimit != 0) {
            if (limit <= index) {
              String value = new String(buffer).intern();
              // currentPass -1 marks the first source: each chunk is stored and the next length is
              // read, and when the source runs out the second source is loaded with chunk length
              // 0x18. currentPass 0 marks the second source, and its end publishes decoded as
              // strings and allocates stringCache.
              switch (currentPass) {
                case 0:
                  // count grows by one per chunk across both sources, and decoded has room for 13,
                  // so the two sources together can hold at most 13 chunks.
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  strings = decoded;
                  stringCache = new String[13];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0018';
                  position = -1;
                  break;
              }
              // Switches to the second source: a new seed, a step past the -1 position, its first
              // chunk, and pass 0 so that chunk is handled by case 0.
              seed = 81;
              position++;
              chunk = source.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checkLimit = 0;
            continue;
          }
          int currentMask = mask;
          char[] target = buffer;
          int slot = index;
          while (true) {
            char original = target[slot];
            int salt;
            // The salt cycles through seven fixed values by index % 7, and each char is XOR-ed
            // with mask ^ salt; for example mask 0x10 and salt 0x03 give an XOR with 0x13.
            switch (index % 7) {
              case 0:
                salt = 69;
                break;
              case 1:
                salt = 97;
                break;
              case 2:
                salt = 57;
                break;
              case 3:
                salt = 95;
                break;
              case 4:
                salt = 25;
                break;
              case 5:
                salt = 92;
                break;
              default:
                salt = 38;
                break;
            }
            // Chars are changed in place in the chunk's own array, which becomes the interned
            // String once index reaches limit.
            target[slot] = (char) (original ^ (currentMask ^ salt));
            index++;
            // A nonzero mask hands control back to the end-of-chunk test after every transformed
            // char.
            if (mask != 0) {
              checkLimit = 1;
              break;
            }
            currentMask = mask;
            target = buffer;
            slot = mask;
          }
        }
      }
    }
  }
}
