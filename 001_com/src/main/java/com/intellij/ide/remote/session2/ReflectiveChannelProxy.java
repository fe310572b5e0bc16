/*
 * Keeps per-key state for BannerCallback keys, Holder-wrapped values and lists of Consumer
 * listeners, behind publish, read and four subscribe variants. Each field read and call inside
 * these methods goes through ReflectionBridge, which resolves a Field or Method from a long id
 * plus the handle argument and runs it with get or Method.invoke. The combining subscribe variants
 * build on this object's own calls: each registers consumers with a handle, a key and a consumer,
 * pushes results with a key, a value and a handle, and returns a Subscription that closes what it
 * opened. InvocationTargetException is always unwrapped to its cause, and every Throwable leaves
 * through rethrow as an unchecked throw. A static table of seven strings is decoded once at class
 * load, and decrypt turns single entries into messages on demand for failWithCode.
 */
package com.intellij.ide.remote.session2;

import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class ReflectiveChannelProxy implements BannerOwner {
  /**
   * Filled once by the static initializer with seven entries; decrypt reads a slot here only when
   * the matching stringCache slot is still null.
   */
  private static final String[] strings;
  /**
   * Lazily filled cache parallel to strings, seven slots; a null slot means that entry has not
   * been decoded yet.
   */
  private static final String[] stringCache;
  /**
   * Static flag shared by all instances, forced to false at the start of class initialisation and
   * read only through isEnabled and isDisabled.
   */
  private static boolean enabled;
  /**
   * Non-null once construction succeeds, because the constructor throws before assignment when
   * given null.
   */
  @NotNull private final BannerStatusKind delegate;
  /**
   * Per-key lists of consumers, held with raw element types like the rest of the class.
   */
  private final Map<BannerCallback<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Per-key Holder wrappers, one per key at most since it is a map.
   */
  private final Map<BannerCallback<?>, Holder<?>> holders = new HashMap<>();

  // Decodes the encrypted string table in two parts, each made of length-prefixed chunks.
  static {
    // Exactly seven slots, the same size as stringCache; count grows by one per decoded chunk
    // across both parts.
    final String[] decoded = new String[7];
    int count = 0;
    // Resets the flag before any decoding, so isEnabled reports false until setEnabled(true) is
    // called later.
    setEnabled(false);
    String data = "";
    int dataLength = "".length();
    // Only the first chunk takes its length from this literal; each later chunk length is read
    // from the character stored right after the previous chunk.
    char chunkLength = '>';
    int position = -1;
    int key = 38;
    boolean lastPart = false;
    while (true) {
      // Position starts at -1 so this increment lands on 0 for the first chunk and, for later
      // chunks, steps past the length character just read.
      position++;
      final char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        final int mask;
        // The mask cycles with period seven over the character index and is combined with the part
        // key; for example index 8 gives 8 % 7 = 1, mask 25, and 38 ^ 25 = 63 in the first part.
        switch (index % 7) {
          case 0: mask = 126; break;
          case 1: mask = 25; break;
          case 2: mask = 96; break;
          case 3: mask = 54; break;
          case 4: mask = 25; break;
          case 5: mask = 29; break;
          default: mask = 47; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Stored in order of appearance, so the slot a string ends up in is fixed by its chunk
      // position across both parts.
      decoded[count++] = new String(chars).intern();
      // When chunks remain, the length of the next one is the character at the current position,
      // which the next loop pass then skips.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reaching the end of the second part stops the loop; reaching the end of the first switches
      // to the second part's data, length and key.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\t';
      position = -1;
      key = 83;
      // Marks the second pass so the next time the data runs out the loop breaks instead of
      // starting another part.
      lastPart = true;
    }
    strings = decoded;
    stringCache = new String[7];
  }

  public ReflectiveChannelProxy(@NotNull final BannerStatusKind delegate, final long handle) {
    // The @NotNull annotation does not stop a null at run time, so the check is explicit;
    // failWithCode(0) never returns normally, so the assignment below is never reached with null.
    if (delegate == null) {
      failWithCode(0);
    }
    this.delegate = delegate;
  }

  @NotNull
  @Override
  public BannerStatusKind getHandle(final long handle) {
    try {
      try {
        // Reads a field resolved by id from this object and casts it to BannerStatusKind.
        final BannerStatusKind value = (BannerStatusKind) ReflectionBridge.findField(6553714844226769958L, handle).get(this);
        boolean missing = false;
        // A negative handle skips the null check entirely, so the recovery call below runs only
        // for a non-negative handle whose field was null.
        if (handle >= 0L) missing = (value == null);
        if (missing) {
          Object[] args = ReflectionBridge.argsOf(1);
          final Method method = ReflectionBridge.findMethod(6553735786817100196L, handle);
          try {
            // Static call with the single argument 1; when it returns normally the possibly null
            // value read before is still what gets returned.
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      } catch (IllegalArgumentException e) {
        // unwrap hands back the same exception, which the outer catch then rethrows unchanged.
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Subscription subscribe(final long handle, final BannerCallback request, final Consumer consumer) {
    try {
      // The field read here is the target of a lookup that takes the key and a factory.
      Object target = ReflectionBridge.findField(-6939311471047829594L, handle).get(this);
      // The factory ignores its key and builds a new CopyOnWriteArrayList, so a list created this
      // way can be iterated by publish while consumers are added or removed.
      Object[] args = ReflectionBridge.argsOf(request, (Function<BannerCallback, List>) k -> new CopyOnWriteArrayList());
      Method method = ReflectionBridge.findMethod(-6939561799095558538L, handle);
      final List consumers;
      try {
        // The returned List is captured by the Subscription built at the end, so unsubscribing
        // acts on this exact list.
        consumers = (List) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.argsOf(consumer);
      method = ReflectionBridge.findMethod(-7074694488409428106L, handle);
      try {
        // Calls a method on that list with the new consumer as its only argument.
        method.invoke(consumers, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      target = ReflectionBridge.findField(-6939256388787442426L, handle).get(this);
      args = ReflectionBridge.argsOf(request);
      method = ReflectionBridge.findMethod(-7129980505211430820L, handle);
      final Holder holder;
      try {
        // A second lookup by key yields a Holder, or null when nothing came back.
        holder = (Holder) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        boolean present = false;
        // The holder is looked at only for a non-negative handle; any other case leaves present
        // false.
        if (handle >= 0L) present = holder != null;
        if (present) {
          // When a holder exists, the value in one of its fields is handed at once to the new
          // consumer, so it need not wait for the next publish.
          args = ReflectionBridge.argsOf(ReflectionBridge.findField(-6939721400485131880L, handle).get(holder));
          method = ReflectionBridge.findMethod(-7118402325631285591L, handle);
          try {
            method.invoke(consumer, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      // The returned Subscription uses its own fixed handle, not the caller's, and calls a method
      // on the captured list with the same consumer.
      return () -> {
        try {
          final long handle1 = 37281976271548L;
          final Object[] removeArgs = ReflectionBridge.argsOf(consumer);
          final Method method2 = ReflectionBridge.findMethod(-4540997148039408214L, handle1);
          try {
            method2.invoke(consumers, removeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(final BannerCallback request, final BannerCallback emptyValue, final Consumer consumer, long handle, char suffix) {
    try {
      // Packs both arguments into one long: the handle is shifted left 16 bits and the low 16 bits
      // become the suffix; handle 0x1 with suffix 0x2 gives 0x10002.
      handle = (handle << 16 | (long) suffix << 48 >>> 48);
      // The derived handle is what both inner subscribe calls receive as their first argument.
      final long handle2 = handle ^ 0x3171512db223L;

      Object[] args1;
      Method method1;

      // Fires for a change on request; it reads the current value for emptyValue and hands the
      // consumer Pair(newValue, otherValue), so the request side is always first in the pair.
      final Consumer<Object> onFirst = (val) -> {
        try {
          final long handle3 = 58189761877297L;
          final long h = handle3 ^ 0x53c5cdbf6d08L;
          Object[] args = ReflectionBridge.argsOf(h, emptyValue);
          final Method method2 = ReflectionBridge.findMethod(1494209576285870306L, handle3);
          final Object emptyRead;
          try {
            emptyRead = method2.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Pair order stays (request side, emptyValue side), matching onSecond below.
          args = ReflectionBridge.argsOf(new Pair(val, emptyRead));
          final Method method3 = ReflectionBridge.findMethod(1493023898213175079L, handle3);
          try {
            method3.invoke(consumer, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };

      // Fires for a change on emptyValue; it reads the request side and builds Pair(readValue,
      // newValue), keeping the same order as onFirst.
      final Consumer<Object> onSecond = (val) -> {
        try {
          final long handle4 = 113568637050231L;
          final long t = handle4 ^ 0x63d3eda54eL;
          Object[] args = ReflectionBridge.argsOf(t, request);
          final Method method2 = ReflectionBridge.findMethod(-2523656161864757084L, handle4);
          final Object emptyRead;
          try {
            emptyRead = method2.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ReflectionBridge.argsOf(new Pair(emptyRead, val));
          final Method method3 = ReflectionBridge.findMethod(-2522549101032601759L, handle4);
          try {
            method3.invoke(consumer, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };

      // Registers onFirst under request first, then onSecond under emptyValue; if the first
      // registration throws, the second is never made.
      args1 = ReflectionBridge.argsOf(handle2, request, onFirst);
      method1 = ReflectionBridge.findMethod(3393523415318829163L, handle);
      final Subscription firstSubscription;
      try {
        firstSubscription = (Subscription) method1.invoke(this, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args1 = ReflectionBridge.argsOf(handle2, emptyValue, onSecond);
      method1 = ReflectionBridge.findMethod(3393523415318829163L, handle);
      final Subscription secondSubscription;
      try {
        secondSubscription = (Subscription) method1.invoke(this, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Closes both inner subscriptions in registration order; an exception from the first close
      // is rethrown and the second one is then not closed.
      return () -> {
        try {
          final long handle5 = 138131897269840L;
          Object[] args = ReflectionBridge.noArgs();
          Method method2 = ReflectionBridge.findMethod(4422400046721450168L, handle5);
          try {
            method2.invoke(firstSubscription, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          args = ReflectionBridge.noArgs();
          method2 = ReflectionBridge.findMethod(4422400046721450168L, handle5);
          try {
            method2.invoke(secondSubscription, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void publish(final BannerCallback request, final Object value, final long handle) {
    try {
      // The flags result decides whether the lookup and dispatch below run at all; they run only
      // when it is non-null.
      final int[] flags = BannerCallback.flags();
      Object target = ReflectionBridge.findField(-8694202721496467997L, handle).get(this);
      // Passes the key and a fresh Holder wrapping value, and receives a Holder, which is null
      // when none came back.
      Object[] args = ReflectionBridge.argsOf(request, new Holder(value));
      Method method = ReflectionBridge.findMethod(-8794536197828344832L, handle);
      final Holder holder;
      try {
        holder = (Holder) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object found = holder;
      try {
        if (flags != null) {
          if (holder != null) {
            // With a previous holder, its stored value is read and checked against the new value
            // by a static two-argument call.
            found = ReflectionBridge.findField(-8695294729934777987L, handle).get(holder);
            if (flags != null) {
              args = ReflectionBridge.argsOf(found, value);
              method = ReflectionBridge.findMethod(-8806193321584070342L, handle);
              try {
                // A true answer makes publish return at once, so no listener is called for this
                // value.
                if ((Boolean) method.invoke(null, args)) {
                  return;
                }
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          target = ReflectionBridge.findField(-8694287731424522429L, handle).get(this);
          args = ReflectionBridge.noArgs();
          method = ReflectionBridge.findMethod(-8802829244852356356L, handle);
          final Object fallback;
          try {
            // A static call with no arguments supplies the fallback passed to the next lookup, so
            // a key with no entry still yields an object there.
            fallback = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ReflectionBridge.argsOf(request, fallback);
          method = ReflectionBridge.findMethod(-8695230705787384697L, handle);
          try {
            // The lookup by key with that fallback gives the object that is treated as the
            // listener list below.
            found = method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      ((List) found).forEach((Consumer<Consumer>) (listener) -> {
        try {
          final long handle2 = 93091103628313L;
          final Object[] listenerArgs = ReflectionBridge.argsOf(value);
          final Method method2 = ReflectionBridge.findMethod(-2481438224038918641L, handle2);
          try {
            method2.invoke(listener, listenerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object read(final long handle, final BannerCallback request) {
    try {
      Object target = ReflectionBridge.findField(8877878333896722816L, handle).get(this);
      Object[] args = ReflectionBridge.argsOf(request);
      Method method = ReflectionBridge.findMethod(8758226786582691034L, handle);
      final Holder holder;
      try {
        // Lookup by key that yields the stored Holder or null.
        holder = (Holder) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.argsOf(holder);
      method = ReflectionBridge.findMethod(8764927202599251543L, handle);
      final Object wrapped;
      try {
        // A static call wraps the holder, and the result is mapped with Holder::getValue on the
        // next step.
        wrapped = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.argsOf((Function<Holder<Object>, Object>) Holder::getValue);
      method = ReflectionBridge.findMethod(8764878187176657139L, handle);
      final Object mapped;
      try {
        mapped = method.invoke(wrapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.argsOf(null);
      method = ReflectionBridge.findMethod(8878747960626195942L, handle);
      try {
        // The last call on the mapped result takes null as its only argument, and its result is
        // returned directly to the caller.
        return method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(final BannerCallback target, final BannerCallback source, final Function function, long handle) {
    try {
      Object[] args;
      Method method;

      // For each value on source, applies function to it and passes the key target, the result and
      // a derived handle to a three-argument call on this object.
      final Consumer<Object> objectConsumer = value -> {
        try {
          final long handle2 = 34747125470407L;
          // The handle given to that call is fixed by the XOR below and does not depend on the
          // caller's handle.
          final long publishHandle = handle2 ^ 0xb4d2b41909dL;

          Object read;
          Object[] callArgs = ReflectionBridge.argsOf(value);
          Method callMethod = ReflectionBridge.findMethod(1526761772588921690L, handle2);
          try {
            read = callMethod.invoke(function, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          callArgs = ReflectionBridge.argsOf(target, read, publishHandle);
          callMethod = ReflectionBridge.findMethod(1558513121409802225L, handle2);
          try {
            callMethod.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };

      // Registers the consumer under source with a handle derived from the caller's by XOR, and
      // returns that one Subscription, so closing it stops all later updates of target.
      args = ReflectionBridge.argsOf(handle ^ 0x373e76ae1fe3L, source, objectConsumer);
      method = ReflectionBridge.findMethod(-9018403423509334613L, handle);
      try {
        return (Subscription) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(final BannerCallback target, final BannerCallback first, final BannerCallback second, final BiFunction combiner, long handle) {
    try {
      // Both registrations below share this one derived handle.
      final long subscribeHandle = handle ^ 0x11d45a62db0bL;

      Object[] args;
      Method method;

      // Anonymous class rather than lambda, so calls made on the outer object use
      // ReflectiveChannelProxy.this explicitly.
      final var onFirstChange = new Consumer<Object>() {
        @Override
        public void accept(final Object value) {
          try {
            final long handle2 = 91337494742846L;
            final long readHandle = handle2 ^ 0x343bbb44bf07L;
            final long publishHandle = handle2 ^ 0x47c533be4364L;

            Object read2;
            // On a change of first, reads the current value of second so the combiner always sees
            // both sides.
            Object[] callArgs = ReflectionBridge.argsOf(readHandle, second);
            Method callMethod = ReflectionBridge.findMethod(-4128929705510679827L, handle2);
            try {
              read2 = (Object) callMethod.invoke(ReflectiveChannelProxy.this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object newValue;
            // Argument order is (first value, second value); onSecondChange keeps the same order
            // with its reads swapped.
            callArgs = ReflectionBridge.argsOf(value, read2);
            callMethod = ReflectionBridge.findMethod(-4309534848167737845L, handle2);
            try {
              newValue = (Object) callMethod.invoke(combiner, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The combined value goes to target with a handle fixed by the XOR above.
            callArgs = ReflectionBridge.argsOf(target, newValue, publishHandle);
            callMethod = ReflectionBridge.findMethod(-4154078190272951288L, handle2);
            try {
              callMethod.invoke(ReflectiveChannelProxy.this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }
      };

      final var onSecondChange = new Consumer<Object>() {
        @Override
        public void accept(final Object value) {
          try {
            final long handle2 = 37018654145274L;
            final long readHandle = handle2 ^ 0x4682821382c3L;
            final long publishHandle = handle2 ^ 0x357c0ae97ea0L;

            Object read2;
            // On a change of second, reads the current value of first and passes it as the
            // combiner's first argument.
            Object[] callArgs = ReflectionBridge.argsOf(readHandle, first);
            Method callMethod = ReflectionBridge.findMethod(-326674842475727063L, handle2);
            try {
              read2 = (Object) callMethod.invoke(ReflectiveChannelProxy.this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object newValue;
            callArgs = ReflectionBridge.argsOf(read2, value);
            callMethod = ReflectionBridge.findMethod(-435434804102775857L, handle2);
            try {
              newValue = (Object) callMethod.invoke(combiner, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            callArgs = ReflectionBridge.argsOf(target, newValue, publishHandle);
            callMethod = ReflectionBridge.findMethod(-315870603510648372L, handle2);
            try {
              callMethod.invoke(ReflectiveChannelProxy.this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return;
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }
      };

      // Registers the first listener before the second; a failure on the first means the second is
      // never registered.
      args = ReflectionBridge.argsOf(subscribeHandle, first, onFirstChange);
      method = ReflectionBridge.findMethod(5057567893647257923L, handle);
      final Subscription firstSubscription;
      try {
        firstSubscription = (Subscription) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.argsOf(subscribeHandle, second, onSecondChange);
      method = ReflectionBridge.findMethod(5057567893647257923L, handle);

      final Subscription secondSubscription;
      try {
        secondSubscription = (Subscription) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Closes both subscriptions in order; if closing the first throws, the second stays open.
      return () -> {
        try {
          final long handle2 = 120117779825484L;

          Object[] closeArgs;
          Method closeMethod;
          closeArgs = ReflectionBridge.noArgs();
          closeMethod = ReflectionBridge.findMethod(19023711809240484L, handle2);
          try {
            closeMethod.invoke(firstSubscription, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          closeArgs = ReflectionBridge.noArgs();
          closeMethod = ReflectionBridge.findMethod(19023711809240484L, handle2);
          try {
            closeMethod.invoke(secondSubscription, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a message with String.format from entries decoded by decrypt and always throws: code 1
   * gives IllegalStateException, any other code IllegalArgumentException.
   */
  private static void failWithCode(final int code) {
    final long seed = 7408773948921L;
    final int[] flags = BannerCallback.flags();

    final String format = switch (code) {
      // Each index argument is a large constant minus a char cast of a negative literal; the cast
      // wraps into 0..65535, so (char) -19376 is 46160 and 44694870 - 46160 is 44648710.
      case 1 -> decrypt(44694870 - (char) -19376,
              -44694870 - -(char) -18673,
              (int) seed);
      default -> decrypt(44694870 - (char) -19377,
              44694870 - (char) -14796,
              (int) seed);
    };

    // With flags null the array length is the code itself; otherwise code 1 gets two slots and any
    // other code three, which covers the indexes filled below.
    final int size = flags == null ? code : switch (code) {
      case 1 -> 2;
      default -> 3;
    };

    final Object[] formatArgs = new Object[size];

    if (flags != null) {
      formatArgs[0] = switch (code) {
        case 1 -> decrypt(44694870 - (char) -19374,
                44694870 - (char) -28095,
                (int) seed);
        default -> decrypt(44694870 - (char) -19375,
                -44694870 - -(char) -12685,
                (int) seed);
      };
    }

    formatArgs[1] = switch (code) {
      case 1 -> decrypt(44694870 - (char) -19372,
              -44694870 - -(char) -14495, (int) seed);
      default -> flags == null
              ? decrypt(44694870 - (char) -19372,
                      -44694870 - -(char) -14495, (int) seed)
              : decrypt(44694870 - (char) -19373,
                      -44694870 - -(char) -23746, (int) seed);
    };

    // Only non-1 codes get a third format argument, matching the three-slot array chosen for them.
    if (code != 1) {
      formatArgs[2] = decrypt(44694870 - (char) -19371,
              -44694870 - -(char) -27200,
              (int) seed);
    }

    final String message = String.format(format, formatArgs);

    throw (switch (code) {
      case 1 -> new IllegalStateException(message);
      default -> new IllegalArgumentException(message);
    });
  }

  public static void setEnabled(final boolean enabled) {
    ReflectiveChannelProxy.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * Plain negation of isEnabled, read from the same static flag.
   */
  public static boolean isDisabled() {
    final boolean isEnabled;
    final boolean disabled;

    isEnabled = isEnabled();
    disabled = !isEnabled;

    return disabled;
  }

  /**
   * Returns its argument unchanged, so callers throw the very exception they caught.
   */
  private static IllegalArgumentException unwrap(final IllegalArgumentException exception) {
    return exception;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decrypt(final int index, final int key, final int seed) {
    // Keeps the low 16 bits of the three-way XOR; the result must be 0 to 6, since both tables
    // have seven slots.
    final int slot = (index ^ seed ^ 0xffffacfe) & 0xffff;
    if (stringCache[slot] == null) {
      final char[] chars = strings[slot].toCharArray();
      // The starting subtrahend for both running keys is taken from a 256-entry table indexed by
      // the low byte of the entry's first character.
      final int shift = switch (chars[0] & 0xff) {
        case 0 -> 188; case 1 -> 79; case 2 -> 39; case 3 -> 220; case 4 -> 85; case 5 -> 244; case 6 -> 66; case 7 -> 192;
        case 8 -> 142; case 9 -> 13; case 10 -> 86; case 11 -> 171; case 12 -> 96; case 13 -> 19; case 14 -> 74; case 15 -> 45;
        case 16 -> 17; case 17 -> 7; case 18 -> 239; case 19 -> 137; case 20 -> 213; case 21 -> 16; case 22 -> 46; case 23 -> 159;
        case 24 -> 204; case 25 -> 133; case 26 -> 189; case 27 -> 222; case 28 -> 182; case 29 -> 175; case 30 -> 245; case 31 -> 80;
        case 32 -> 190; case 33 -> 114; case 34 -> 155; case 35 -> 251; case 36 -> 253; case 37 -> 238; case 38 -> 181; case 39 -> 91;
        case 40 -> 128; case 41 -> 26; case 42 -> 12; case 43 -> 120; case 44 -> 230; case 45 -> 55; case 46 -> 214; case 47 -> 21;
        case 48 -> 160; case 49 -> 132; case 50 -> 199; case 51 -> 108; case 52 -> 78; case 53 -> 81; case 54 -> 15; case 55 -> 187;
        case 56 -> 176; case 57 -> 216; case 58 -> 183; case 59 -> 43; case 60 -> 3; case 61 -> 202; case 62 -> 65; case 63 -> 208;
        case 64 -> 51; case 65 -> 174; case 66 -> 194; case 67 -> 101; case 68 -> 235; case 69 -> 232; case 70 -> 27; case 71 -> 166;
        case 72 -> 34; case 73 -> 241; case 74 -> 237; case 75 -> 229; case 76 -> 50; case 77 -> 146; case 78 -> 75; case 79 -> 52;
        case 80 -> 240; case 81 -> 104; case 82 -> 195; case 83 -> 217; case 84 -> 228; case 85 -> 124; case 86 -> 219; case 87 -> 18;
        case 88 -> 112; case 89 -> 24; case 90 -> 99; case 91 -> 186; case 92 -> 83; case 93 -> 198; case 94 -> 67; case 95 -> 5;
        case 96 -> 254; case 97 -> 93; case 98 -> 144; case 99 -> 227; case 100 -> 123; case 101 -> 193; case 102 -> 25; case 103 -> 129;
        case 104 -> 151; case 105 -> 225; case 106 -> 185; case 107 -> 211; case 108 -> 150; case 109 -> 134; case 110 -> 47; case 111 -> 180;
        case 112 -> 63; case 113 -> 6; case 114 -> 31; case 115 -> 4; case 116 -> 233; case 117 -> 41; case 118 -> 147; case 119 -> 149;
        case 120 -> 0; case 121 -> 126; case 122 -> 105; case 123 -> 141; case 124 -> 82; case 125 -> 215; case 126 -> 165; case 127 -> 203;
        case 128 -> 170; case 129 -> 249; case 130 -> 152; case 131 -> 125; case 132 -> 140; case 133 -> 145; case 134 -> 197; case 135 -> 167;
        case 136 -> 191; case 137 -> 84; case 138 -> 44; case 139 -> 62; case 140 -> 116; case 141 -> 127; case 142 -> 177; case 143 -> 148;
        case 144 -> 135; case 145 -> 138; case 146 -> 117; case 147 -> 110; case 148 -> 224; case 149 -> 164; case 150 -> 28; case 151 -> 111;
        case 152 -> 22; case 153 -> 118; case 154 -> 95; case 155 -> 156; case 156 -> 71; case 157 -> 212; case 158 -> 89; case 159 -> 70;
        case 160 -> 158; case 161 -> 100; case 162 -> 246; case 163 -> 35; case 164 -> 207; case 165 -> 42; case 166 -> 94; case 167 -> 102;
        case 168 -> 11; case 169 -> 36; case 170 -> 9; case 171 -> 38; case 172 -> 172; case 173 -> 234; case 174 -> 209; case 175 -> 179;
        case 176 -> 201; case 177 -> 206; case 178 -> 248; case 179 -> 163; case 180 -> 48; case 181 -> 231; case 182 -> 49; case 183 -> 242;
        case 184 -> 57; case 185 -> 14; case 186 -> 122; case 187 -> 131; case 188 -> 169; case 189 -> 250; case 190 -> 113; case 191 -> 154;
        case 192 -> 218; case 193 -> 223; case 194 -> 30; case 195 -> 119; case 196 -> 40; case 197 -> 139; case 198 -> 173; case 199 -> 221;
        case 200 -> 153; case 201 -> 109; case 202 -> 1; case 203 -> 106; case 204 -> 143; case 205 -> 107; case 206 -> 56; case 207 -> 2;
        case 208 -> 115; case 209 -> 58; case 210 -> 97; case 211 -> 20; case 212 -> 162; case 213 -> 8; case 214 -> 72; case 215 -> 252;
        case 216 -> 243; case 217 -> 10; case 218 -> 205; case 219 -> 210; case 220 -> 23; case 221 -> 247; case 222 -> 61; case 223 -> 54;
        case 224 -> 178; case 225 -> 59; case 226 -> 92; case 227 -> 33; case 228 -> 68; case 229 -> 226; case 230 -> 196; case 231 -> 64;
        case 232 -> 90; case 233 -> 184; case 234 -> 77; case 235 -> 98; case 236 -> 168; case 237 -> 161; case 238 -> 29; case 239 -> 32;
        case 240 -> 69; case 241 -> 200; case 242 -> 53; case 243 -> 121; case 244 -> 255; case 245 -> 103; case 246 -> 136; case 247 -> 37;
        case 248 -> 87; case 249 -> 73; case 250 -> 60; case 251 -> 76; case 252 -> 236; case 253 -> 88; case 254 -> 130;
        default -> 157;
      };
      // The key argument XOR the seed gives two bytes: the low byte seeds even positions and the
      // next byte odd positions.
      final int mixed = key ^ seed;
      int even = (mixed & 0xff) - shift;
      // Wraps the difference back into 0..255; a low byte of 10 with shift 20 gives -10, which
      // becomes 246.
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      // Even and odd positions each keep their own key; after a character is decoded, its key is
      // rotated right three bits within a byte and XORed with the decoded character, so each
      // character depends on all earlier ones of the same parity.
      for (int k = 0; k < chars.length; k++) {
        if (k % 2 == 0) {
          chars[k] = (char) (chars[k] ^ even);
          // Rotation example: a key of 1 becomes 1 >>> 3 = 0 OR 1 << 5 = 32, and the & 0xff keeps
          // the result within one byte.
          even = ((even >>> 3 | even << 5) ^ chars[k]) & 0xff;
        } else {
          chars[k] = (char) (chars[k] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[k]) & 0xff;
        }
      }
      // Cached after the first decode, so later calls for the same slot skip the work and return
      // the same interned string.
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The cast to T is erased at run time and does no check, and T is inferred as an unchecked
    // type at each call site, so any Throwable passes out; it never returns, and callers write
    // throw rethrow(x) only to end their own control flow.
    throw (T) thrown;
  }
}
