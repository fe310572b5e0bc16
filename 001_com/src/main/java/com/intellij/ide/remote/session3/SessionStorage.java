/*
 * Builds a read-only session source from a project entry and a directory. The constructor reads
 * two parts, a time, a flag and a count from the entry through keyed reflective calls. It combines
 * the two parts into a ChannelInfo and derives an absolute file path for an AssetLoader, then
 * caches everything in final fields that the getters return. createRecord and createMetadata wrap
 * those values into SessionHandle and ListPluginModel objects. createFilter returns a lambda that
 * classifies Marker, NodeHolder and ListPluginModel inputs by returning a boolean or throwing.
 * Error and message text comes from decodeString, which unmasks and caches entries of a string
 * table filled once at class load.
 */
package com.intellij.ide.remote.session3;

import com.intellij.ide.remote.session.AssetLoader;
import com.intellij.ide.remote.session.AssetSource;
import com.intellij.ide.remote.session.CheckResult;
import com.intellij.ide.remote.session.ListPluginModel;
import com.intellij.ide.remote.session.Marker;
import com.intellij.ide.remote.session.NodeHolder;
import com.intellij.ide.remote.session.NullValue;
import com.intellij.ide.remote.session.SessionHandle;
import com.intellij.ide.remote.session.StringValue;
import com.intellij.ide.remote.session.Token;
import com.intellij.ide.remote.session.UnsupportedException;
import com.intellij.ide.remote.session.ValidationException;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.PayloadWrapper;
import com.intellij.ide.remote.SessionSource;
import com.intellij.records.entry.Record;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Calls go through ReflectionBridge: a method or field is looked up by a key, and
// long keys are passed split into their high part and their low 16 bits as a char.
final public class SessionStorage implements SessionSource {
  /**
   * Built by a static call that combines the entry's two parts. getSession returns it and the
   * NodeHolder/ListPluginModel checks read from it indirectly; it is set once and never
   * reassigned.
   */
  private final ChannelInfo session;
  /**
   * Holds the entry's time, or the construction instant when the entry has none and flow was zero;
   * it may therefore be null when flow was nonzero.
   */
  private final Date date;
  /**
   * The entry's time rendered with a fixed pattern in the US locale, or the empty string when the
   * entry reported no time.
   */
  private final String formatted;
  /**
   * Read once from the entry and returned unchanged by isFlag.
   */
  private final boolean flag;
  /**
   * Forced to zero when the count step is skipped; otherwise it is the stored count, possibly
   * recomputed from the date.
   */
  private final int count;
  /**
   * Points at the absolute path built from dir and the session name; created last in the
   * constructor, after session and date are set.
   */
  private final AssetSource file;

  /**
   * Every key below is l XORed with its own constant, so the same l both selects each reflective
   * member and yields the arguments passed to it. All failures, including ones unwrapped from
   * reflective calls, leave through sneakyThrow unchanged, so the constructor declares no checked
   * exceptions.
   */
  public SessionStorage(@NotNull ProjectEntry entry, @Nullable String assetId, @NotNull long l, @NotNull File dir) {
    try {
      long firstKey = l ^ 0x43edc6b891f9L;
      long secondKey = l ^ 0x6b62a3c49615L;
      long combineKey = l ^ 0xa9bb0ccce4aL;
      long timeKey = l ^ 0x275258aea8dL;
      long flagKey = l ^ 0x81fc58d8709L;
      long countKey = l ^ 0x39f73104d96eL;
      long fallbackCountKey = l ^ 0x50e6a4aeeec8L;
      long nameKey = l ^ 0x4bddfce51d10L;
      long loaderKey = l ^ 0x55b8981b09b6L;
      // Read once and reused for the date fallback and for the count decision below.
      int flow = FlowGuard.primary();
      // A null entry becomes IllegalArgumentException through throwError(0), before any reflective
      // call runs.
      if (entry == null) {
        throwError(0);
      }
      // Code 1 selects a different argument text than code 0 inside throwError, so the message
      // tells which argument was null.
      if (dir == null) {
        throwError(1);
      }
      Object firstPart;
      try {
        // Unwrapping InvocationTargetException makes the caller see the callee's own exception
        // instead of the reflection wrapper; the outer catch then rethrows it as is.
        firstPart = ReflectionBridge.method(6934380440740583369L, l)
            .invoke(entry, ReflectionBridge.args(firstKey >>> 16, (char) (firstKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondPart;
      try {
        secondPart = ReflectionBridge.method(7346227644933123847L, l)
            .invoke(entry, ReflectionBridge.args(secondKey >>> 16, (char) (secondKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // The null receiver marks a static call; its three arguments are the two parts read above
        // with combineKey between them.
        this.session = (ChannelInfo) ReflectionBridge.method(7137580805158365996L, l)
            .invoke(null, ReflectionBridge.args(firstPart, combineKey, secondPart));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date time;
      try {
        // Unlike the other reads, this call passes its key as a single long rather than split into
        // high bits and a char.
        time = (Date) ReflectionBridge.method(7346440967905044129L, l)
            .invoke(entry, ReflectionBridge.args(timeKey));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With flow zero a null time is replaced by the current instant; with flow nonzero the time
      // is kept even when null. For example, flow 1 and no time leave date null, and getDate(5)
      // then throws IllegalStateException.
      this.date = flow != 0 || time != null ? time : new Date();
      // Tests time, not date, so a substituted current instant never gets formatted and formatted
      // stays empty.
      this.formatted = time != null ? new SimpleDateFormat(decodeString(-1939180650 - -8890, -1939180650 - -12683, (int) l), Locale.US).format(time) : "";
      try {
        // Unboxing to boolean fails if the call returns null; that failure reaches the outer catch
        // like any other.
        this.flag = (Boolean) ReflectionBridge.method(6933744619591201374L, l)
            .invoke(entry, ReflectionBridge.args(flagKey >>> 16, (char) (flagKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int storedCount;
      try {
        storedCount = (Integer) ReflectionBridge.method(7346426165022383160L, l)
            .invoke(entry, ReflectionBridge.args(countKey >>> 16, (char) (countKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When flow is nonzero and l is positive the count is skipped entirely and count becomes
      // zero.
      boolean skipCount = flow != 0 && l > 0L;
      // a zero count is recomputed from the date; failures keep the stored value
      if (!skipCount && (l > 0L ? storedCount : flow) == 0) {
        try {
          try {
            // A static call derives the count from this.date. Because the inner catch swallows
            // every Throwable, a failure here leaves the earlier stored value in place.
            storedCount = (Integer) ReflectionBridge.method(6928921025236022712L, l)
                .invoke(null, ReflectionBridge.args(this.date, fallbackCountKey));
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable ignored) {
        }
      }
      // Applies the skip rule from above; for example, flow 1 and l = 3 give count 0 even when the
      // entry stored 12.
      this.count = skipCount ? 0 : storedCount;
      String name;
      try {
        // The name comes from the combined session rather than from the entry, so session must
        // already be set at this point.
        name = (String) ReflectionBridge.method(6943266552079195173L, l)
            .invoke(this.session, ReflectionBridge.args(nameKey >>> 16, (char) (nameKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The file name is a fixed prefix, the session name and a fixed suffix joined under dir,
      // then made absolute so it no longer depends on the working directory.
      String path = new File(dir, decodeString(-1939180650 - -8891, -1939180650 - -9186, (int) l) + name
          + decodeString(-1939180650 - -8892, 1939180650 - 18216, (int) l)).getAbsolutePath();
      // date is passed in both of the time slots and path in both of the path slots; assetId may
      // be null, as the parameter annotation allows.
      this.file = new AssetLoader(this.session, this.date, this.date, assetId, path, loaderKey, path);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isFlag(long l, char c) {
    return this.flag;
  }

  @Override
  public Record createRecord(long l, String t) {
    // These keys depend on the caller's l, so the reflective members and arguments used here vary
    // with the value passed in.
    long idKey = l ^ 0x59af383e9ed1L;
    long handleKey = l ^ 0x24f678a6fe45L;
    try {
      // Reads a field of this object reflectively, then asks that object for an id string.
      Object source = ReflectionBridge.field(-1858942938642636469L, l).get(this);
      String id;
      try {
        id = (String) ReflectionBridge.method(-2046214956406038556L, l)
            .invoke(source, ReflectionBridge.args(idKey >>> 16, (char) (idKey << 48 >>> 48)));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The caller's t and the looked-up id go into the handle, with date passed for both time
      // slots. Any failure above makes the method return null instead of throwing, so callers must
      // expect null.
      return new SessionHandle(t, id, handleKey, this.date, this.date);
    } catch (Throwable ignore) {
      return null;
    }
  }

  @Override
  public ListPluginModel createMetadata(String d, long id, String t, String n, int size, String product, long ts, String token, String mod) {
    // Only ts is altered, XORed with a fixed constant, and it moves to the fourth slot; all other
    // arguments pass through unchanged in their order.
    return new ListPluginModel(d, id, t, ts ^ 0x1876e3f9ae05L, n, size, product, token, mod);
  }

  @Override
  public PayloadWrapper createFilter() {
    // The lambda returns a boolean for accepted or rejected inputs and reports other outcomes by
    // throwing. Each exception, including CheckResult, is rethrown unwrapped by the final catch.
    return (x) -> {
      try {
        // A fixed l, unlike the caller-supplied l of the other methods, makes every key the same
        // on each invocation.
        long l = 135340712013177L;
        long statusKey = l ^ 0x29c9bf1ee31fL;
        long holderKey = l ^ 0x5ae41c817a53L;
        long idKey = l ^ 0x7bc8f86051bdL;
        long matchKey = l ^ 0x329e92e9b311L;
        long dateKey = l ^ 0x5381f09d77ceL;
        long resultKey = l ^ 0x1821d621aee6L;
        long enabledKey = l ^ 0x46470bba1dfdL;
        long tokenKey = l ^ 0x92a2e2853b8L;
        long tokenValueKey = l ^ 0x74618a7e02b6L;
        long sessionKey = l ^ 0x4d135a1f94a0L;
        long expectedKey = l ^ 0x72ad835ef4bcL;
        // When flow is zero only the instanceof test runs, so a Marker gives true and any other
        // input gives false without a reflective call.
        int flow = FlowGuard.secondary();
        if (flow == 0) {
          return x instanceof Marker;
        }
        // A Marker with a false status is accepted; one with a true status throws
        // UnsupportedException.
        if (x instanceof Marker) {
          boolean e;
          try {
            e = (Boolean) ReflectionBridge.method(3242515802256462785L, l)
                .invoke(x, ReflectionBridge.args(statusKey >>> 16, (char) (statusKey << 48 >>> 48)));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!e) {
            return true;
          }
          throw new UnsupportedException();
        } else if (x instanceof NodeHolder) {
          NodeHolder y = (NodeHolder) x;
          Object holder;
          try {
            holder = ReflectionBridge.method(3175308011383450577L, l)
                .invoke(y, ReflectionBridge.args(holderKey >>> 16, (char) (holderKey << 48 >>> 48)));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Reads a field of this object reflectively; the id it yields is what the holder must
          // match below.
          Object source = ReflectionBridge.field(2981267886114532903L, l).get(this);
          String id;
          try {
            id = (String) ReflectionBridge.method(3239847562832597128L, l)
                .invoke(source, ReflectionBridge.args(idKey >>> 16, (char) (idKey << 48 >>> 48)));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object v;
          try {
            v = ReflectionBridge.method(3175207926885198208L, l)
                .invoke(holder, ReflectionBridge.args(new StringValue(id), matchKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // Anything other than Boolean.TRUE, including null, counts as a mismatch and throws
          // ValidationException.
          if (!Boolean.TRUE.equals(v)) {
            throw new ValidationException(decodeString(-1997506800 + -(char) -25582, 1997506800 + (char) -13127, (int) l));
          }
          boolean e;
          try {
            // Uses the same status call as the Marker branch; a false status accepts the holder
            // right after the id check.
            e = (Boolean) ReflectionBridge.method(3242515802256462785L, l)
                .invoke(x, ReflectionBridge.args(statusKey >>> 16, (char) (statusKey << 48 >>> 48)));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!e) {
            return true;
          }
          Object nullHolder;
          try {
            // The holder is fetched again rather than reused, then tested against a NullValue.
            nullHolder = ReflectionBridge.method(3175308011383450577L, l)
                .invoke(y, ReflectionBridge.args(holderKey >>> 16, (char) (holderKey << 48 >>> 48)));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object nullMatch;
          try {
            nullMatch = ReflectionBridge.method(3175207926885198208L, l)
                .invoke(nullHolder, ReflectionBridge.args(new NullValue(), matchKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // A holder that matches NullValue ends in UnsupportedException.
          if (Boolean.TRUE.equals(nullMatch)) {
            throw new UnsupportedException();
          }
          Date date;
          try {
            // Reached only when the status is true and the holder does not match NullValue.
            date = (Date) ReflectionBridge.method(3176018573402513410L, l)
                .invoke(x, ReflectionBridge.args(dateKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // This path never returns normally: the holder's date is delivered by throwing
          // CheckResult.
          throw new CheckResult(date, resultKey);
        } else if (x instanceof ListPluginModel) {
          // A disabled model is rejected with false. An enabled one is also answered with false
          // only when its token equals the value derived from the current session's id; otherwise
          // it throws ValidationException.
          ListPluginModel y = (ListPluginModel) x;
          boolean enabled;
          try {
            enabled = (Boolean) ReflectionBridge.method(3216425874897284570L, l)
                .invoke(y, ReflectionBridge.args(enabledKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (!enabled) {
            return false;
          }
          String tokenSource;
          try {
            tokenSource = (String) ReflectionBridge.method(3407237971627614806L, l)
                .invoke(y, ReflectionBridge.args(tokenKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // The token is parsed out of the model's own string; a null result skips the comparison
          // and falls through to the ValidationException.
          Token tokenHolder = new Token(tokenSource);
          String token;
          try {
            token = (String) ReflectionBridge.method(3362490793579470083L, l)
                .invoke(tokenHolder, ReflectionBridge.args(tokenValueKey));
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          if (token != null) {
            Object currentSession;
            try {
              // This call runs on this object with sessionKey, and its result's id feeds the
              // static call that yields the expected string q.
              currentSession = ReflectionBridge.method(2980908480856327997L, l)
                  .invoke(this, ReflectionBridge.args(sessionKey));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object sessionId;
            try {
              sessionId = ReflectionBridge.method(3239847562832597128L, l)
                  .invoke(currentSession, ReflectionBridge.args(idKey >>> 16, (char) (idKey << 48 >>> 48)));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            String q;
            try {
              q = (String) ReflectionBridge.method(3401559418041045196L, l)
                  .invoke(null, ReflectionBridge.args(sessionId, expectedKey));
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // Uses token.equals, which is safe here because token was checked non-null above; a
            // null q simply compares unequal.
            boolean a = token.equals(q);
            if (a) {
              return false;
            }
          }
          throw new ValidationException(decodeString(-1997506800 + -(char) -25577, 1997506800 + (char) -19769, (int) l));
        } else {
          // Any other input type is rejected with false and no reflective call.
          return false;
        }
      } catch (Throwable t) {
        // sneakyThrow lets checked exceptions leave a lambda whose interface method declares none.
        throw sneakyThrow(t);
      }
    };
  }

  @Override
  public AssetSource getFile(long l) {
    // Returns the loader made in the constructor; l is ignored.
    return this.file;
  }

  @Override
  public int getCount(long l) {
    return this.count;
  }

  @Override
  @NotNull
  public ChannelInfo getSession(long l) {
    // The null check runs only for l >= 0; a negative l returns the field without any check.
    ChannelInfo value = this.session;
    if (l >= 0L && value == null) {
      throwError(2);
    }
    return value;
  }

  @Override
  @NotNull
  public Date getDate(long l) {
    Date value = this.date;
    // Uses a strict test, so l = 0 returns the field unchecked, while l = 1 with a null date
    // throws IllegalStateException through throwError(3).
    if (l > 0L && value == null) {
      throwError(3);
    }
    return value;
  }

  // Reports a null argument (0, 1) or a null return value (2, 3).
  private static void throwError(int e) {
    // A fixed key, so each code always maps to the same table entries.
    long key = 111130075961443L;
    int flow = FlowGuard.primary();
    String v;
    switch (e) {
      case 2:
      case 3:
        // Codes 2 and 3 share one format template, and every other code uses a second template.
        v = decodeString(-2092139340 - 3283, 2092139340 + 24060, (int) key);
        break;
      default:
        v = decodeString(-2092139340 - 3282, -2092139340 - 27449, (int) key);
    }
    // With flow zero, codes 2 and 3 get two format arguments and the others get three, matching
    // the argument writes below.
    Object[] args = new Object[flow != 0 ? e : e == 2 || e == 3 ? 2 : 3];

    // Slot 0 is filled only when flow is zero; code 1 and codes 2/3 pick their own texts, and code
    // 0 takes the default.
    if (flow == 0) {
      switch (e) {
        case 1:
          args[0] = decodeString(-2092139340 - 3269, -2092139340 - 31068, (int) key);
          break;
        case 2:
        case 3:
          args[0] = decodeString(-2092139340 - 3270, 2092139340 + 28513, (int) key);
          break;
        default:
          args[0] = decodeString(-2092139340 - 3284, -2092139340 - 28759, (int) key);
      }
    }
    // With flow zero each branch breaks after its own write, so codes 0/1, 2 and 3 each get a
    // distinct slot 1. Otherwise the cases fall through and the case 3 text is written last.
    switch (e) {
      default:
        args[1] = decodeString(-2092139340 - 3271, -2092139340 - 20056, (int) key);
        if (flow == 0) {
          break;
        }
        // fall through
      case 2:
        args[1] = decodeString(-2092139340 - 3272, 2092139340 + 4791, (int) key);
        if (flow == 0) {
          break;
        }
        // fall through
      case 3:
        args[1] = decodeString(-2092139340 - 3273, 2092139340 + 193, (int) key);
    }
    // Slot 2 exists only in the three-slot arrays, so only codes other than 2 and 3 write it.
    switch (e) {
      case 2:
      case 3:
        break;
      default:
        args[2] = decodeString(-2092139340 - 3274, 2092139340 + 22031, (int) key);
    }
    String msg = String.format(v, args);
    // Codes 2 and 3 report a null result as IllegalStateException; argument codes 0 and 1 become
    // IllegalArgumentException.
    switch (e) {
      case 2:
      case 3: throw new IllegalStateException(msg);
      default: throw new IllegalArgumentException(msg);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int varA, int varB, int varC) {
    // Only the low 16 bits of varA ^ varC ^ a constant are kept, and the result must land inside
    // the 14 table slots or the array access throws.
    int index = (varA ^ varC ^ 0xfffff784) & 0xFFFF;
    // Each slot is decoded on its first request and served from the cache after that.
    if (ourStrings[index] == null) {
      char[] chars = ourStaticStrings[index].toCharArray();
      // The low byte of the entry's first char selects one of 256 starting keys, so each entry
      // carries its own selector.
      int mod = chars[0] & 0xFF;
      int key1 = 0;
      switch (mod) {
        case 0:
          key1 = 0xC;
          break;
        case 1:
          key1 = 0xD6;
          break;
        case 2:
          key1 = 0x84;
          break;
        case 3:
          key1 = 0x6E;
          break;
        case 4:
          key1 = 0x7C;
          break;
        case 5:
          key1 = 0x39;
          break;
        case 6:
          key1 = 0x5B;
          break;
        case 7:
          key1 = 0x74;
          break;
        case 8:
          key1 = 0xA6;
          break;
        case 9:
          key1 = 0x57;
          break;
        case 10:
          key1 = 0xB7;
          break;
        case 11:
          key1 = 0x08;
          break;
        case 12:
          key1 = 0xFA;
          break;
        case 13:
          key1 = 0xAD;
          break;
        case 14:
          key1 = 0xE8;
          break;
        case 15:
          key1 = 0xE5;
          break;
        case 16:
          key1 = 0xC8;
          break;
        case 17:
          key1 = 0x5E;
          break;
        case 18:
          key1 = 0xDC;
          break;
        case 19:
          key1 = 0x9B;
          break;
        case 20:
          key1 = 0x05;
          break;
        case 21:
          key1 = 0x7D;
          break;
        case 22:
          key1 = 0x92;
          break;
        case 23:
          key1 = 0xF2;
          break;
        case 24:
          key1 = 0x1E;
          break;
        case 25:
          key1 = 0x10;
          break;
        case 26:
          key1 = 0xA0;
          break;
        case 27:
          key1 = 0x88;
          break;
        case 28:
          key1 = 0x80;
          break;
        case 29:
          key1 = 0x0E;
          break;
        case 30:
          key1 = 0x32;
          break;
        case 31:
          key1 = 0xF3;
          break;
        case 32:
          key1 = 0x8D;
          break;
        case 33:
          key1 = 0x12;
          break;
        case 34:
          key1 = 0x5D;
          break;
        case 35:
          key1 = 0x3A;
          break;
        case 36:
          key1 = 0x7B;
          break;
        case 37:
          key1 = 0x45;
          break;
        case 38:
          key1 = 0x4B;
          break;
        case 39:
          key1 = 0x78;
          break;
        case 40:
          key1 = 0xCA;
          break;
        case 41:
          key1 = 0x9D;
          break;
        case 42:
          key1 = 0x8F;
          break;
        case 43:
          key1 = 0xB1;
          break;
        case 44:
          key1 = 0xB5;
          break;
        case 45:
          key1 = 0xFC;
          break;
        case 46:
          key1 = 0x1F;
          break;
        case 47:
          key1 = 0x60;
          break;
        case 48:
          key1 = 0xEA;
          break;
        case 49:
          key1 = 0x35;
          break;
        case 50:
          key1 = 0xC0;
          break;
        case 51:
          key1 = 0xA4;
          break;
        case 52:
          key1 = 0xA7;
          break;
        case 53:
          key1 = 0xB0;
          break;
        case 54:
          key1 = 0x86;
          break;
        case 55:
          key1 = 0x07;
          break;
        case 56:
          key1 = 0x59;
          break;
        case 57:
          key1 = 0xF5;
          break;
        case 58:
          key1 = 0x30;
          break;
        case 59:
          key1 = 0xB3;
          break;
        case 60:
          key1 = 0xE9;
          break;
        case 61:
          key1 = 0xBB;
          break;
        case 62:
          key1 = 0xFB;
          break;
        case 63:
          key1 = 0xA2;
          break;
        case 64:
          key1 = 0x34;
          break;
        case 65:
          key1 = 0xFE;
          break;
        case 66:
          key1 = 0xB4;
          break;
        case 67:
          key1 = 0xA5;
          break;
        case 68:
          key1 = 0x6F;
          break;
        case 69:
          key1 = 0x41;
          break;
        case 70:
          key1 = 0x25;
          break;
        case 71:
          key1 = 0x81;
          break;
        case 72:
          key1 = 0x11;
          break;
        case 73:
          key1 = 0x4C;
          break;
        case 74:
          key1 = 0xF0;
          break;
        case 75:
          key1 = 0x5C;
          break;
        case 76:
          key1 = 0x13;
          break;
        case 77:
          key1 = 0xA9;
          break;
        case 78:
          key1 = 0x09;
          break;
        case 79:
          key1 = 0xB9;
          break;
        case 80:
          key1 = 0xCF;
          break;
        case 81:
          key1 = 0x70;
          break;
        case 82:
          key1 = 0x83;
          break;
        case 83:
          key1 = 0x6C;
          break;
        case 84:
          key1 = 0x24;
          break;
        case 85:
          key1 = 0x5A;
          break;
        case 86:
          key1 = 0xD9;
          break;
        case 87:
          key1 = 0x3E;
          break;
        case 88:
          key1 = 0x14;
          break;
        case 89:
          key1 = 0x77;
          break;
        case 90:
          key1 = 0x4D;
          break;
        case 91:
          key1 = 0x62;
          break;
        case 92:
          key1 = 0x6B;
          break;
        case 93:
          key1 = 0xDF;
          break;
        case 94:
          key1 = 0x0D;
          break;
        case 95:
          key1 = 0x2B;
          break;
        case 96:
          key1 = 0xF6;
          break;
        case 97:
          key1 = 0x47;
          break;
        case 98:
          key1 = 0x6D;
          break;
        case 99:
          key1 = 0xCC;
          break;
        case 100:
          key1 = 0xC1;
          break;
        case 101:
          key1 = 0xB2;
          break;
        case 102:
          key1 = 0xC7;
          break;
        case 103:
          key1 = 0x66;
          break;
        case 104:
          key1 = 0x51;
          break;
        case 105:
          key1 = 0xBA;
          break;
        case 106:
          key1 = 0x94;
          break;
        case 107:
          key1 = 0xEB;
          break;
        case 108:
          key1 = 0xC4;
          break;
        case 109:
          key1 = 0x3C;
          break;
        case 110:
          key1 = 0x95;
          break;
        case 111:
          key1 = 0x43;
          break;
        case 112:
          key1 = 0xAE;
          break;
        case 113:
          key1 = 0x1D;
          break;
        case 114:
          key1 = 0xA1;
          break;
        case 115:
          key1 = 0x21;
          break;
        case 116:
          key1 = 0x2D;
          break;
        case 117:
          key1 = 0xB8;
          break;
        case 118:
          key1 = 0xF1;
          break;
        case 119:
          key1 = 0xAB;
          break;
        case 120:
          key1 = 0x26;
          break;
        case 121:
          key1 = 0xD2;
          break;
        case 122:
          key1 = 0x44;
          break;
        case 123:
          key1 = 0x2F;
          break;
        case 124:
          key1 = 0xE7;
          break;
        case 125:
          key1 = 0x9F;
          break;
        case 126:
          key1 = 0xA3;
          break;
        case 127:
          key1 = 0xAC;
          break;
        case 128:
          key1 = 0x87;
          break;
        case 129:
          key1 = 0x0F;
          break;
        case 130:
          key1 = 0x0B;
          break;
        case 131:
          key1 = 0x55;
          break;
        case 132:
          key1 = 0x61;
          break;
        case 133:
          key1 = 0x19;
          break;
        case 134:
          key1 = 0xCE;
          break;
        case 135:
          key1 = 0x20;
          break;
        case 136:
          key1 = 0x9A;
          break;
        case 137:
          key1 = 0xC9;
          break;
        case 138:
          key1 = 0xBC;
          break;
        case 139:
          key1 = 0x53;
          break;
        case 140:
          key1 = 0x1B;
          break;
        case 141:
          key1 = 0x48;
          break;
        case 142:
          key1 = 0x18;
          break;
        case 143:
          key1 = 0x50;
          break;
        case 144:
          key1 = 0x82;
          break;
        case 145:
          key1 = 0x97;
          break;
        case 146:
          key1 = 0xD8;
          break;
        case 147:
          key1 = 0x9C;
          break;
        case 148:
          key1 = 0xFD;
          break;
        case 149:
          key1 = 0x15;
          break;
        case 150:
          key1 = 0x06;
          break;
        case 151:
          key1 = 0xFF;
          break;
        case 152:
          key1 = 0x67;
          break;
        case 153:
          key1 = 0x9E;
          break;
        case 154:
          key1 = 0x91;
          break;
        case 155:
          key1 = 0x69;
          break;
        case 156:
          key1 = 0xE1;
          break;
        case 157:
          key1 = 0x64;
          break;
        case 158:
          key1 = 0xEE;
          break;
        case 159:
          key1 = 0x58;
          break;
        case 160:
          key1 = 0xC2;
          break;
        case 161:
          key1 = 0xDB;
          break;
        case 162:
          key1 = 0x7E;
          break;
        case 163:
          key1 = 0x90;
          break;
        case 164:
          key1 = 0x68;
          break;
        case 165:
          key1 = 0x99;
          break;
        case 166:
          key1 = 0x03;
          break;
        case 167:
          key1 = 0x1A;
          break;
        case 168:
          key1 = 0xC5;
          break;
        case 169:
          key1 = 0x00;
          break;
        case 170:
          key1 = 0x8E;
          break;
        case 171:
          key1 = 0x31;
          break;
        case 172:
          key1 = 0x16;
          break;
        case 173:
          key1 = 0xED;
          break;
        case 174:
          key1 = 0xCB;
          break;
        case 175:
          key1 = 0x28;
          break;
        case 176:
          key1 = 0x27;
          break;
        case 177:
          key1 = 0xBF;
          break;
        case 178:
          key1 = 0x40;
          break;
        case 179:
          key1 = 0x42;
          break;
        case 180:
          key1 = 0x38;
          break;
        case 181:
          key1 = 0x76;
          break;
        case 182:
          key1 = 0x2C;
          break;
        case 183:
          key1 = 0x7F;
          break;
        case 184:
          key1 = 0x2A;
          break;
        case 185:
          key1 = 0x79;
          break;
        case 186:
          key1 = 0x63;
          break;
        case 187:
          key1 = 0x71;
          break;
        case 188:
          key1 = 0xD3;
          break;
        case 189:
          key1 = 0xE3;
          break;
        case 190:
          key1 = 0xF4;
          break;
        case 191:
          key1 = 0xE2;
          break;
        case 192:
          key1 = 0xD4;
          break;
        case 193:
          key1 = 0x4A;
          break;
        case 194:
          key1 = 0x46;
          break;
        case 195:
          key1 = 0x49;
          break;
        case 196:
          key1 = 0xD7;
          break;
        case 197:
          key1 = 0x8B;
          break;
        case 198:
          key1 = 0x96;
          break;
        case 199:
          key1 = 0xDE;
          break;
        case 200:
          key1 = 0xF7;
          break;
        case 201:
          key1 = 0x33;
          break;
        case 202:
          key1 = 0x37;
          break;
        case 203:
          key1 = 0x23;
          break;
        case 204:
          key1 = 0xD1;
          break;
        case 205:
          key1 = 0xA8;
          break;
        case 206:
          key1 = 0x8C;
          break;
        case 207:
          key1 = 0x65;
          break;
        case 208:
          key1 = 0x36;
          break;
        case 209:
          key1 = 0xE4;
          break;
        case 210:
          key1 = 0xCD;
          break;
        case 211:
          key1 = 0x02;
          break;
        case 212:
          key1 = 0x52;
          break;
        case 213:
          key1 = 0x3D;
          break;
        case 214:
          key1 = 0x89;
          break;
        case 215:
          key1 = 0x7A;
          break;
        case 216:
          key1 = 0x93;
          break;
        case 217:
          key1 = 0x72;
          break;
        case 218:
          key1 = 0x2E;
          break;
        case 219:
          key1 = 0x04;
          break;
        case 220:
          key1 = 0xEC;
          break;
        case 221:
          key1 = 0x1C;
          break;
        case 222:
          key1 = 0xAF;
          break;
        case 223:
          key1 = 0xF8;
          break;
        case 224:
          key1 = 0x73;
          break;
        case 225:
          key1 = 0xD0;
          break;
        case 226:
          key1 = 0xC3;
          break;
        case 227:
          key1 = 0x3F;
          break;
        case 228:
          key1 = 0xB6;
          break;
        case 229:
          key1 = 0xEF;
          break;
        case 230:
          key1 = 0x56;
          break;
        case 231:
          key1 = 0x3B;
          break;
        case 232:
          key1 = 0x0A;
          break;
        case 233:
          key1 = 0x54;
          break;
        case 234:
          key1 = 0x22;
          break;
        case 235:
          key1 = 0xBD;
          break;
        case 236:
          key1 = 0xBE;
          break;
        case 237:
          key1 = 0xE0;
          break;
        case 238:
          key1 = 0x98;
          break;
        case 239:
          key1 = 0xD5;
          break;
        case 240:
          key1 = 0xDA;
          break;
        case 241:
          key1 = 0x4E;
          break;
        case 242:
          key1 = 0x8A;
          break;
        case 243:
          key1 = 0x6A;
          break;
        case 244:
          key1 = 0x29;
          break;
        case 245:
          key1 = 0xE6;
          break;
        case 246:
          key1 = 0x17;
          break;
        case 247:
          key1 = 0xAA;
          break;
        case 248:
          key1 = 0xC6;
          break;
        case 249:
          key1 = 0xF9;
          break;
        case 250:
          key1 = 0x01;
          break;
        case 251:
          key1 = 0x85;
          break;
        case 252:
          key1 = 0xDD;
          break;
        case 253:
          key1 = 0x5F;
          break;
        case 254:
          key1 = 0x4F;
          break;
        case 255:
          key1 = 0x75;
      }

      int j = key1;
      // Two running bytes seed from the low and high byte of varB ^ varC, minus key1 and wrapped
      // into 0..255. For example, bits 0x1234 and a key1 of 0x40 give a = 0x34 - 0x40 + 256 = 244
      // and b = 0x12 - 0x40 + 256 = 210.
      int a = ((varB ^ varC) & 0xFF) - j;
      if (a < 0) {
        a += 256;
      }

      int b = (((varB ^ varC) & 0xFFFF) >>> 8) - j;
      if (b < 0) {
        b += 256;
      }

      // Even positions use a and odd positions use b. After each XOR the byte is rotated left by 5
      // within 8 bits and mixed with the char just produced, so decoding must run left to right
      // and a change to one char alters everything after it on that side.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] ^= a;
          a = (a << 5 | a >>> 3) ^ chars[i];
          a &= 0xFF;
        }
        else {
          chars[i] ^= b;
          b = (b << 5 | b >>> 3) ^ chars[i];
          b &= 0xFF;
        }
      }
      // Interning makes repeated lookups of the same slot return the identical String instance.
      ourStrings[index] = new String(chars).intern();
    }

    return ourStrings[index];
  }
  /**
   * Raw masked entries, filled once by the static initializer and then only read.
   */
  private final static String[] ourStaticStrings;
  /**
   * Lazily filled cache of decoded entries, parallel to the raw table and of the same length, 14.
   */
  private final static String[] ourStrings = new String[14];

  static {
    // The second call starts at the offset the first returns, so the two blobs fill consecutive
    // slots without overlap.
    ourStaticStrings = new String[14];
    int next = extraction(ourStaticStrings, "", 8, 33, 0);
    extraction(ourStaticStrings, "", 21, 21, next);
  }

  // Splits a blob into segments (the first of a fixed length, each further one
  // prefixed by its length char), unmasks them and stores them from offset on.
  private static int extraction(String[] target, String blob, int firstLength, int key, int offset) {
    // Returns the next free slot index so that a following call can continue filling the same
    // array.
    int length = blob.length();
    int segmentLength = firstLength;
    // Starting at -1 means the increment at the top of the loop lands the first segment at 0,
    // while every later segment skips past its length char.
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask repeats every seven chars, and each char is XORed with key ^ mask. For example,
        // with key 33 the char at index 1 is XORed with 33 ^ 0x4A = 0x6B.
        switch (i % 7) {
          case 0:
            mask = 0x01;
            break;
          case 1:
            mask = 0x4A;
            break;
          case 2:
            mask = 0x03;
            break;
          case 3:
            mask = 0x34;
            break;
          case 4:
            mask = 0x24;
            break;
          case 5:
            mask = 0x4A;
            break;
          default:
            mask = 0x7B;
        }
        chars[i] ^= key ^ mask;
        i++;
      } while (i < chars.length);

      target[offset++] = new String(chars).intern();

      // After a segment, pos points at the next length char, e.g. firstLength 8 covers chars 0..7
      // and leaves pos at 8. If pos reaches the end, the method stops; otherwise the char at pos
      // gives the next segment's length.
      pos += segmentLength;
      if (pos >= length) {
        return offset;
      }
      segmentLength = blob.charAt(pos);
    }
  }
}
