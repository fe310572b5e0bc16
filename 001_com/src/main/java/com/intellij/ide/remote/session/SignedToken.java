package com.intellij.ide.remote.session;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.dialogs.AccountState;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignedToken {
  private static final Property2<String> headerKey;
  private static final Property2<String> payloadKey;
  private static final Property2<String> signatureKey;
  private static final Property2<Number> lifetimeKey;
  private static final Property2<String> claimKey;
  private static final Property2<String> audienceKey;
  private static final Property2<String> issuerKey;
  private static final Property2<String> subjectKey;
  private static final Property2<String> keyIdKey;

  private final long expiry;
  private final @NotNull Map<String, String> claims;
  private final String subject;
  private final String audience;
  private final String issuer;
  private final String keyId;
  private final long lifetimeSeconds;

  private static final String[] encodedStrings;
  private static final String[] internedStrings;

  SignedToken(long expiry, String claimValue, @Nullable String subject, String audience, String issuer, long key, String keyId, long lifetimeSeconds) {
    this(expiry, claimValue == null ?
                    Collections.emptyMap() :
                    Map.of(decodeString(633461310 + (char) -19892, -633461310 + -(char) -17101, (int) key), claimValue),
        subject, audience, issuer, key ^ 0x588C4096F7D8L, keyId, lifetimeSeconds);
  }

  SignedToken(long key, @NotNull Map claims) {
    this(0L, copyClaims(claims), null, null, null, key ^ 0x484CBADF0F62L, null, 3600L);
  }

  private SignedToken(long expiry, @NotNull Map claims, @Nullable String subject, String audience, String issuer, long key, String keyId, long lifetimeSeconds) {
    if (claims == null) {
      fail(1);
    }

    this.expiry = Math.max(expiry, 0L);
    this.claims = claims;
    this.subject = subject;
    this.audience = audience;
    this.issuer = issuer;
    this.keyId = keyId;
    this.lifetimeSeconds = lifetimeSeconds;
  }

  private static Map copyClaims(Map claims) {
    if (claims == null) {
      fail(0);
    }

    return Map.copyOf(claims);
  }

  public boolean isIncomplete(long key) {
    try {
      final boolean strict = FeatureFlags.isStrict();
      Object value = this;
      if (key >= 0L) {
        if (strict) {
          final Object target = ReflectionBridge.field(-3684928111947880406L, key).get(this);
          final Object[] args = ReflectionBridge.noArgs();
          final Method method = ReflectionBridge.method(-3585316920735765208L, key);
          final boolean done;
          try {
            done = (Boolean) method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (done) {
            return false;
          }
        }
        value = ReflectionBridge.field(-3684849603832655027L, key).get(this);
      }
      String current = (String) value;
      if (key > 0L && strict) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionBridge.field(-3684202878865204252L, key).get(this);
      }
      if (key > 0L && strict) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionBridge.field(-3684088023689843442L, key).get(this);
      }
      if (strict) {
        if (current != null) {
          return false;
        }
        current = (String) ReflectionBridge.field(-3684072939674782881L, key).get(this);
      }
      return current == null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public @NotNull Map getClaims(long key) {
    try {
      final Map claims = (Map) ReflectionBridge.field(2007735746761015082L, key).get(this);
      if (key > 0L && claims == null) {
        final Object[] args = ReflectionBridge.args(2);
        final Method method = ReflectionBridge.method(2004649313478908398L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return claims;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getAudience(long key) {
    try {
      final Object target = ReflectionBridge.field(-6821053288984050272L, key).get(this);
      final Object[] args = ReflectionBridge.args(decodeString(2095285020 - 32652, -2095285020 - -27840, (int) key));
      final Method method = ReflectionBridge.method(-6655931894315112720L, key);
      try {
        return (String) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public @Nullable String getSubject(long key, char salt) {
    try {
      return (String) ReflectionBridge.field(-4642750023070998528L, key << 16 | (long) salt << 48 >>> 48).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getIssuer(long key, char salt) {
    try {
      return (String) ReflectionBridge.field(2229949663464278473L, key << 16 | (long) salt << 48 >>> 48).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getKeyId(long key) {
    try {
      return (String) ReflectionBridge.field(322641798414460331L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String getSignature(long key) {
    try {
      return (String) ReflectionBridge.field(7835946510307791678L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public long getExpiry(long key) {
    try {
      return ReflectionBridge.field(7965641583156135046L, key).getLong(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public long getAgeNanos(long key) {
    try {
      final TimeUnit unit = TimeUnit.NANOSECONDS;
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(1719129002711197331L, key);
      final long now;
      try {
        now = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(now - ReflectionBridge.field(1525674507050228638L, key).getLong(this));
      method = ReflectionBridge.method(1718891681635953221L, key);
      try {
        return (Long) method.invoke(unit, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public @Nullable AccountState toToken(long key, char salt) {
    try {
      final long mixed = key << 16 | (long) salt << 48 >>> 48;
      final Object[] args = ReflectionBridge.args(ReflectionBridge.field(7548740223867909971L, mixed).get(this), mixed ^ 0x2EBF59495836L);
      final Method method = ReflectionBridge.method(7539468955041034651L, mixed);
      try {
        return (AccountState) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static @Nullable AccountState parseToken(String compact, long key) {
    final long parseKey = key ^ 0x532E6D2403C8L;
    final long readKey = key ^ 0x1C77C45BA860L;

    try {
      if (compact == null) {
        return null;
      }
      final String[] parts = compact.split(decodeString(1883606970 + 631, 1883606970 + 3487, (int) key));
      if (parts.length != 3) {
        return null;
      }
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(3606419955511915525L, key);
      final Object decoder = method.invoke(null, args);
      args = ReflectionBridge.args(parts[1].getBytes(StandardCharsets.UTF_8));
      method = ReflectionBridge.method(3606535170099851198L, key);
      final byte[] decoded = (byte[]) method.invoke(decoder, args);
      args = ReflectionBridge.args(parseKey, new String(decoded, StandardCharsets.UTF_8));
      method = ReflectionBridge.method(3607229672102981176L, key);
      final JsonDocument head = (JsonDocument) method.invoke(null, args);
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(3527789350327519173L, key).get(null));
      method = ReflectionBridge.method(3607355602821910444L, key);
      final String subject = (String) method.invoke(head, args);
      Object value = subject;
      if (key > 0L) {
        if (value == null) {
          return null;
        }
        args = ReflectionBridge.args(readKey, ReflectionBridge.field(3527946455909310563L, key).get(null));
        method = ReflectionBridge.method(3607355602821910444L, key);
        value = method.invoke(head, args);
      }
      final String payload = (String) value;
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(3527927295545910416L, key).get(null));
      method = ReflectionBridge.method(3607355602821910444L, key);
      final String signature = (String) method.invoke(head, args);
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(3527520919774855754L, key).get(null));
      method = ReflectionBridge.method(3607355602821910444L, key);
      final String claim = (String) method.invoke(head, args);
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(3527444521853283505L, key).get(null));
      method = ReflectionBridge.method(3607355602821910444L, key);
      final String issuer = (String) method.invoke(head, args);
      return new ParsedToken(subject, compact, signature, claim, payload, issuer);
    } catch (Throwable ignore) {
      return null;
    }
  }

  public SignedToken copyWith(String claimValue, long key, String audience, Number exp) {
    try {
      final long readKey = key ^ 0x4BD58E283036L;
      final long ctorKey = key ^ 0x4E1DD709BF2DL;
      final long stamp;
      if (claimValue != null) {
        final Object[] args = ReflectionBridge.noArgs();
        final Method method = ReflectionBridge.method(-7812077680454163747L, key);
        try {
          stamp = (Long) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        stamp = ReflectionBridge.field(-7970748037059272752L, key).getLong(this);
      }
      final String value;
      if (claimValue != null) {
        value = claimValue;
      } else {
        final Object[] args = ReflectionBridge.args(readKey);
        final Method method = ReflectionBridge.method(-7790714667885603614L, key);
        try {
          value = (String) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return new SignedToken(
          stamp,
          value,
          (String) ReflectionBridge.field(-7971157688327434511L, key).get(this),
          audience != null ? audience :
              (String) ReflectionBridge.field(-7970492150329981352L, key).get(this),
          (String) ReflectionBridge.field(-7970395076914548558L, key).get(this),
          ctorKey,
          (String) ReflectionBridge.field(-7970384322429423901L, key).get(this),
          exp != null ? exp.longValue() :
              ReflectionBridge.field(-7970308039841612946L, key).getLong(this));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static SignedToken copyWithJson(SignedToken original, long key, char salt, String json) {
    try {
      final long mixed = key << 16 | (long) salt << 48 >>> 48;
      final long parseKey = mixed ^ 0x1AE294B08BDDL;
      final long readKey = mixed ^ 0x55BB3DCF2075L;
      final long copyKey = mixed ^ 0x261E7B1A2981L;

      Object[] args = ReflectionBridge.args(parseKey, json);
      Method method = ReflectionBridge.method(-5036645567570713043L, mixed);
      final JsonDocument head;
      try {
        head = (JsonDocument) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(-5124145494398208053L, mixed).get(null));
      method = ReflectionBridge.method(-5036520809646815303L, mixed);
      final String payload;
      try {
        payload = (String) method.invoke(head, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(-5124085065254747524L, mixed).get(null));
      method = ReflectionBridge.method(-5036520809646815303L, mixed);
      final String headerPayload;
      try {
        headerPayload = (String) method.invoke(head, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(-5123982752822771089L, mixed).get(null));
      method = ReflectionBridge.method(-5036520809646815303L, mixed);
      final Object expPayload;
      try {
        expPayload = method.invoke(head, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ReflectionBridge.args(payload, copyKey, headerPayload, (Number) expPayload);
      method = ReflectionBridge.method(-5121701248863772212L, mixed);
      try {
        return (SignedToken) method.invoke(original, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static SignedToken create(String json, long key, char salt, String issuer, String keyId) {
    try {
      final long mixed = key << 16 | (long) salt << 48 >>> 48;
      final long parseKey = mixed ^ 0x3C6DDFF5239AL;
      final long readKey = mixed ^ 0x7334768A8832L;
      final long ctorKey = mixed ^ 0x4E8CE7563EEBL;
      final boolean lenient = FeatureFlags.isLenient();

      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(1320658790858236699L, mixed);
      final long now;
      try {
        now = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(parseKey, json);
      method = ReflectionBridge.method(1323243577800871530L, mixed);
      final JsonDocument head;
      try {
        head = (JsonDocument) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(readKey, ReflectionBridge.field(1199160766431518604L, mixed).get(null));
      method = ReflectionBridge.method(1323365105649725438L, mixed);
      final String claimValue;
      try {
        claimValue = (String) method.invoke(head, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String audience = claimValue;
      if (!lenient) {
        if (audience == null) {
          return null;
        }
        args = ReflectionBridge.args(readKey, ReflectionBridge.field(1199278320728861243L, mixed).get(null));
        method = ReflectionBridge.method(1323365105649725438L, mixed);
        try {
          audience = (String) method.invoke(head, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object lifetime = audience;
      if (!lenient) {
        if (lifetime == null) {
          return null;
        }
        args = ReflectionBridge.args(readKey, ReflectionBridge.field(1199314688492497448L, mixed).get(null));
        method = ReflectionBridge.method(1323365105649725438L, mixed);
        try {
          lifetime = method.invoke(head, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      final Number expPayload = (Number) lifetime;

      args = ReflectionBridge.args(readKey, ReflectionBridge.field(1201139027627343312L, mixed).get(null));
      method = ReflectionBridge.method(1323365105649725438L, mixed);
      final String subject;
      try {
        subject = (String) method.invoke(head, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final long lifetimeSeconds = expPayload != null ? expPayload.longValue() : 3600L;

      return new SignedToken(
          now,
          claimValue,
          subject,
          audience,
          issuer,
          ctorKey,
          keyId,
          lifetimeSeconds
      );
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String toString() {
    try {
      final long key = 51684492016469L;
      final Object[] args = ReflectionBridge.args(key ^ 0x51C738D5D946L);
      final Method method = ReflectionBridge.method(8832060641389657490L, key);
      final String claim;
      try {
        claim = (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return claim + "" +
          (String) ReflectionBridge.field(8651652664110835585L, key).get(this) + "" +
          (String) ReflectionBridge.field(8652265411459886888L, key).get(this) + "" +
          (String) ReflectionBridge.field(8652380232403229122L, key).get(this) + "" +
          (String) ReflectionBridge.field(8652430432362399635L, key).get(this) + "" +
          ReflectionBridge.field(8652502310845485598L, key).getLong(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      final long key = 89347346952158L;
      final boolean lenient = FeatureFlags.isLenient();
      Object other = this;
      if (!lenient) {
        if (this == o) return true;
        other = o;
      }
      if (other == null) return false;
      Object candidate = getClass();
      if (!lenient) {
        if (candidate != o.getClass()) return false;
        candidate = o;
      }

      final var that = (SignedToken) candidate;

      final long mine = ReflectionBridge.field(7825183853048759957L, key).getLong(this);
      final long theirs = ReflectionBridge.field(7825183853048759957L, key).getLong(that);
      int b = mine < theirs ? -1 : mine == theirs ? 0 : 1;
      if (!lenient) {
        if (b != 0) return false;
        b = ((Map) ReflectionBridge.field(7826112282787858541L, key).get(this))
            .equals((Map) ReflectionBridge.field(7826112282787858541L, key).get(that)) ? 1 : 0;
      }
      if (!lenient) {
        if (b == 0) return false;
        final Object[] args = ReflectionBridge.args(ReflectionBridge.field(7826031300766757642L, key).get(this),
            ReflectionBridge.field(7826031300766757642L, key).get(that));
        final Method method = ReflectionBridge.method(7948387429057272510L, key);
        try {
          b = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!lenient) {
        if (b == 0) return false;
        final Object[] args = ReflectionBridge.args(ReflectionBridge.field(7825140484352654243L, key).get(this),
            ReflectionBridge.field(7825140484352654243L, key).get(that));
        final Method method = ReflectionBridge.method(7948387429057272510L, key);
        try {
          b = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!lenient) {
        if (b == 0) return false;
        final Object[] args = ReflectionBridge.args(ReflectionBridge.field(7825026041355210057L, key).get(this),
            ReflectionBridge.field(7825026041355210057L, key).get(that));
        final Method method = ReflectionBridge.method(7948387429057272510L, key);
        try {
          b = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!lenient) {
        if (b == 0) return false;
        final Object[] args = ReflectionBridge.args(ReflectionBridge.field(7825257110502150936L, key).get(this),
            ReflectionBridge.field(7825257110502150936L, key).get(that));
        final Method method = ReflectionBridge.method(7948387429057272510L, key);
        try {
          b = ((Boolean) method.invoke(null, args)) ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (lenient) {
        return (b & 1) != 0;
      }
      return b != 0;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public int hashCode() {
    try {
      final long key = 42122967257039L;
      final Object[] args = ReflectionBridge.args(new Object[]{});
      final Method method = ReflectionBridge.method(902961523655708192L, key);
      try {
        return (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static {
    try {
      long key = 24923909529409L;
      // unpacks the length-prefixed string table, one block per XOR key
      String[] decoded = new String[19];
      int count = 0;
      String data = "";
      int length = data.length();
      char chunk = '\r';
      int offset = -1;
      int xorKey = 82;
      boolean lastBlock = false;
      while (true) {
        offset++;
        char[] c = data.substring(offset, offset + chunk).toCharArray();
        int index = 0;
        do {
          final int mask;
          switch (index % 7) {
            case 0: {
              mask = 119;
              break;
            }
            case 1: {
              mask = 21;
              break;
            }
            case 2: {
              mask = 17;
              break;
            }
            case 3: {
              mask = 58;
              break;
            }
            case 4: {
              mask = 93;
              break;
            }
            case 5: {
              mask = 91;
              break;
            }
            default: {
              mask = 66;
              break;
            }
          }
          c[index] ^= xorKey ^ mask;
          index++;
        } while (index < c.length);
        decoded[count++] = new String(c).intern();
        if ((offset += chunk) < length) {
          chunk = data.charAt(offset);
          continue;
        }
        if (lastBlock) {
          break;
        }
        data = "";
        length = data.length();
        chunk = '\u000e';
        offset = -1;
        xorKey = 99;
        lastBlock = true;
      }
      encodedStrings = decoded;
      internedStrings = new String[19];

      Object[] args = ReflectionBridge.args(decodeString(-214299450 - 19974, 214299450 + 16246, (int) key), String.class);
      Method m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        headerKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19967, -214299450 - 12718, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        payloadKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19968, -214299450 - 22688, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        signatureKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19969, 214299450 + 31360, (int) key), Number.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        lifetimeKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19970, 214299450 + 15310, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        claimKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19963, -214299450 - 7740, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        audienceKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19964, 214299450 + (char) -31244, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        issuerKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19965, 214299450 + 23909, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        subjectKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionBridge.args(decodeString(-214299450 - 19966, 214299450 + 27536, (int) key), String.class);
      m = ReflectionBridge.method(2199975285882703290L, key);
      try {
        keyIdKey = (Property2) m.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // decodes one entry of the string table and caches the result
  private static String decodeString(int index, int seed, int salt) {
    final int slot = (index ^ salt ^ 0xFFFFA182) & 0xFFFF;
    if (internedStrings[slot] == null) {
      final char[] chars = encodedStrings[slot].toCharArray();
      final int shift = switch (chars[0] & 0xFF) {
        case 0: {
          int l = 189;
          yield l;
        }
        case 1: {
          int l = 43;
          yield l;
        }
        case 2: {
          int l = 93;
          yield l;
        }
        case 3: {
          int l = 36;
          yield l;
        }
        case 4: {
          int l = 195;
          yield l;
        }
        case 5: {
          int l = 175;
          yield l;
        }
        case 6: {
          int l = 14;
          yield l;
        }
        case 7: {
          int l = 56;
          yield l;
        }
        case 8: {
          int l = 90;
          yield l;
        }
        case 9: {
          int l = 111;
          yield l;
        }
        case 10: {
          int l = 33;
          yield l;
        }
        case 11: {
          int l = 115;
          yield l;
        }
        case 12: {
          int l = 213;
          yield l;
        }
        case 13: {
          int l = 209;
          yield l;
        }
        case 14: {
          int l = 245;
          yield l;
        }
        case 15: {
          int l = 232;
          yield l;
        }
        case 16: {
          int l = 196;
          yield l;
        }
        case 17: {
          int l = 123;
          yield l;
        }
        case 18: {
          int l = 155;
          yield l;
        }
        case 19: {
          int l = 62;
          yield l;
        }
        case 20: {
          int l = 8;
          yield l;
        }
        case 21: {
          int l = 194;
          yield l;
        }
        case 22: {
          int l = 47;
          yield l;
        }
        case 23: {
          int l = 219;
          yield l;
        }
        case 24: {
          int l = 97;
          yield l;
        }
        case 25: {
          int l = 52;
          yield l;
        }
        case 26: {
          int l = 120;
          yield l;
        }
        case 27: {
          int l = 61;
          yield l;
        }
        case 28: {
          int l = 144;
          yield l;
        }
        case 29: {
          int l = 237;
          yield l;
        }
        case 30: {
          int l = 171;
          yield l;
        }
        case 31: {
          int l = 83;
          yield l;
        }
        case 32: {
          int l = 202;
          yield l;
        }
        case 33: {
          int l = 58;
          yield l;
        }
        case 34: {
          int l = 81;
          yield l;
        }
        case 35: {
          int l = 240;
          yield l;
        }
        case 36: {
          int l = 39;
          yield l;
        }
        case 37: {
          int l = 9;
          yield l;
        }
        case 38: {
          int l = 5;
          yield l;
        }
        case 39: {
          int l = 248;
          yield l;
        }
        case 40: {
          int l = 254;
          yield l;
        }
        case 41: {
          int l = 53;
          yield l;
        }
        case 42: {
          int l = 239;
          yield l;
        }
        case 43: {
          int l = 164;
          yield l;
        }
        case 44: {
          int l = 13;
          yield l;
        }
        case 45: {
          int l = 192;
          yield l;
        }
        case 46: {
          int l = 211;
          yield l;
        }
        case 47: {
          int l = 109;
          yield l;
        }
        case 48: {
          int l = 146;
          yield l;
        }
        case 49: {
          int l = 154;
          yield l;
        }
        case 50: {
          int l = 57;
          yield l;
        }
        case 51: {
          int l = 244;
          yield l;
        }
        case 52: {
          int l = 226;
          yield l;
        }
        case 53: {
          int l = 242;
          yield l;
        }
        case 54: {
          int l = 157;
          yield l;
        }
        case 55: {
          int l = 193;
          yield l;
        }
        case 56: {
          int l = 37;
          yield l;
        }
        case 57: {
          int l = 184;
          yield l;
        }
        case 58: {
          int l = 107;
          yield l;
        }
        case 59: {
          int l = 28;
          yield l;
        }
        case 60: {
          int l = 230;
          yield l;
        }
        case 61: {
          int l = 177;
          yield l;
        }
        case 62: {
          int l = 220;
          yield l;
        }
        case 63: {
          int l = 10;
          yield l;
        }
        case 64: {
          int l = 163;
          yield l;
        }
        case 65: {
          int l = 243;
          yield l;
        }
        case 66: {
          int l = 255;
          yield l;
        }
        case 67: {
          int l = 50;
          yield l;
        }
        case 68: {
          int l = 238;
          yield l;
        }
        case 69: {
          int l = 12;
          yield l;
        }
        case 70: {
          int l = 134;
          yield l;
        }
        case 71: {
          int l = 117;
          yield l;
        }
        case 72: {
          int l = 112;
          yield l;
        }
        case 73: {
          int l = 128;
          yield l;
        }
        case 74: {
          int l = 74;
          yield l;
        }
        case 75: {
          int l = 18;
          yield l;
        }
        case 76: {
          int l = 44;
          yield l;
        }
        case 77: {
          int l = 102;
          yield l;
        }
        case 78: {
          int l = 4;
          yield l;
        }
        case 79: {
          int l = 172;
          yield l;
        }
        case 80: {
          int l = 212;
          yield l;
        }
        case 81: {
          int l = 140;
          yield l;
        }
        case 82: {
          int l = 181;
          yield l;
        }
        case 83: {
          int l = 169;
          yield l;
        }
        case 84: {
          int l = 204;
          yield l;
        }
        case 85: {
          int l = 178;
          yield l;
        }
        case 86: {
          int l = 55;
          yield l;
        }
        case 87: {
          int l = 40;
          yield l;
        }
        case 88: {
          int l = 216;
          yield l;
        }
        case 89: {
          int l = 23;
          yield l;
        }
        case 90: {
          int l = 138;
          yield l;
        }
        case 91: {
          int l = 86;
          yield l;
        }
        case 92: {
          int l = 41;
          yield l;
        }
        case 93: {
          int l = 26;
          yield l;
        }
        case 94: {
          int l = 59;
          yield l;
        }
        case 95: {
          int l = 106;
          yield l;
        }
        case 96: {
          int l = 158;
          yield l;
        }
        case 97: {
          int l = 132;
          yield l;
        }
        case 98: {
          int l = 108;
          yield l;
        }
        case 99: {
          int l = 214;
          yield l;
        }
        case 100: {
          int l = 73;
          yield l;
        }
        case 101: {
          int l = 30;
          yield l;
        }
        case 102: {
          int l = 95;
          yield l;
        }
        case 103: {
          int l = 105;
          yield l;
        }
        case 104: {
          int l = 182;
          yield l;
        }
        case 105: {
          int l = 191;
          yield l;
        }
        case 106: {
          int l = 75;
          yield l;
        }
        case 107: {
          int l = 165;
          yield l;
        }
        case 108: {
          int l = 6;
          yield l;
        }
        case 109: {
          int l = 63;
          yield l;
        }
        case 110: {
          int l = 2;
          yield l;
        }
        case 111: {
          int l = 253;
          yield l;
        }
        case 112: {
          int l = 22;
          yield l;
        }
        case 113: {
          int l = 19;
          yield l;
        }
        case 114: {
          int l = 222;
          yield l;
        }
        case 115: {
          int l = 205;
          yield l;
        }
        case 116: {
          int l = 76;
          yield l;
        }
        case 117: {
          int l = 187;
          yield l;
        }
        case 118: {
          int l = 143;
          yield l;
        }
        case 119: {
          int l = 100;
          yield l;
        }
        case 120: {
          int l = 45;
          yield l;
        }
        case 121: {
          int l = 91;
          yield l;
        }
        case 122: {
          int l = 179;
          yield l;
        }
        case 123: {
          int l = 85;
          yield l;
        }
        case 124: {
          int l = 118;
          yield l;
        }
        case 125: {
          int l = 49;
          yield l;
        }
        case 126: {
          int l = 84;
          yield l;
        }
        case 127: {
          int l = 82;
          yield l;
        }
        case 128: {
          int l = 88;
          yield l;
        }
        case 129: {
          int l = 78;
          yield l;
        }
        case 130: {
          int l = 32;
          yield l;
        }
        case 131: {
          int l = 142;
          yield l;
        }
        case 132: {
          int l = 162;
          yield l;
        }
        case 133: {
          int l = 96;
          yield l;
        }
        case 134: {
          int l = 79;
          yield l;
        }
        case 135: {
          int l = 69;
          yield l;
        }
        case 136: {
          int l = 16;
          yield l;
        }
        case 137: {
          int l = 20;
          yield l;
        }
        case 138: {
          int l = 38;
          yield l;
        }
        case 139: {
          int l = 139;
          yield l;
        }
        case 140: {
          int l = 150;
          yield l;
        }
        case 141: {
          int l = 48;
          yield l;
        }
        case 142: {
          int l = 228;
          yield l;
        }
        case 143: {
          int l = 68;
          yield l;
        }
        case 144: {
          int l = 234;
          yield l;
        }
        case 145: {
          int l = 121;
          yield l;
        }
        case 146: {
          int l = 11;
          yield l;
        }
        case 147: {
          int l = 210;
          yield l;
        }
        case 148: {
          int l = 207;
          yield l;
        }
        case 149: {
          int l = 31;
          yield l;
        }
        case 150: {
          int l = 114;
          yield l;
        }
        case 151: {
          int l = 223;
          yield l;
        }
        case 152: {
          int l = 241;
          yield l;
        }
        case 153: {
          int l = 80;
          yield l;
        }
        case 154: {
          int l = 252;
          yield l;
        }
        case 155: {
          int l = 137;
          yield l;
        }
        case 156: {
          int l = 24;
          yield l;
        }
        case 157: {
          int l = 167;
          yield l;
        }
        case 158: {
          int l = 233;
          yield l;
        }
        case 159: {
          int l = 60;
          yield l;
        }
        case 160: {
          int l = 124;
          yield l;
        }
        case 161: {
          int l = 227;
          yield l;
        }
        case 162: {
          int l = 201;
          yield l;
        }
        case 163: {
          int l = 46;
          yield l;
        }
        case 164: {
          int l = 246;
          yield l;
        }
        case 165: {
          int l = 235;
          yield l;
        }
        case 166: {
          int l = 225;
          yield l;
        }
        case 167: {
          int l = 54;
          yield l;
        }
        case 168: {
          int l = 148;
          yield l;
        }
        case 169: {
          int l = 72;
          yield l;
        }
        case 170: {
          int l = 159;
          yield l;
        }
        case 171: {
          int l = 99;
          yield l;
        }
        case 172: {
          int l = 174;
          yield l;
        }
        case 173: {
          int l = 51;
          yield l;
        }
        case 174: {
          int l = 3;
          yield l;
        }
        case 175: {
          int l = 116;
          yield l;
        }
        case 176: {
          int l = 208;
          yield l;
        }
        case 177: {
          int l = 87;
          yield l;
        }
        case 178: {
          int l = 151;
          yield l;
        }
        case 179: {
          int l = 131;
          yield l;
        }
        case 180: {
          int l = 185;
          yield l;
        }
        case 181: {
          int l = 65;
          yield l;
        }
        case 182: {
          int l = 21;
          yield l;
        }
        case 183: {
          int l = 0;
          yield l;
        }
        case 184: {
          int l = 156;
          yield l;
        }
        case 185: {
          int l = 217;
          yield l;
        }
        case 186: {
          int l = 190;
          yield l;
        }
        case 187: {
          int l = 66;
          yield l;
        }
        case 188: {
          int l = 141;
          yield l;
        }
        case 189: {
          int l = 125;
          yield l;
        }
        case 190: {
          int l = 71;
          yield l;
        }
        case 191: {
          int l = 198;
          yield l;
        }
        case 192: {
          int l = 250;
          yield l;
        }
        case 193: {
          int l = 149;
          yield l;
        }
        case 194: {
          int l = 166;
          yield l;
        }
        case 195: {
          int l = 67;
          yield l;
        }
        case 196: {
          int l = 236;
          yield l;
        }
        case 197: {
          int l = 89;
          yield l;
        }
        case 198: {
          int l = 173;
          yield l;
        }
        case 199: {
          int l = 168;
          yield l;
        }
        case 200: {
          int l = 119;
          yield l;
        }
        case 201: {
          int l = 104;
          yield l;
        }
        case 202: {
          int l = 206;
          yield l;
        }
        case 203: {
          int l = 221;
          yield l;
        }
        case 204: {
          int l = 176;
          yield l;
        }
        case 205: {
          int l = 110;
          yield l;
        }
        case 206: {
          int l = 180;
          yield l;
        }
        case 207: {
          int l = 200;
          yield l;
        }
        case 208: {
          int l = 64;
          yield l;
        }
        case 209: {
          int l = 186;
          yield l;
        }
        case 210: {
          int l = 188;
          yield l;
        }
        case 211: {
          int l = 92;
          yield l;
        }
        case 212: {
          int l = 197;
          yield l;
        }
        case 213: {
          int l = 161;
          yield l;
        }
        case 214: {
          int l = 7;
          yield l;
        }
        case 215: {
          int l = 231;
          yield l;
        }
        case 216: {
          int l = 17;
          yield l;
        }
        case 217: {
          int l = 1;
          yield l;
        }
        case 218: {
          int l = 129;
          yield l;
        }
        case 219: {
          int l = 145;
          yield l;
        }
        case 220: {
          int l = 70;
          yield l;
        }
        case 221: {
          int l = 218;
          yield l;
        }
        case 222: {
          int l = 199;
          yield l;
        }
        case 223: {
          int l = 136;
          yield l;
        }
        case 224: {
          int l = 251;
          yield l;
        }
        case 225: {
          int l = 160;
          yield l;
        }
        case 226: {
          int l = 122;
          yield l;
        }
        case 227: {
          int l = 229;
          yield l;
        }
        case 228: {
          int l = 147;
          yield l;
        }
        case 229: {
          int l = 101;
          yield l;
        }
        case 230: {
          int l = 126;
          yield l;
        }
        case 231: {
          int l = 183;
          yield l;
        }
        case 232: {
          int l = 203;
          yield l;
        }
        case 233: {
          int l = 42;
          yield l;
        }
        case 234: {
          int l = 224;
          yield l;
        }
        case 235: {
          int l = 35;
          yield l;
        }
        case 236: {
          int l = 103;
          yield l;
        }
        case 237: {
          int l = 27;
          yield l;
        }
        case 238: {
          int l = 98;
          yield l;
        }
        case 239: {
          int l = 249;
          yield l;
        }
        case 240: {
          int l = 25;
          yield l;
        }
        case 241: {
          int l = 133;
          yield l;
        }
        case 242: {
          int l = 152;
          yield l;
        }
        case 243: {
          int l = 247;
          yield l;
        }
        case 244: {
          int l = 215;
          yield l;
        }
        case 245: {
          int l = 130;
          yield l;
        }
        case 246: {
          int l = 94;
          yield l;
        }
        case 247: {
          int l = 34;
          yield l;
        }
        case 248: {
          int l = 15;
          yield l;
        }
        case 249: {
          int l = 29;
          yield l;
        }
        case 250: {
          int l = 135;
          yield l;
        }
        case 251: {
          int l = 113;
          yield l;
        }
        case 252: {
          int l = 127;
          yield l;
        }
        case 253: {
          int l = 77;
          yield l;
        }
        case 254: {
          int l = 153;
          yield l;
        }
        default: {
          int l = 170;
          yield l;
        }
      };

      final int mixed = seed ^ salt;
      int even = (mixed & 0xFF) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xFFFF) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= even;
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] ^= odd;
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xFF;
        }
      }
      internedStrings[slot] = new String(chars).intern();
    }
    return internedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static void fail(int index) {
    long key = 119482813052354L;
    boolean lenient = FeatureFlags.isLenient();
    String msg = index == 2 ?
        decodeString(-1117764960 + -(char) -4525, -1117764960 + -(char) -1011, (int) key) :
        decodeString(-1117764960 + -(char) -4524, 1117896030 - (char) -9429, (int) key);
    Object[] arguments = new Object[lenient ? index : index == 2 ? 2 : 3];
    if (!lenient) {
      arguments[0] = index == 2 ?
          decodeString(-1117764960 + -(char) -4527, -1117896030 - -(char) -9484, (int) key) :
          decodeString(-1117764960 + -(char) -4526, -1117896030 - -(char) -6347, (int) key);
    }
    if (index != 2) {
      arguments[1] = decodeString(-1117764960 + -(char) -4528, -1117764960 + -(char) -15015, (int) key);
    }
    if (index == 2 || lenient) {
      arguments[1] = decodeString(-1117764960 + -(char) -4529, 1117896030 - (char) -16607, (int) key);
    }
    if (index != 2) {
      arguments[2] = decodeString(-1117764960 + -(char) -4530, 1117764960 + (char) -8656, (int) key);
    }
    String formatted = String.format(msg, arguments);
    if (index == 2) {
      throw new IllegalStateException(formatted);
    }
    throw new IllegalArgumentException(formatted);
  }
}
