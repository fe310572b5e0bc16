/*
 * Implements the owner interface by forwarding each call to a delegate that is looked up by
 * reflection. Each call reads a field off this object and a method, both resolved by
 * ReflectionBridge from a constant id plus the caller's key, packs the arguments with
 * ReflectionBridge.arguments, and invokes the method. Every call unwraps InvocationTargetException
 * so the callee's own exception surfaces, then sends it through rethrow. A static switch table,
 * set during class initialization, gates many branches. decode fills a cached string table on
 * demand, and fail uses it to build its message.
 */
package com.intellij.ide.reflect;

import com.intellij.ide.statistics.logger.EventSource;
import com.intellij.ide.statistics.logger.EventTarget;
import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.remote.session2.BannerCallback;
import com.intellij.ide.remote.session2.BannerOwner;
import com.intellij.ide.remote.session2.Command;
import com.intellij.ide.remote.session2.ConnectionHandler;
import com.intellij.ide.remote.session2.ConnectionModel;
import com.intellij.ide.remote.session2.ConnectionState;
import com.intellij.ide.remote.session2.ConsentState;
import com.intellij.ide.remote.session2.Gate;
import com.intellij.ide.remote.session2.Group;
import com.intellij.ide.remote.session2.Listener;
import com.intellij.ide.remote.session.model.Provider;
import com.intellij.ide.remote.session2.RemoteBrowserApi;
import com.intellij.ide.remote.session2.ResettableHandler;
import com.intellij.ide.remote.session2.Subscription;
import com.intellij.ide.remote.session2.Throttle;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Forwards the owner calls to the wrapped target through reflective lookups.
public abstract class ReflectiveDelegate<M extends BannerOwner> implements BannerOwner {
  /**
   * Held for subclasses. The forwarding methods below do not read this field directly; they fetch
   * their delegate through ReflectionBridge.findField on this instance.
   */
  protected final M target;

  /**
   * Stores the given owner as is, with no null check, so a null target is kept.
   */
  protected ReflectiveDelegate(M target) {
    this.target = target;
  }

  /**
   * Reads an instance field resolved from a fixed id and the key, and casts it to BannerOwner. A
   * wrong type (ClassCastException) or any lookup failure passes through rethrow unchanged.
   */
  public BannerOwner getDelegate(long key) {
    try {
      return (BannerOwner) ReflectionBridge.findField(4780728191028793685L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void dispatch(BannerCallback callback, Object value, long key) {
    try {
      // XOR with zero leaves the value unchanged, so the forwarded key equals the one used for the
      // field and method lookups.
      long mixed = key ^ 0L;
      // get(this) reads an instance field, so the delegate is whatever object this instance holds
      // in the resolved field at the time of the call.
      Object delegate = ReflectionBridge.findField(-9165170713810021437L, key).get(this);
      // The packed order (callback, value, key) must match the parameter order of the method
      // resolved on the next line, or invoke fails with an argument mismatch.
      Object[] args = ReflectionBridge.arguments(callback, value, mixed);
      Method method = ReflectionBridge.findMethod(-8776479521012296243L, key);
      try {
        // dispatch is void, so the invoked method's return value, if any, is dropped.
        method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        // Rethrowing the wrapped exception means callers see the delegate's own failure rather
        // than the reflection wrapper; the outer catch then passes it on unchanged.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Object query(long key, BannerCallback callback) {
    try {
      long mixed = key ^ 0L;
      Object delegate = ReflectionBridge.findField(8984037170581909408L, key).get(this);
      // Here the key comes first, matching this method's own parameter order, so the resolved
      // method must take (long, callback).
      Object[] args = ReflectionBridge.arguments(mixed, callback);
      Method method = ReflectionBridge.findMethod(8817197142205618707L, key);
      try {
        // The result is returned uncast beyond Object; a null from the delegate is returned as
        // null.
        return (Object) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(BannerCallback source, BannerCallback other, Function mapper, long key) {
    try {
      long mixed = key ^ 0L;
      Object delegate = ReflectionBridge.findField(-8662461328668666683L, key).get(this);
      // The mapper is passed through as a raw Function. Its type is only checked by the delegate's
      // own signature when invoke runs.
      Object[] args = ReflectionBridge.arguments(source, other, mapper, mixed);
      Method method = ReflectionBridge.findMethod(-8669972953889335532L, key);
      try {
        // The cast to Subscription throws ClassCastException if the delegate returns another type;
        // that exception also goes through rethrow.
        return (Subscription) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(BannerCallback first, BannerCallback second, BannerCallback third, BiFunction combiner, long key) {
    try {
      long mixed = key ^ 0L;
      Object delegate = ReflectionBridge.findField(4837120790491664429L, key).get(this);
      // Five arguments are packed in declaration order, with the key last, matching the
      // three-callback overload's parameters.
      Object[] args = ReflectionBridge.arguments(first, second, third, combiner, mixed);
      Method method = ReflectionBridge.findMethod(4847685673535604651L, key);
      try {
        return (Subscription) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribe(long key, BannerCallback source, Consumer consumer) {
    try {
      long mixed = key ^ 0L;
      Object delegate = ReflectionBridge.findField(-7481615398026392794L, key).get(this);
      // This overload puts the key first, unlike the other two subscribe overloads; the resolved
      // method must follow the same order.
      Object[] args = ReflectionBridge.arguments(mixed, source, consumer);
      Method method = ReflectionBridge.findMethod(-7001126865274332442L, key);
      try {
        return (Subscription) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Subscription subscribeBoth(BannerCallback first, BannerCallback second, Consumer consumer, long key, char salt) {
    try {
      // Packs key and salt into one long: key moves up 16 bits and the salt fills the low 16 bits.
      // For example, key 1 and salt 2 give 0x10002. The top 16 bits of key are shifted out.
      long combined = key << 16 | (long) salt << 48 >>> 48;
      long mixed = combined ^ 0L;
      // Unpacks with an unsigned shift, so nextKey is the low 48 bits of the original key and is
      // never negative. For key 1 and salt 2, nextKey is 1 and nextSalt is 2.
      long nextKey = mixed >>> 16;
      int nextSalt = (int) (mixed << 48 >>> 48);
      // The field and method lookups use the packed value, not the plain key, so both halves take
      // part in resolution.
      Object delegate = ReflectionBridge.findField(3028889681600641285L, combined).get(this);
      Object[] args = ReflectionBridge.arguments(first, second, consumer, nextKey, (char) nextSalt);
      Method method = ReflectionBridge.findMethod(3172475824688116920L, combined);
      try {
        return (Subscription) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the failure message for the given index and throws it.
  private static void fail(int index) {
    // The constant is narrowed to int and fed to every decode call below as the key that picks the
    // slot and the per-string stream.
    long key = 40511837412717L;
    // When the switch table is null, the index switch is skipped and arguments[1] stays null.
    int[] table = getSwitchTable();
    // The format string comes from the cached string table through decode, as does each argument
    // below.
    String format = decode(1705876050 + 18838, -1705876050 - 14187, (int) key);
    Object[] arguments = new Object[2];
    arguments[0] = decode(1705876050 + 18839, 1705876050 + 18331, (int) key);
    if (table != null) {
      // Index 1 picks one message argument; every other index, including 0, picks the other.
      switch (index) {
        case 1:
          arguments[1] = decode(1705876050 + 18841, -1705876050 - 11332, (int) key);
          break;
        default:
          arguments[1] = decode(1705876050 + 18840, 1705876050 + 8208, (int) key);
          break;
      }
    }

    // String.format renders a null argument as the text null. Arguments beyond the format's
    // placeholders are ignored.
    String message = String.format(format, arguments);
    // The method always ends here by throwing, so it never returns normally.
    throw new IllegalStateException(message);
  }

  /**
   * Returns the AWT event currently being dispatched if it is an ActionEvent. The key parameter is
   * not read. EventQueue.getCurrentEvent gives null off the dispatch thread, and null passes
   * through the cast as null.
   */
  protected @Nullable ActionEvent currentActionEvent(long key) {
    int[] table = getSwitchTable();
    AWTEvent event = EventQueue.getCurrentEvent();
    // With a null switch table the instanceof test is bypassed and the event is cast directly at
    // the return.
    if (table != null && !(event instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent) event;
  }

  protected @NotNull EventTarget resolveRegistry(long key) {
    try {
      // This key is mixed with a constant before it is forwarded, unlike the plain pass-through in
      // the forwarding methods.
      long mixed = key ^ 0x1e6bfd51e3d2L;
      EventTarget result;
      // get(null) reads a static field holding an int array that maps status ordinals to switch
      // cases.
      int[] switchMap = (int[]) ReflectionBridge.findField(-4692824745861100472L, key).get(null);
      Object[] args = ReflectionBridge.arguments(mixed);
      Method method = ReflectionBridge.findMethod(-4692785380325820081L, key);
      BannerStatusKind status;
      try {
        // The method is invoked on this object itself, not on a delegate, to obtain the current
        // status kind. A null status makes the ordinal() call below throw NullPointerException.
        status = (BannerStatusKind) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Mapped value 1 selects one static EventTarget field and 2 selects the other. Any other
      // mapped value, such as 0 for an ordinal with no entry, throws IncompatibleClassChangeError.
      switch (switchMap[status.ordinal()]) {
        case 1:
          result = (EventTarget) ReflectionBridge.findField(-5064925305197847731L, key).get(null);
          break;
        case 2:
          result = (EventTarget) ReflectionBridge.findField(-4918521440811531480L, key).get(null);
          break;
        default:
          throw new IncompatibleClassChangeError();
      }

      // A null result with a positive key is sent to a static failure method with index 1. With a
      // zero or negative key, the null is returned as is.
      if (key > 0L && result == null) {
        Object[] failArgs = ReflectionBridge.arguments(1);
        Method failMethod = ReflectionBridge.findMethod(-4692943502301497987L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Packs key and salt as subscribeBoth does, mixes them with a constant, then calls a static
   * method with the unpacked key, an instance field read off this object, and the unpacked salt,
   * in that order.
   */
  public @Nullable EventSource resolveFactory(long key, char salt) {
    try {
      long combined = key << 16 | (long) salt << 48 >>> 48;
      long mixed = combined ^ 0x54ca585c704aL;
      // The salt is rebuilt from the low 16 bits of the mixed value, so it differs from the input
      // salt wherever the constant's low bits are set.
      Object[] args = ReflectionBridge.arguments(mixed >>> 16, ReflectionBridge.findField(-2674092764134962706L, combined).get(this), (char) (int) (mixed << 48 >>> 48));
      Method method = ReflectionBridge.findMethod(-2671156798211463120L, combined);
      try {
        return (EventSource) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Maps an owner to a static EventSource by testing its type against a chain of interfaces in a
   * fixed order. Several interfaces unwrap to an inner owner that is resolved again. A null owner
   * fails every instanceof test and ends with null.
   */
  protected static @Nullable EventSource resolveWrapper(@Nullable long key, @Nullable BannerOwner owner, char salt) {
    try {
      long combined = key << 16 | (long) salt << 48 >>> 48;
      // innerKey is forwarded to the unwrapping method, while nextKey and nextSalt, taken from the
      // unchanged packed value, are forwarded to the resolving call.
      long innerKey = combined ^ 0x5433d867d604L;
      long mixed = combined ^ 0L;
      long nextKey = mixed >>> 16;
      int nextSalt = (int) (mixed << 48 >>> 48);
      int[] table = getSwitchTable();
      // A skipped check leaves the previous result in place for the next one.
      boolean matches = owner instanceof Group;
      // Each guarded block first returns the static field for the type tested in the previous
      // block, then tests the next type. For example, a Group owner with a non-null table returns
      // the first field here.
      if (table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-6138087806257854408L, combined).get(null);
        }
        matches = owner instanceof Command;
      }
      // A char is never below zero, so this guard reduces to the table check; a Command owner
      // always reaches its return here when the table is set.
      if (salt >= '\0' && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5815501511175051181L, combined).get(null);
        }
        matches = owner instanceof Provider;
      }
      // Only this and the later salt > 0 guards depend on the salt value. With salt 0, the
      // Provider match is never returned and the Gate test never runs.
      if (salt > '\0' && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5815346032489366738L, combined).get(null);
        }
        matches = owner instanceof Gate;
      }
      // Trace with a negative key, salt 5 and a Gate owner: matches becomes true at the Gate test,
      // the two key >= 0 blocks are skipped, and the next salt guard returns the field meant for
      // ConnectionHandler matches.
      if (key >= 0L && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5815346032489366738L, combined).get(null);
        }
        matches = owner instanceof ConnectionHandler;
      }
      if (key >= 0L && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-6136437813401025068L, combined).get(null);
        }
        matches = owner instanceof ConsentState;
      }
      if (salt >= '\0' && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5815448617375510280L, combined).get(null);
        }
        matches = owner instanceof ResettableHandler;
      }
      if (key >= 0L && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-6138051894183206486L, combined).get(null);
        }
        matches = owner instanceof Throttle;
      }
      // The ConnectionModel and Listener tests run only for a strictly positive key; key 0 skips
      // them and keeps the Throttle result.
      if (key > 0L && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5933903433395829530L, combined).get(null);
        }
        matches = owner instanceof ConnectionModel;
      }
      if (key > 0L && table != null) {
        if (matches) {
          return (EventSource) ReflectionBridge.findField(-5933903433395829530L, combined).get(null);
        }
        matches = owner instanceof Listener;
      }

      boolean skipState = false;
      // This branch unwraps the owner. It calls an instance method on the owner with innerKey and
      // a static field value, casts the result to BannerOwner, and hands it with nextKey and
      // nextSalt to a static method of the same argument shape.
      if (salt > '\0') {
        if (table != null) {
          if (matches) {
            Object[] args = ReflectionBridge.arguments(innerKey, ReflectionBridge.findField(-5999334885727715763L, combined).get(null));
            Method method = ReflectionBridge.findMethod(-6027876622740845545L, combined);
            Object inner;
            try {
              inner = method.invoke(owner, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] nextArgs = ReflectionBridge.arguments(nextKey, (BannerOwner) inner, (char) nextSalt);
            Method resolve = ReflectionBridge.findMethod(-6150666117214889862L, combined);
            try {
              return (EventSource) resolve.invoke(null, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          matches = owner instanceof ConnectionState;
        }
        // With salt above zero and a non-positive key, the following block is skipped, so a
        // pending match falls through to the final unwrap path.
        skipState = key <= 0L;
      }
      // This is the second unwrap path. It differs from the first only in the static field passed
      // to the unwrapping method.
      if (!skipState && table != null) {
        if (matches) {
          Object[] args = ReflectionBridge.arguments(innerKey, ReflectionBridge.findField(-5976700664634164916L, combined).get(null));
          Method method = ReflectionBridge.findMethod(-6027876622740845545L, combined);
          Object inner;
          try {
            inner = method.invoke(owner, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionBridge.arguments(nextKey, (BannerOwner) inner, (char) nextSalt);
          Method resolve = ReflectionBridge.findMethod(-6150666117214889862L, combined);
          try {
            return (EventSource) resolve.invoke(null, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = owner instanceof RemoteBrowserApi;
      }

      // When the table is null, every block above is skipped and matches is just the Group test,
      // so a Group owner reaches this final unwrap path instead of the first return.
      if (!matches) {
        return null;
      }
      // This is the final unwrap path, used for a RemoteBrowserApi match or any match left
      // pending. It uses a third static field with the same unwrap-and-resolve sequence as above.
      Object[] args = ReflectionBridge.arguments(innerKey, ReflectionBridge.findField(-6004575068874286097L, combined).get(null));
      Method method = ReflectionBridge.findMethod(-6027876622740845545L, combined);
      Object inner;
      try {
        inner = method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BannerOwner unwrapped = (BannerOwner) inner;
      Object[] nextArgs = ReflectionBridge.arguments(nextKey, unwrapped, (char) nextSalt);
      Method resolve = ReflectionBridge.findMethod(-6150666117214889862L, combined);
      try {
        return (EventSource) resolve.invoke(null, nextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public @NotNull BannerStatusKind bannerStatus(long key) {
    try {
      // The key is forwarded unchanged; only the original key takes part in the lookups.
      long mixed = key ^ 0L;
      Object delegate = ReflectionBridge.findField(6730870433880837733L, key).get(this);
      Object[] args = ReflectionBridge.arguments(mixed);
      Method method = ReflectionBridge.findMethod(6488613190856460831L, key);
      BannerStatusKind status;
      try {
        status = (BannerStatusKind) method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null status with a positive key is sent to a static failure method with index 0.
      // Otherwise the status, null included, is returned.
      if (key > 0L && status == null) {
        Object[] failArgs = ReflectionBridge.arguments(0);
        Method failMethod = ReflectionBridge.findMethod(6705102093856183983L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return status;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Throws any Throwable, checked ones included, without declaring it. T is inferred as an
   * unchecked type at the call site and the cast is erased, so the exception passes through
   * unchanged. The RuntimeException return type only lets callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }

  /**
   * Replaces the shared table for all instances with no synchronization. Many branches in this
   * class test only whether it is null.
   */
  public static void setSwitchTable(int[] table) {
      switchTable = table;
  }

  public static int[] getSwitchTable() {
      return switchTable;
  }

  /**
   * Set to a fresh four-element array by the static initializer before any method can run. It
   * stays non-null unless setSwitchTable is later called with null.
   */
  private static int[] switchTable;

  /**
   * Raw entries produced by the static initializer; decode reads them by slot.
   */
  private static final String[] encodedStrings;

  /**
   * Cache parallel to the raw entries. A null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table that decode() reads from.
  static {
    // Holds room for four entries across both passes; count advances once per chunk.
    String[] strings = new String[4];
    int[] table = new int[4];
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    char chunkLength = '*';
    // The switch table is installed before the loop, so it is already set if the loop below
    // throws.
    setSwitchTable(table);
    int mask = 29;
    boolean lastBlob = false;
    int offset = -1;
    // offset++ at the top skips the length character that sits between chunks. With a chunk length
    // of 3, the first chunk spans positions 0 to 2, its successor's length is read at 3, and the
    // next chunk starts at 4.
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int shift;
        // The shift cycles through seven values by position, and each is combined with the pass's
        // mask, so the same character decodes differently at positions 0 and 7 if the mask
        // changes.
        switch (index % 7) {
          case 0:
            shift = 97;
            break;
          case 1:
            shift = 126;
            break;
          case 2:
            shift = 49;
            break;
          case 3:
            shift = 88;
            break;
          case 4:
            shift = 28;
            break;
          case 5:
            shift = 90;
            break;
          default:
            shift = 2;
            break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ shift));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // After each chunk the offset points at the next length character; the pass continues while
      // that position lies inside the blob.
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      // There are exactly two passes. The second resets the offset, the chunk length and the mask,
      // and the lastBlob flag ends the loop after it.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = ""
          .length();
      chunkLength = '\t';
      offset = -1;
      mask = 54;
      lastBlob = true;
    }
    // Only the raw entries are stored here; decoding is left to decode on first request.
    encodedStrings = strings;
    decodedStrings = new String[4];
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decode(int id, int salt, int key) {
    // Only the low 16 bits of id ^ key ^ constant select the slot, so the salt has no effect on
    // which entry is read.
    int slot = (id ^ key ^ 0x7e85) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed;
      // The first character's low byte picks the seed from a fixed 256-entry permutation. Bytes 0
      // to 254 are listed, and the default covers 255.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 94;
          break;
        case 1:
          seed = 125;
          break;
        case 2:
          seed = 148;
          break;
        case 3:
          seed = 185;
          break;
        case 4:
          seed = 9;
          break;
        case 5:
          seed = 220;
          break;
        case 6:
          seed = 60;
          break;
        case 7:
          seed = 201;
          break;
        case 8:
          seed = 196;
          break;
        case 9:
          seed = 99;
          break;
        case 10:
          seed = 188;
          break;
        case 11:
          seed = 77;
          break;
        case 12:
          seed = 96;
          break;
        case 13:
          seed = 128;
          break;
        case 14:
          seed = 39;
          break;
        case 15:
          seed = 137;
          break;
        case 16:
          seed = 114;
          break;
        case 17:
          seed = 72;
          break;
        case 18:
          seed = 147;
          break;
        case 19:
          seed = 217;
          break;
        case 20:
          seed = 34;
          break;
        case 21:
          seed = 245;
          break;
        case 22:
          seed = 216;
          break;
        case 23:
          seed = 191;
          break;
        case 24:
          seed = 144;
          break;
        case 25:
          seed = 184;
          break;
        case 26:
          seed = 105;
          break;
        case 27:
          seed = 0;
          break;
        case 28:
          seed = 43;
          break;
        case 29:
          seed = 120;
          break;
        case 30:
          seed = 176;
          break;
        case 31:
          seed = 57;
          break;
        case 32:
          seed = 118;
          break;
        case 33:
          seed = 228;
          break;
        case 34:
          seed = 5;
          break;
        case 35:
          seed = 79;
          break;
        case 36:
          seed = 116;
          break;
        case 37:
          seed = 10;
          break;
        case 38:
          seed = 22;
          break;
        case 39:
          seed = 25;
          break;
        case 40:
          seed = 142;
          break;
        case 41:
          seed = 20;
          break;
        case 42:
          seed = 59;
          break;
        case 43:
          seed = 243;
          break;
        case 44:
          seed = 163;
          break;
        case 45:
          seed = 49;
          break;
        case 46:
          seed = 27;
          break;
        case 47:
          seed = 100;
          break;
        case 48:
          seed = 159;
          break;
        case 49:
          seed = 198;
          break;
        case 50:
          seed = 65;
          break;
        case 51:
          seed = 38;
          break;
        case 52:
          seed = 83;
          break;
        case 53:
          seed = 36;
          break;
        case 54:
          seed = 111;
          break;
        case 55:
          seed = 73;
          break;
        case 56:
          seed = 231;
          break;
        case 57:
          seed = 223;
          break;
        case 58:
          seed = 47;
          break;
        case 59:
          seed = 145;
          break;
        case 60:
          seed = 26;
          break;
        case 61:
          seed = 187;
          break;
        case 62:
          seed = 141;
          break;
        case 63:
          seed = 215;
          break;
        case 64:
          seed = 109;
          break;
        case 65:
          seed = 85;
          break;
        case 66:
          seed = 255;
          break;
        case 67:
          seed = 68;
          break;
        case 68:
          seed = 248;
          break;
        case 69:
          seed = 45;
          break;
        case 70:
          seed = 136;
          break;
        case 71:
          seed = 247;
          break;
        case 72:
          seed = 179;
          break;
        case 73:
          seed = 206;
          break;
        case 74:
          seed = 226;
          break;
        case 75:
          seed = 232;
          break;
        case 76:
          seed = 17;
          break;
        case 77:
          seed = 203;
          break;
        case 78:
          seed = 238;
          break;
        case 79:
          seed = 153;
          break;
        case 80:
          seed = 161;
          break;
        case 81:
          seed = 123;
          break;
        case 82:
          seed = 1;
          break;
        case 83:
          seed = 211;
          break;
        case 84:
          seed = 227;
          break;
        case 85:
          seed = 124;
          break;
        case 86:
          seed = 237;
          break;
        case 87:
          seed = 50;
          break;
        case 88:
          seed = 51;
          break;
        case 89:
          seed = 81;
          break;
        case 90:
          seed = 253;
          break;
        case 91:
          seed = 90;
          break;
        case 92:
          seed = 103;
          break;
        case 93:
          seed = 195;
          break;
        case 94:
          seed = 101;
          break;
        case 95:
          seed = 82;
          break;
        case 96:
          seed = 4;
          break;
        case 97:
          seed = 40;
          break;
        case 98:
          seed = 244;
          break;
        case 99:
          seed = 98;
          break;
        case 100:
          seed = 76;
          break;
        case 101:
          seed = 155;
          break;
        case 102:
          seed = 199;
          break;
        case 103:
          seed = 173;
          break;
        case 104:
          seed = 193;
          break;
        case 105:
          seed = 239;
          break;
        case 106:
          seed = 189;
          break;
        case 107:
          seed = 75;
          break;
        case 108:
          seed = 41;
          break;
        case 109:
          seed = 135;
          break;
        case 110:
          seed = 139;
          break;
        case 111:
          seed = 97;
          break;
        case 112:
          seed = 181;
          break;
        case 113:
          seed = 115;
          break;
        case 114:
          seed = 219;
          break;
        case 115:
          seed = 84;
          break;
        case 116:
          seed = 122;
          break;
        case 117:
          seed = 170;
          break;
        case 118:
          seed = 54;
          break;
        case 119:
          seed = 108;
          break;
        case 120:
          seed = 32;
          break;
        case 121:
          seed = 164;
          break;
        case 122:
          seed = 192;
          break;
        case 123:
          seed = 89;
          break;
        case 124:
          seed = 12;
          break;
        case 125:
          seed = 190;
          break;
        case 126:
          seed = 224;
          break;
        case 127:
          seed = 74;
          break;
        case 128:
          seed = 131;
          break;
        case 129:
          seed = 102;
          break;
        case 130:
          seed = 133;
          break;
        case 131:
          seed = 119;
          break;
        case 132:
          seed = 67;
          break;
        case 133:
          seed = 42;
          break;
        case 134:
          seed = 165;
          break;
        case 135:
          seed = 88;
          break;
        case 136:
          seed = 80;
          break;
        case 137:
          seed = 221;
          break;
        case 138:
          seed = 92;
          break;
        case 139:
          seed = 146;
          break;
        case 140:
          seed = 212;
          break;
        case 141:
          seed = 110;
          break;
        case 142:
          seed = 251;
          break;
        case 143:
          seed = 16;
          break;
        case 144:
          seed = 254;
          break;
        case 145:
          seed = 30;
          break;
        case 146:
          seed = 240;
          break;
        case 147:
          seed = 19;
          break;
        case 148:
          seed = 234;
          break;
        case 149:
          seed = 29;
          break;
        case 150:
          seed = 48;
          break;
        case 151:
          seed = 230;
          break;
        case 152:
          seed = 95;
          break;
        case 153:
          seed = 150;
          break;
        case 154:
          seed = 134;
          break;
        case 155:
          seed = 78;
          break;
        case 156:
          seed = 129;
          break;
        case 157:
          seed = 93;
          break;
        case 158:
          seed = 205;
          break;
        case 159:
          seed = 210;
          break;
        case 160:
          seed = 171;
          break;
        case 161:
          seed = 241;
          break;
        case 162:
          seed = 138;
          break;
        case 163:
          seed = 208;
          break;
        case 164:
          seed = 31;
          break;
        case 165:
          seed = 91;
          break;
        case 166:
          seed = 252;
          break;
        case 167:
          seed = 63;
          break;
        case 168:
          seed = 182;
          break;
        case 169:
          seed = 58;
          break;
        case 170:
          seed = 28;
          break;
        case 171:
          seed = 121;
          break;
        case 172:
          seed = 222;
          break;
        case 173:
          seed = 62;
          break;
        case 174:
          seed = 126;
          break;
        case 175:
          seed = 56;
          break;
        case 176:
          seed = 218;
          break;
        case 177:
          seed = 55;
          break;
        case 178:
          seed = 174;
          break;
        case 179:
          seed = 113;
          break;
        case 180:
          seed = 160;
          break;
        case 181:
          seed = 33;
          break;
        case 182:
          seed = 249;
          break;
        case 183:
          seed = 87;
          break;
        case 184:
          seed = 21;
          break;
        case 185:
          seed = 236;
          break;
        case 186:
          seed = 156;
          break;
        case 187:
          seed = 86;
          break;
        case 188:
          seed = 158;
          break;
        case 189:
          seed = 225;
          break;
        case 190:
          seed = 2;
          break;
        case 191:
          seed = 24;
          break;
        case 192:
          seed = 166;
          break;
        case 193:
          seed = 183;
          break;
        case 194:
          seed = 233;
          break;
        case 195:
          seed = 200;
          break;
        case 196:
          seed = 207;
          break;
        case 197:
          seed = 71;
          break;
        case 198:
          seed = 162;
          break;
        case 199:
          seed = 154;
          break;
        case 200:
          seed = 186;
          break;
        case 201:
          seed = 178;
          break;
        case 202:
          seed = 35;
          break;
        case 203:
          seed = 235;
          break;
        case 204:
          seed = 70;
          break;
        case 205:
          seed = 13;
          break;
        case 206:
          seed = 246;
          break;
        case 207:
          seed = 23;
          break;
        case 208:
          seed = 130;
          break;
        case 209:
          seed = 8;
          break;
        case 210:
          seed = 106;
          break;
        case 211:
          seed = 194;
          break;
        case 212:
          seed = 61;
          break;
        case 213:
          seed = 44;
          break;
        case 214:
          seed = 177;
          break;
        case 215:
          seed = 152;
          break;
        case 216:
          seed = 140;
          break;
        case 217:
          seed = 169;
          break;
        case 218:
          seed = 229;
          break;
        case 219:
          seed = 180;
          break;
        case 220:
          seed = 15;
          break;
        case 221:
          seed = 172;
          break;
        case 222:
          seed = 18;
          break;
        case 223:
          seed = 66;
          break;
        case 224:
          seed = 250;
          break;
        case 225:
          seed = 53;
          break;
        case 226:
          seed = 202;
          break;
        case 227:
          seed = 11;
          break;
        case 228:
          seed = 167;
          break;
        case 229:
          seed = 143;
          break;
        case 230:
          seed = 214;
          break;
        case 231:
          seed = 204;
          break;
        case 232:
          seed = 69;
          break;
        case 233:
          seed = 37;
          break;
        case 234:
          seed = 7;
          break;
        case 235:
          seed = 168;
          break;
        case 236:
          seed = 197;
          break;
        case 237:
          seed = 149;
          break;
        case 238:
          seed = 6;
          break;
        case 239:
          seed = 151;
          break;
        case 240:
          seed = 14;
          break;
        case 241:
          seed = 46;
          break;
        case 242:
          seed = 132;
          break;
        case 243:
          seed = 127;
          break;
        case 244:
          seed = 64;
          break;
        case 245:
          seed = 175;
          break;
        case 246:
          seed = 107;
          break;
        case 247:
          seed = 157;
          break;
        case 248:
          seed = 104;
          break;
        case 249:
          seed = 52;
          break;
        case 250:
          seed = 117;
          break;
        case 251:
          seed = 112;
          break;
        case 252:
          seed = 3;
          break;
        case 253:
          seed = 209;
          break;
        case 254:
          seed = 213;
          break;
        default:
          seed = 242;
      }

      // The salt and key together form the starting stream, unlike the slot choice, which ignores
      // the salt.
      int mixed = salt ^ key;
      // Each starting key is one byte of the mixed value minus the seed, wrapped to 0–255. For
      // example, mixed 0x1234 and seed 0x40 give an even key of 0x34 − 0x40 = −12, so 244, and an
      // odd key of 0x12 − 0x40 = −46, so 210.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After each character is XORed, its key
      // is rotated right by 3 within a byte and XORed with the decoded character, so every later
      // character depends on the earlier ones of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded text is interned and cached, so later calls for the same slot skip decoding
      // and return the same string.
      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }
}
