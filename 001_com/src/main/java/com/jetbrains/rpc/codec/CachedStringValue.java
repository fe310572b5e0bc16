package com.jetbrains.rpc.codec;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CachedStringValue extends BaseValue {
  static final Accessor accessor;

  private static final ConcurrentMap<CacheKey, CachedStringValue> cache;
  private byte[] bytes;
  private String text;
  private static final String[] encodedTable;
  private static final String[] decodedCache;

  public synchronized String getText(long key) {
    try {
      long mixed = key ^ 0x2b04696a009cL;
      long seed = mixed >>> 16;
      int salt = (int) (mixed << 48 >>> 48);
      String marker = Context.marker();
      String cached = (String) ReflectionBridge.field(-2941000869951930037L, key).get(this);
      if (marker != null) {
        return cached;
      }
      if (cached == null) {
        Object[] args = ReflectionBridge.args(seed,
            (byte[]) ReflectionBridge.field(-2941090361940008282L, key).get(this), (char) salt);
        Method method = ReflectionBridge.method(-2940948216678088558L, key);
        Object decoded;
        try {
          decoded = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ReflectionBridge.field(-2941000869951930037L, key).set(this, decoded);
      }
      return (String) ReflectionBridge.field(-2941000869951930037L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public int hashCode() {
    try {
      long key = 58566186354550L;
      Object[] args = ReflectionBridge.args(
          (byte[]) ReflectionBridge.field(-4447800822042282033L, key).get(this), key ^ 0x355a1db6f71L);
      Method method = ReflectionBridge.method(-4442092973793542541L, key);
      try {
        return (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String toString() {
    try {
      long key = 81804415403957L;
      Object[] args = ReflectionBridge.args(key ^ 0x6670ade3d5aaL);
      Method method = ReflectionBridge.method(181733395300463033L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  boolean isSameValue(BaseValue other, long key) {
    try {
      String marker = Context.marker();
      BaseValue candidate = this;
      if (key > 0L && marker == null) {
        if (candidate == other) {
          return true;
        }
        candidate = other;
      }
      if (marker == null) {
        if (!(candidate instanceof CachedStringValue)) {
          return false;
        }
        candidate = other;
      }
      CachedStringValue that = (CachedStringValue) candidate;
      Object[] args = ReflectionBridge.args((byte[]) ReflectionBridge.field(3697773403008485080L, key).get(this),
          (byte[]) ReflectionBridge.field(3697773403008485080L, key).get(that));
      Method method = ReflectionBridge.method(3696878304606388675L, key);
      try {
        return (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  int lengthOf(long key, boolean explicit) {
    try {
      long mixed = key ^ 0x4f6f077ca16aL;
      Object[] args = ReflectionBridge.args(explicit, mixed >>> 16, (char) (int) (mixed << 48 >>> 48),
          ((byte[]) ReflectionBridge.field(-5009917580036812816L, key).get(this)).length);
      Method method = ReflectionBridge.method(-5016221317355203558L, key);
      try {
        return (Integer) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  void writeTo(long key, CodedWriter codedWriter, boolean explicit) throws IOException {
    try {
      Object[] args = ReflectionBridge.args(explicit, 13,
          (byte[]) ReflectionBridge.field(1407691769435284992L, key).get(this), key ^ 0x7e8b2d6560afL);
      Method method = ReflectionBridge.method(1411120841370485777L, key);
      try {
        method.invoke(codedWriter, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static void validateName(String s, long key) {
    try {
      long mixed = key ^ 0x5c2e7a3ceaccL;
      long seed = mixed >>> 16;
      int salt = (int) (mixed << 48 >>> 48);
      if (s == null) {
        throw new NullPointerException(decodeString(689166060 + (char) -26951, 689166060 + 29467, (int) key));
      }
      int status = s.length();
      if (key > 0L) {
        if (status > 16383) {
          throw new IllegalArgumentException(
              decodeString(689166060 + (char) -26952, -689166060 + -(char) -24765, (int) key));
        }
        Object[] args = ReflectionBridge.args(seed, s, (char) salt, 0);
        Method method = ReflectionBridge.method(3232040597380503990L, key);
        try {
          status = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (status == 0) {
        throw new IllegalArgumentException(
            decodeString(689166060 + (char) -26949, 689166060 + 12473, (int) key)
            + s
            + decodeString(689166060 + (char) -26950, 689166060 + 30005, (int) key));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static boolean isValidVersion(long key, String s, char salt, int start) {
    long mixed = key << 16 | (long) salt << 48 >>> 48;
    int digits = 0;
    int pos = s.length();
    while (--pos >= start) {
      char ch = s.charAt(pos);
      if (key <= 0L) {
        return ch != '.';
      }
      if (salt == '\0') {
        return false;
      }
      if (ch == '.') {
        // an empty component or one with a leading zero is rejected
        if (digits == 0 || (digits > 1 && s.charAt(pos + 1) == '0')) {
          return false;
        }
        digits = 0;
      } else if (ch >= '0' && ch <= '9') {
        digits++;
      } else {
        return false;
      }
    }
    if (salt == '\0' || digits == 0) {
      return false;
    }
    return digits <= 1 || s.charAt(pos + 1) != '0';
  }

  static String readVarintString(long key, byte[] data, char salt) {
    try {
      long mixed = key << 16 | (long) salt << 48 >>> 48;
      StringBuffer buffer = new StringBuffer();
      String marker = Context.marker();
      long value = 0L;
      BigInteger bigValue = null;
      int first = 1;
      int index = 0;
      while (index != data.length) {
        int octet = data[index] & 0xff;
        boolean advance = true;
        // values past this limit continue as BigInteger
        boolean large = marker == null && value > 72057594037927808L;
        if (!large) {
          int state;
          if (marker != null) {
            state = value < 72057594037927808L ? -1 : value == 72057594037927808L ? 0 : 1;
          } else {
            value += (long) (octet & 0x7f);
            state = octet & 0x80;
          }
          boolean shift = key >= 0L && state != 0;
          if (!shift) {
            if (key >= 0L) {
              state = first;
            }
            if (marker != null) {
              first = state;
              buffer.append('.');
            } else if (state == 0) {
              buffer.append('.');
            } else {
              first = 0;
            }
            buffer.append(value);
            value = 0L;
            shift = marker != null;
          }
          if (shift) {
            value <<= 7;
            if (key <= 0L) {
              advance = false;
            } else {
              large = marker != null;
            }
          }
        }
        if (large) {
          BigInteger current = bigValue;
          if (key > 0L && marker == null) {
            if (current == null) {
              Object[] args = ReflectionBridge.args(value);
              Method method = ReflectionBridge.method(-3344722192030978305L, mixed);
              try {
                bigValue = (BigInteger) method.invoke(null, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            BigInteger accumulated = bigValue;
            Object[] args = ReflectionBridge.args((long) (octet & 0x7f));
            Method method = ReflectionBridge.method(-3344722192030978305L, mixed);
            Object low;
            try {
              low = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] orArgs = ReflectionBridge.args(low);
            Method orMethod = ReflectionBridge.method(-2906690955560901400L, mixed);
            try {
              current = (BigInteger) orMethod.invoke(accumulated, orArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (marker == null) {
            BigInteger part = current;
            int state = octet & 0x80;
            boolean shift = key >= 0L && state != 0;
            if (!shift) {
              if (key >= 0L) {
                state = first;
              }
              if (state == 0) {
                buffer.append('.');
                buffer.append(part);
              } else {
                first = 0;
                if (salt > '\0') {
                  buffer.append(part);
                }
              }
              bigValue = null;
              value = 0L;
            } else {
              Object[] args = ReflectionBridge.args(7);
              Method method = ReflectionBridge.method(-2906613208574398603L, mixed);
              try {
                bigValue = (BigInteger) method.invoke(part, args);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } else {
            bigValue = current;
          }
        }
        if (advance) {
          index++;
        }
        if (marker != null) {
          break;
        }
      }
      return buffer.toString();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static byte[] encodeString(String s, long key, char salt) {
    try {
      long mixed = key << 16 | (long) salt << 48 >>> 48;
      long cursorKey = mixed ^ 0x13c01a888c55L;
      long hasMoreKey = mixed ^ 0x6443dc351ce8L;
      long tokenMixed = mixed ^ 0x25c025df1283L;
      long tokenSeed = tokenMixed >>> 16;
      int tokenSalt = (int) (tokenMixed << 48 >>> 48);
      long longMixed = mixed ^ 0x25860f6422f8L;
      long longSeed = longMixed >>> 16;
      int longSalt = (int) (longMixed << 48 >>> 48);
      long bigKey = mixed ^ 0x45032a5e8aedL;
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      StringCursor cursor = new StringCursor(s, cursorKey);
      while (true) {
        Object[] args = ReflectionBridge.args(hasMoreKey);
        Method method = ReflectionBridge.method(294350025401094327L, mixed);
        boolean hasMore;
        try {
          hasMore = (Boolean) method.invoke(cursor, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasMore) {
          break;
        }
        Object[] tokenArgs = ReflectionBridge.args(tokenSeed, (char) tokenSalt);
        Method tokenMethod = ReflectionBridge.method(294089867223090902L, mixed);
        String token;
        try {
          token = (String) tokenMethod.invoke(cursor, tokenArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (key > 0L) {
          if (token.length() <= 18) {
            Object[] writeArgs = ReflectionBridge.args(longSeed, stream, Long.parseLong(token), (char) longSalt);
            Method writeMethod = ReflectionBridge.method(294200009853012001L, mixed);
            try {
              writeMethod.invoke(null, writeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            Object[] writeArgs = ReflectionBridge.args(bigKey, stream, new BigInteger(token));
            Method writeMethod = ReflectionBridge.method(294224376056381018L, mixed);
            try {
              writeMethod.invoke(null, writeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      return stream.toByteArray();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static void writeVarLong(long key, ByteArrayOutputStream stream, long value, char salt) {
    long mixed = key << 16 | (long) salt << 48 >>> 48;
    byte[] buffer = new byte[9];
    int pos = 8;
    buffer[pos] = (byte) ((int) value & 0x7f);
    while (value >= 128L) {
      value >>= 7;
      pos--;
      buffer[pos] = (byte) ((int) value | 0x80);
      if (salt <= '\0') {
        return;
      }
    }
    stream.write(buffer, pos, 9 - pos);
  }

  static void writeVarBigInteger(long key, ByteArrayOutputStream stream, BigInteger value) {
    try {
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(-8597280033194233125L, key);
      int bitLength;
      try {
        bitLength = (Integer) method.invoke(value, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int count = (bitLength + 6) / 7;
      if (key < 0L) {
        return;
      }
      if (count == 0) {
        stream.write(0);
        return;
      }
      BigInteger rest = value;
      byte[] buffer = new byte[count];
      for (int pos = count - 1; pos >= 0; pos--) {
        Object[] intArgs = ReflectionBridge.noArgs();
        Method intMethod = ReflectionBridge.method(-8142104550175968929L, key);
        int low;
        try {
          low = (Integer) intMethod.invoke(rest, intArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        buffer[pos] = (byte) (low | 0x80);
        Object[] shiftArgs = ReflectionBridge.args(7);
        Method shiftMethod = ReflectionBridge.method(-8596885027608172102L, key);
        try {
          rest = (BigInteger) shiftMethod.invoke(rest, shiftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      buffer[count - 1] = (byte) (buffer[count - 1] & 0x7f);
      stream.write(buffer, 0, buffer.length);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static {
    long seed = 0x6764554b68d7L ^ 0x5a7c0bf2bc68L;
    long accessorSeed = seed >>> 16;
    int accessorSalt = (int) (seed << 48 >>> 48);
    String[] table = new String[4];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    char partLength = '\u001b';
    int pos = -1;
    int xorKey = 79;
    boolean secondBlob = false;
    while (true) {
      pos++;
      String part = blob.substring(pos, pos + partLength);
      char[] chars = part.toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 19;
            break;
          case 1:
            mask = 111;
            break;
          case 2:
            mask = 118;
            break;
          case 3:
            mask = 79;
            break;
          case 4:
            mask = 19;
            break;
          case 5:
            mask = 16;
            break;
          default:
            mask = 63;
            break;
        }
        chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
        j++;
      } while (j < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += partLength) < blobLength) {
        partLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      partLength = '\u0007';
      pos = -1;
      xorKey = 126;
      secondBlob = true;
    }
    encodedTable = table;
    decodedCache = new String[4];
    accessor = new ReflectiveKey(CachedStringValue.class, 13, accessorSeed, (char) accessorSalt);
    cache = new ConcurrentHashMap<>();
  }

  private static String decodeString(int id, int mask, int key) {
    int slot = (id ^ key ^ 0x4450) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = encodedTable[slot].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0: {
          offset = 227;
          break;
        }
        case 1: {
          offset = 37;
          break;
        }
        case 2: {
          offset = 38;
          break;
        }
        case 3: {
          offset = 127;
          break;
        }
        case 4: {
          offset = 255;
          break;
        }
        case 5: {
          offset = 221;
          break;
        }
        case 6: {
          offset = 118;
          break;
        }
        case 7: {
          offset = 125;
          break;
        }
        case 8: {
          offset = 148;
          break;
        }
        case 9: {
          offset = 224;
          break;
        }
        case 10: {
          offset = 191;
          break;
        }
        case 11: {
          offset = 3;
          break;
        }
        case 12: {
          offset = 113;
          break;
        }
        case 13: {
          offset = 194;
          break;
        }
        case 14: {
          offset = 134;
          break;
        }
        case 15: {
          offset = 146;
          break;
        }
        case 16: {
          offset = 189;
          break;
        }
        case 17: {
          offset = 34;
          break;
        }
        case 18: {
          offset = 18;
          break;
        }
        case 19: {
          offset = 249;
          break;
        }
        case 20: {
          offset = 228;
          break;
        }
        case 21: {
          offset = 9;
          break;
        }
        case 22: {
          offset = 214;
          break;
        }
        case 23: {
          offset = 49;
          break;
        }
        case 24: {
          offset = 0;
          break;
        }
        case 25: {
          offset = 70;
          break;
        }
        case 26: {
          offset = 132;
          break;
        }
        case 27: {
          offset = 74;
          break;
        }
        case 28: {
          offset = 39;
          break;
        }
        case 29: {
          offset = 245;
          break;
        }
        case 30: {
          offset = 26;
          break;
        }
        case 31: {
          offset = 59;
          break;
        }
        case 32: {
          offset = 179;
          break;
        }
        case 33: {
          offset = 195;
          break;
        }
        case 34: {
          offset = 72;
          break;
        }
        case 35: {
          offset = 65;
          break;
        }
        case 36: {
          offset = 186;
          break;
        }
        case 37: {
          offset = 193;
          break;
        }
        case 38: {
          offset = 46;
          break;
        }
        case 39: {
          offset = 35;
          break;
        }
        case 40: {
          offset = 24;
          break;
        }
        case 41: {
          offset = 27;
          break;
        }
        case 42: {
          offset = 91;
          break;
        }
        case 43: {
          offset = 1;
          break;
        }
        case 44: {
          offset = 139;
          break;
        }
        case 45: {
          offset = 199;
          break;
        }
        case 46: {
          offset = 66;
          break;
        }
        case 47: {
          offset = 48;
          break;
        }
        case 48: {
          offset = 198;
          break;
        }
        case 49: {
          offset = 254;
          break;
        }
        case 50: {
          offset = 40;
          break;
        }
        case 51: {
          offset = 79;
          break;
        }
        case 52: {
          offset = 22;
          break;
        }
        case 53: {
          offset = 203;
          break;
        }
        case 54: {
          offset = 253;
          break;
        }
        case 55: {
          offset = 229;
          break;
        }
        case 56: {
          offset = 239;
          break;
        }
        case 57: {
          offset = 215;
          break;
        }
        case 58: {
          offset = 220;
          break;
        }
        case 59: {
          offset = 33;
          break;
        }
        case 60: {
          offset = 217;
          break;
        }
        case 61: {
          offset = 11;
          break;
        }
        case 62: {
          offset = 94;
          break;
        }
        case 63: {
          offset = 63;
          break;
        }
        case 64: {
          offset = 117;
          break;
        }
        case 65: {
          offset = 17;
          break;
        }
        case 66: {
          offset = 218;
          break;
        }
        case 67: {
          offset = 157;
          break;
        }
        case 68: {
          offset = 187;
          break;
        }
        case 69: {
          offset = 190;
          break;
        }
        case 70: {
          offset = 20;
          break;
        }
        case 71: {
          offset = 176;
          break;
        }
        case 72: {
          offset = 83;
          break;
        }
        case 73: {
          offset = 54;
          break;
        }
        case 74: {
          offset = 85;
          break;
        }
        case 75: {
          offset = 116;
          break;
        }
        case 76: {
          offset = 14;
          break;
        }
        case 77: {
          offset = 181;
          break;
        }
        case 78: {
          offset = 248;
          break;
        }
        case 79: {
          offset = 241;
          break;
        }
        case 80: {
          offset = 61;
          break;
        }
        case 81: {
          offset = 225;
          break;
        }
        case 82: {
          offset = 196;
          break;
        }
        case 83: {
          offset = 55;
          break;
        }
        case 84: {
          offset = 8;
          break;
        }
        case 85: {
          offset = 124;
          break;
        }
        case 86: {
          offset = 246;
          break;
        }
        case 87: {
          offset = 155;
          break;
        }
        case 88: {
          offset = 150;
          break;
        }
        case 89: {
          offset = 206;
          break;
        }
        case 90: {
          offset = 175;
          break;
        }
        case 91: {
          offset = 156;
          break;
        }
        case 92: {
          offset = 145;
          break;
        }
        case 93: {
          offset = 152;
          break;
        }
        case 94: {
          offset = 101;
          break;
        }
        case 95: {
          offset = 112;
          break;
        }
        case 96: {
          offset = 207;
          break;
        }
        case 97: {
          offset = 233;
          break;
        }
        case 98: {
          offset = 29;
          break;
        }
        case 99: {
          offset = 2;
          break;
        }
        case 100: {
          offset = 111;
          break;
        }
        case 101: {
          offset = 168;
          break;
        }
        case 102: {
          offset = 205;
          break;
        }
        case 103: {
          offset = 52;
          break;
        }
        case 104: {
          offset = 161;
          break;
        }
        case 105: {
          offset = 153;
          break;
        }
        case 106: {
          offset = 13;
          break;
        }
        case 107: {
          offset = 251;
          break;
        }
        case 108: {
          offset = 173;
          break;
        }
        case 109: {
          offset = 99;
          break;
        }
        case 110: {
          offset = 4;
          break;
        }
        case 111: {
          offset = 188;
          break;
        }
        case 112: {
          offset = 149;
          break;
        }
        case 113: {
          offset = 183;
          break;
        }
        case 114: {
          offset = 213;
          break;
        }
        case 115: {
          offset = 236;
          break;
        }
        case 116: {
          offset = 19;
          break;
        }
        case 117: {
          offset = 143;
          break;
        }
        case 118: {
          offset = 200;
          break;
        }
        case 119: {
          offset = 202;
          break;
        }
        case 120: {
          offset = 69;
          break;
        }
        case 121: {
          offset = 210;
          break;
        }
        case 122: {
          offset = 86;
          break;
        }
        case 123: {
          offset = 234;
          break;
        }
        case 124: {
          offset = 121;
          break;
        }
        case 125: {
          offset = 197;
          break;
        }
        case 126: {
          offset = 93;
          break;
        }
        case 127: {
          offset = 182;
          break;
        }
        case 128: {
          offset = 23;
          break;
        }
        case 129: {
          offset = 42;
          break;
        }
        case 130: {
          offset = 158;
          break;
        }
        case 131: {
          offset = 230;
          break;
        }
        case 132: {
          offset = 141;
          break;
        }
        case 133: {
          offset = 242;
          break;
        }
        case 134: {
          offset = 47;
          break;
        }
        case 135: {
          offset = 238;
          break;
        }
        case 136: {
          offset = 92;
          break;
        }
        case 137: {
          offset = 167;
          break;
        }
        case 138: {
          offset = 7;
          break;
        }
        case 139: {
          offset = 160;
          break;
        }
        case 140: {
          offset = 243;
          break;
        }
        case 141: {
          offset = 64;
          break;
        }
        case 142: {
          offset = 44;
          break;
        }
        case 143: {
          offset = 171;
          break;
        }
        case 144: {
          offset = 95;
          break;
        }
        case 145: {
          offset = 216;
          break;
        }
        case 146: {
          offset = 172;
          break;
        }
        case 147: {
          offset = 98;
          break;
        }
        case 148: {
          offset = 89;
          break;
        }
        case 149: {
          offset = 164;
          break;
        }
        case 150: {
          offset = 67;
          break;
        }
        case 151: {
          offset = 144;
          break;
        }
        case 152: {
          offset = 45;
          break;
        }
        case 153: {
          offset = 110;
          break;
        }
        case 154: {
          offset = 82;
          break;
        }
        case 155: {
          offset = 31;
          break;
        }
        case 156: {
          offset = 106;
          break;
        }
        case 157: {
          offset = 41;
          break;
        }
        case 158: {
          offset = 231;
          break;
        }
        case 159: {
          offset = 178;
          break;
        }
        case 160: {
          offset = 62;
          break;
        }
        case 161: {
          offset = 104;
          break;
        }
        case 162: {
          offset = 201;
          break;
        }
        case 163: {
          offset = 90;
          break;
        }
        case 164: {
          offset = 166;
          break;
        }
        case 165: {
          offset = 204;
          break;
        }
        case 166: {
          offset = 174;
          break;
        }
        case 167: {
          offset = 119;
          break;
        }
        case 168: {
          offset = 15;
          break;
        }
        case 169: {
          offset = 137;
          break;
        }
        case 170: {
          offset = 76;
          break;
        }
        case 171: {
          offset = 151;
          break;
        }
        case 172: {
          offset = 103;
          break;
        }
        case 173: {
          offset = 128;
          break;
        }
        case 174: {
          offset = 232;
          break;
        }
        case 175: {
          offset = 244;
          break;
        }
        case 176: {
          offset = 68;
          break;
        }
        case 177: {
          offset = 142;
          break;
        }
        case 178: {
          offset = 109;
          break;
        }
        case 179: {
          offset = 129;
          break;
        }
        case 180: {
          offset = 185;
          break;
        }
        case 181: {
          offset = 36;
          break;
        }
        case 182: {
          offset = 73;
          break;
        }
        case 183: {
          offset = 180;
          break;
        }
        case 184: {
          offset = 209;
          break;
        }
        case 185: {
          offset = 81;
          break;
        }
        case 186: {
          offset = 222;
          break;
        }
        case 187: {
          offset = 105;
          break;
        }
        case 188: {
          offset = 60;
          break;
        }
        case 189: {
          offset = 53;
          break;
        }
        case 190: {
          offset = 133;
          break;
        }
        case 191: {
          offset = 6;
          break;
        }
        case 192: {
          offset = 114;
          break;
        }
        case 193: {
          offset = 80;
          break;
        }
        case 194: {
          offset = 123;
          break;
        }
        case 195: {
          offset = 252;
          break;
        }
        case 196: {
          offset = 211;
          break;
        }
        case 197: {
          offset = 159;
          break;
        }
        case 198: {
          offset = 163;
          break;
        }
        case 199: {
          offset = 16;
          break;
        }
        case 200: {
          offset = 247;
          break;
        }
        case 201: {
          offset = 25;
          break;
        }
        case 202: {
          offset = 115;
          break;
        }
        case 203: {
          offset = 240;
          break;
        }
        case 204: {
          offset = 97;
          break;
        }
        case 205: {
          offset = 170;
          break;
        }
        case 206: {
          offset = 138;
          break;
        }
        case 207: {
          offset = 32;
          break;
        }
        case 208: {
          offset = 30;
          break;
        }
        case 209: {
          offset = 102;
          break;
        }
        case 210: {
          offset = 108;
          break;
        }
        case 211: {
          offset = 51;
          break;
        }
        case 212: {
          offset = 130;
          break;
        }
        case 213: {
          offset = 75;
          break;
        }
        case 214: {
          offset = 96;
          break;
        }
        case 215: {
          offset = 147;
          break;
        }
        case 216: {
          offset = 140;
          break;
        }
        case 217: {
          offset = 57;
          break;
        }
        case 218: {
          offset = 131;
          break;
        }
        case 219: {
          offset = 223;
          break;
        }
        case 220: {
          offset = 237;
          break;
        }
        case 221: {
          offset = 162;
          break;
        }
        case 222: {
          offset = 208;
          break;
        }
        case 223: {
          offset = 235;
          break;
        }
        case 224: {
          offset = 126;
          break;
        }
        case 225: {
          offset = 43;
          break;
        }
        case 226: {
          offset = 136;
          break;
        }
        case 227: {
          offset = 154;
          break;
        }
        case 228: {
          offset = 226;
          break;
        }
        case 229: {
          offset = 10;
          break;
        }
        case 230: {
          offset = 84;
          break;
        }
        case 231: {
          offset = 50;
          break;
        }
        case 232: {
          offset = 87;
          break;
        }
        case 233: {
          offset = 135;
          break;
        }
        case 234: {
          offset = 107;
          break;
        }
        case 235: {
          offset = 250;
          break;
        }
        case 236: {
          offset = 77;
          break;
        }
        case 237: {
          offset = 165;
          break;
        }
        case 238: {
          offset = 58;
          break;
        }
        case 239: {
          offset = 5;
          break;
        }
        case 240: {
          offset = 120;
          break;
        }
        case 241: {
          offset = 12;
          break;
        }
        case 242: {
          offset = 169;
          break;
        }
        case 243: {
          offset = 56;
          break;
        }
        case 244: {
          offset = 192;
          break;
        }
        case 245: {
          offset = 219;
          break;
        }
        case 246: {
          offset = 122;
          break;
        }
        case 247: {
          offset = 71;
          break;
        }
        case 248: {
          offset = 21;
          break;
        }
        case 249: {
          offset = 212;
          break;
        }
        case 250: {
          offset = 184;
          break;
        }
        case 251: {
          offset = 177;
          break;
        }
        case 252: {
          offset = 78;
          break;
        }
        case 253: {
          offset = 28;
          break;
        }
        case 254: {
          offset = 88;
          break;
        }
        default: {
          offset = 100;
        }
      }
      int seed = mask ^ key;
      int evenKey = (seed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
