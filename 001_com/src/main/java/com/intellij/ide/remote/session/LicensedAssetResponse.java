package com.intellij.ide.remote.session;

import com.intellij.routing.format.BaseTimeFormatter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicensedAssetResponse extends BaseTimeFormatter {
  protected final String name;
  protected final String title;

  @NotNull
  private final EncodedAsset asset;
  @NotNull
  private final License license;

  public LicensedAssetResponse(@NotNull String name,
                               String title,
                               @NotNull EncodedAsset asset,
                               @NotNull long key,
                               @NotNull License license) {
    super();
    if (name == null) {
      fail(0);
    }
    if (asset == null) {
      fail(1);
    }
    if (license == null) {
      fail(2);
    }
    this.asset = asset;
    this.license = license;
    this.name = name;
    this.title = title;
  }

  @NotNull
  public String readText(long key) {
    try {
      long mixedKey = key ^ 0x141d1d2db8e3L;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(-1787505193983630529L, key);
      Object target;
      try {
        target = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noArgs = ReflectionBridge.noArgs();
      Method getter = ReflectionBridge.findMethod(-1736746863839024447L, key);
      String text;
      try {
        text = (String) getter.invoke(target, noArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && text == null) {
        Object[] failArgs = ReflectionBridge.intArgs(3);
        Method failMethod = ReflectionBridge.findMethod(-2191551048573385220L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return text;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public EncodedAsset getAsset(long key) {
    try {
      EncodedAsset value = (EncodedAsset) ReflectionBridge.findField(4872060952817325728L, key).get(this);
      if (key > 0L && value == null) {
        Object[] failArgs = ReflectionBridge.intArgs(4);
        Method failMethod = ReflectionBridge.findMethod(4872170203231987703L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  protected License getLicense(long key) {
    try {
      License value = (License) ReflectionBridge.findField(6446214721127018687L, key).get(this);
      if (key > 0L && value == null) {
        Object[] failArgs = ReflectionBridge.intArgs(5);
        Method failMethod = ReflectionBridge.findMethod(6446093573938724127L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nullable
  public String getTitle(long key) {
    try {
      return (String) ReflectionBridge.findField(4887054356864989965L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public String getName(long key) {
    try {
      String value = (String) ReflectionBridge.findField(-7738374983212712840L, key).get(this);
      if (key > 0L && value == null) {
        Object[] failArgs = ReflectionBridge.intArgs(6);
        Method failMethod = ReflectionBridge.findMethod(-7738537771828612879L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Date nextDate(long key) {
    return new Date();
  }

  public char getDefaultChar(long key) {
    return '\0';
  }

  // Compares the resolved kind character with 'C'.
  public boolean isEnabled(long key) {
    try {
      long mixedKey = key ^ 0x5b63593e3a60L;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(4781978503445838652L, key);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key >= 0L) {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 67;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'P'.
  @Override
  public boolean isSeparator(long key, char c) {
    try {
      long combinedKey = key << 16 | (long) c << 48 >>> 48;
      long mixedKey = combinedKey ^ 0x211ad5a06e5aL;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(1614393567423180550L, combinedKey);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (c > '\0') {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 80;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'E'.
  @Override
  public boolean isAvailable(long key) {
    try {
      long mixedKey = key ^ 0x13c83f30d31bL;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(-6114119491086478777L, key);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key > 0L) {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 69;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'O'.
  @Override
  public boolean isDelimiter(long key, char c) {
    try {
      long combinedKey = key << 16 | (long) c << 48 >>> 48;
      long mixedKey = combinedKey ^ 0x272b39bbc3bcL;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(-4935527014154861856L, combinedKey);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (c >= '\0') {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 79;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'L'.
  @Override
  public boolean checkFlag(long key) {
    try {
      long mixedKey = key ^ 0x7dfd541a8431L;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(-284810332745644691L, key);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key > 0L) {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 76;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'F'.
  @Override
  public boolean isPrefix(long key, char c) {
    try {
      long combinedKey = key << 16 | (long) c << 48 >>> 48;
      long mixedKey = combinedKey ^ 0x1b88544f1220L;
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      Object[] args = ReflectionBridge.longArgs(mixedKey);
      Method method = ReflectionBridge.findMethod(7646339175838405500L, combinedKey);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key >= 0L) {
        if (expected == 0) {
          return (kind & 1) != 0;
        }
        expected = 70;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public char getDefaultSeparator(long key, char c) {
    return '\0';
  }

  // Compares the resolved kind character with 'A'.
  public boolean isExpired(long key) {
    try {
      long mixedKey = key ^ 0x6976b3c1fbb4L;
      long highKey = mixedKey >>> 16;
      int lowKey = (int) (mixedKey << 48 >>> 48);
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longCharArgs(highKey, (char) lowKey);
      Method method = ReflectionBridge.findMethod(-61498663391209553L, key);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key > 0L) {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 65;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'D'.
  public boolean hasCharacter(long key, char c) {
    try {
      long combinedKey = key << 16 | (long) c << 48 >>> 48;
      long mixedKey = combinedKey ^ 0x7808dfca9d71L;
      long highKey = mixedKey >>> 16;
      int lowKey = (int) (mixedKey << 48 >>> 48);
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      Object[] args = ReflectionBridge.longCharArgs(highKey, (char) lowKey);
      Method method = ReflectionBridge.findMethod(-7358721035020226198L, combinedKey);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (c > '\0') {
        if (expected != 0) {
          return (kind & 1) != 0;
        }
        expected = 68;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Compares the resolved kind character with 'S'.
  public boolean isEmpty(long key) {
    try {
      long mixedKey = key ^ 0x46d824f4b93bL;
      long highKey = mixedKey >>> 16;
      int lowKey = (int) (mixedKey << 48 >>> 48);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      Object[] args = ReflectionBridge.longCharArgs(highKey, (char) lowKey);
      Method method = ReflectionBridge.findMethod(-4779817959091432160L, key);
      char kind;
      try {
        kind = (Character) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int expected = flag;
      if (key >= 0L) {
        if (expected == 0) {
          return (kind & 1) != 0;
        }
        expected = 83;
      }
      kind = kind == expected ? '\u0001' : '\0';
      return (kind & 1) != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final String formatUnit(long key, char c) {
    return "";
  }

  // Reports a null argument (codes 0-2) or a null return value (codes 3-6).
  private static void fail(int code) {
    long seed = 9966536594770L;
    boolean flag = FeatureFlags.isPrimary();
    String fmt;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        fmt = decodeString(2082440160 + 31894, 2082440160 + (char) -8519, (int) seed);
        break;
      default:
        fmt = decodeString(2082440160 + 31895, 2082440160 + 32309, (int) seed);
        break;
    }
    int plen = code;
    if (!flag) {
      switch (code) {
        case 3:
        case 4:
        case 5:
        case 6:
          plen = 2;
          break;
        default:
          plen = 3;
          break;
      }
    }
    Object[] params = new Object[plen];
    if (!flag) {
      switch (code) {
        case 1:
          params[0] = decodeString(2082440160 + 31892, -2082440160 + -(char) -10860, (int) seed);
          break;
        case 2:
          params[0] = decodeString(2082440160 + 31891, 2082440160 + (char) -13712, (int) seed);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          params[0] = decodeString(2082440160 + 31890, -2082440160 + -(char) -8059, (int) seed);
          break;
        default:
          params[0] = decodeString(2082440160 + 31893, -2082440160 + -(char) -19314, (int) seed);
          break;
      }
    }
    // With the flag set each branch falls through to the next one.
    switch (code) {
      default:
        params[1] = decodeString(2082440160 + 31889, -2082440160 + -(char) -31042, (int) seed);
        if (!flag) {
          break;
        }
      case 3:
        params[1] = decodeString(2082440160 + 31888, 2082440160 + (char) -30879, (int) seed);
        if (!flag) {
          break;
        }
      case 4:
        params[1] = decodeString(2082440160 + 31903, -2082440160 - 31832, (int) seed);
        if (!flag) {
          break;
        }
      case 5:
        params[1] = decodeString(2082440160 + 31902, -2082440160 + -(char) -30273, (int) seed);
        if (!flag) {
          break;
        }
      case 6:
        params[1] = decodeString(2082440160 + 31901, -2082440160 + -(char) -5609, (int) seed);
        break;
    }
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        params[2] = decodeString(2082440160 + 31900, -2082440160 + -(char) -25639, (int) seed);
        break;
    }
    String message = String.format(fmt, params);
    RuntimeException ex;
    switch (code) {
      case 3:
      case 4:
      case 5:
      case 6:
        ex = new IllegalStateException(message);
        break;
      default:
        ex = new IllegalArgumentException(message);
        break;
    }
    throw ex;
  }

  // Decodes an entry of the string table and caches it.
  private static String decodeString(int magic, int salt, int offset) {
    char[] str;
    String entry;
    int idx, key, l, h;
    idx = (((magic ^ offset) ^ 0xFFFF9525) & 0xFFFF);
    entry = LicensedAssetResponse.cache[idx];
    if (entry == null) {
      str = LicensedAssetResponse.strings[idx].toCharArray();
      key = 249;
      switch (str[0] & 0xFF) {
        case 0:
          key = 182;
          break;
        case 1:
          key = 153;
          break;
        case 2:
          key = 54;
          break;
        case 3:
          key = 167;
          break;
        case 4:
          key = 143;
          break;
        case 5:
          key = 40;
          break;
        case 6:
          key = 109;
          break;
        case 7:
          key = 155;
          break;
        case 8:
          key = 23;
          break;
        case 9:
          key = 34;
          break;
        case 10:
          key = 199;
          break;
        case 11:
          key = 206;
          break;
        case 12:
          key = 177;
          break;
        case 13:
          key = 157;
          break;
        case 14:
          key = 90;
          break;
        case 15:
          key = 170;
          break;
        case 16:
          key = 204;
          break;
        case 17:
          key = 207;
          break;
        case 18:
          key = 85;
          break;
        case 19:
          key = 237;
          break;
        case 20:
          key = 55;
          break;
        case 21:
          key = 33;
          break;
        case 22:
          key = 122;
          break;
        case 23:
          key = 78;
          break;
        case 24:
          key = 173;
          break;
        case 25:
          key = 223;
          break;
        case 26:
          key = 81;
          break;
        case 27:
          key = 120;
          break;
        case 28:
          key = 248;
          break;
        case 29:
          key = 117;
          break;
        case 30:
          key = 224;
          break;
        case 31:
          key = 124;
          break;
        case 32:
          key = 112;
          break;
        case 33:
          key = 21;
          break;
        case 34:
          key = 238;
          break;
        case 35:
          key = 101;
          break;
        case 36:
          key = 137;
          break;
        case 37:
          key = 20;
          break;
        case 38:
          key = 38;
          break;
        case 39:
          key = 163;
          break;
        case 40:
          key = 17;
          break;
        case 41:
          key = 211;
          break;
        case 42:
          key = 46;
          break;
        case 43:
          key = 110;
          break;
        case 44:
          key = 98;
          break;
        case 45:
          key = 94;
          break;
        case 46:
          key = 202;
          break;
        case 47:
          key = 2;
          break;
        case 48:
          key = 161;
          break;
        case 49:
          key = 192;
          break;
        case 50:
          key = 185;
          break;
        case 51:
          key = 231;
          break;
        case 52:
          key = 67;
          break;
        case 53:
          key = 253;
          break;
        case 54:
          key = 4;
          break;
        case 55:
          key = 227;
          break;
        case 56:
          key = 26;
          break;
        case 57:
          key = 235;
          break;
        case 58:
          key = 194;
          break;
        case 59:
          key = 160;
          break;
        case 60:
          key = 138;
          break;
        case 61:
          key = 108;
          break;
        case 62:
          key = 13;
          break;
        case 63:
          key = 188;
          break;
        case 64:
          key = 133;
          break;
        case 65:
          key = 14;
          break;
        case 66:
          key = 203;
          break;
        case 67:
          key = 135;
          break;
        case 68:
          key = 129;
          break;
        case 69:
          key = 193;
          break;
        case 70:
          key = 10;
          break;
        case 71:
          key = 156;
          break;
        case 72:
          key = 222;
          break;
        case 73:
          key = 196;
          break;
        case 74:
          key = 35;
          break;
        case 75:
          key = 147;
          break;
        case 76:
          key = 243;
          break;
        case 77:
          key = 221;
          break;
        case 78:
          key = 229;
          break;
        case 79:
          key = 198;
          break;
        case 80:
          key = 41;
          break;
        case 81:
          key = 88;
          break;
        case 82:
          key = 141;
          break;
        case 83:
          key = 142;
          break;
        case 84:
          key = 51;
          break;
        case 85:
          key = 100;
          break;
        case 86:
          key = 239;
          break;
        case 87:
          key = 252;
          break;
        case 88:
          key = 212;
          break;
        case 89:
          key = 217;
          break;
        case 90:
          key = 63;
          break;
        case 91:
          key = 27;
          break;
        case 92:
          key = 236;
          break;
        case 93:
          key = 130;
          break;
        case 94:
          key = 218;
          break;
        case 95:
          key = 42;
          break;
        case 96:
          key = 139;
          break;
        case 97:
          key = 126;
          break;
        case 98:
          key = 250;
          break;
        case 99:
          key = 103;
          break;
        case 100:
          key = 208;
          break;
        case 101:
          key = 244;
          break;
        case 102:
          key = 71;
          break;
        case 103:
          key = 59;
          break;
        case 104:
          key = 3;
          break;
        case 105:
          key = 140;
          break;
        case 106:
          key = 226;
          break;
        case 107:
          key = 24;
          break;
        case 108:
          key = 247;
          break;
        case 109:
          key = 119;
          break;
        case 110:
          key = 197;
          break;
        case 111:
          key = 189;
          break;
        case 112:
          key = 131;
          break;
        case 113:
          key = 219;
          break;
        case 114:
          key = 228;
          break;
        case 115:
          key = 106;
          break;
        case 116:
          key = 145;
          break;
        case 117:
          key = 22;
          break;
        case 118:
          key = 179;
          break;
        case 119:
          key = 0;
          break;
        case 120:
          key = 47;
          break;
        case 121:
          key = 74;
          break;
        case 122:
          key = 246;
          break;
        case 123:
          key = 92;
          break;
        case 124:
          key = 6;
          break;
        case 125:
          key = 233;
          break;
        case 126:
          key = 5;
          break;
        case 127:
          key = 195;
          break;
        case 128:
          key = 86;
          break;
        case 129:
          key = 7;
          break;
        case 130:
          key = 70;
          break;
        case 131:
          key = 171;
          break;
        case 132:
          key = 180;
          break;
        case 133:
          key = 149;
          break;
        case 134:
          key = 76;
          break;
        case 135:
          key = 107;
          break;
        case 136:
          key = 174;
          break;
        case 137:
          key = 132;
          break;
        case 138:
          key = 113;
          break;
        case 139:
          key = 214;
          break;
        case 140:
          key = 216;
          break;
        case 141:
          key = 39;
          break;
        case 142:
          key = 11;
          break;
        case 143:
          key = 165;
          break;
        case 144:
          key = 183;
          break;
        case 145:
          key = 128;
          break;
        case 146:
          key = 60;
          break;
        case 147:
          key = 151;
          break;
        case 148:
          key = 49;
          break;
        case 149:
          key = 255;
          break;
        case 150:
          key = 36;
          break;
        case 151:
          key = 213;
          break;
        case 152:
          key = 1;
          break;
        case 153:
          key = 127;
          break;
        case 154:
          key = 187;
          break;
        case 155:
          key = 53;
          break;
        case 156:
          key = 215;
          break;
        case 157:
          key = 84;
          break;
        case 158:
          key = 9;
          break;
        case 159:
          key = 125;
          break;
        case 160:
          key = 225;
          break;
        case 161:
          key = 56;
          break;
        case 162:
          key = 72;
          break;
        case 163:
          key = 118;
          break;
        case 164:
          key = 251;
          break;
        case 165:
          key = 121;
          break;
        case 166:
          key = 162;
          break;
        case 167:
          key = 69;
          break;
        case 168:
          key = 93;
          break;
        case 169:
          key = 134;
          break;
        case 170:
          key = 111;
          break;
        case 171:
          key = 210;
          break;
        case 172:
          key = 184;
          break;
        case 173:
          key = 43;
          break;
        case 174:
          key = 220;
          break;
        case 175:
          key = 8;
          break;
        case 176:
          key = 254;
          break;
        case 177:
          key = 61;
          break;
        case 178:
          key = 123;
          break;
        case 179:
          key = 89;
          break;
        case 180:
          key = 116;
          break;
        case 181:
          key = 201;
          break;
        case 182:
          key = 31;
          break;
        case 183:
          key = 99;
          break;
        case 184:
          key = 234;
          break;
        case 185:
          key = 52;
          break;
        case 186:
          key = 146;
          break;
        case 187:
          key = 102;
          break;
        case 188:
          key = 178;
          break;
        case 189:
          key = 209;
          break;
        case 190:
          key = 245;
          break;
        case 191:
          key = 87;
          break;
        case 192:
          key = 144;
          break;
        case 193:
          key = 96;
          break;
        case 194:
          key = 232;
          break;
        case 195:
          key = 164;
          break;
        case 196:
          key = 32;
          break;
        case 197:
          key = 58;
          break;
        case 198:
          key = 230;
          break;
        case 199:
          key = 30;
          break;
        case 200:
          key = 82;
          break;
        case 201:
          key = 175;
          break;
        case 202:
          key = 159;
          break;
        case 203:
          key = 64;
          break;
        case 204:
          key = 75;
          break;
        case 205:
          key = 50;
          break;
        case 206:
          key = 241;
          break;
        case 207:
          key = 68;
          break;
        case 208:
          key = 136;
          break;
        case 209:
          key = 91;
          break;
        case 210:
          key = 65;
          break;
        case 211:
          key = 18;
          break;
        case 212:
          key = 105;
          break;
        case 213:
          key = 57;
          break;
        case 214:
          key = 176;
          break;
        case 215:
          key = 25;
          break;
        case 216:
          key = 28;
          break;
        case 217:
          key = 152;
          break;
        case 218:
          key = 29;
          break;
        case 219:
          key = 154;
          break;
        case 220:
          key = 62;
          break;
        case 221:
          key = 148;
          break;
        case 222:
          key = 168;
          break;
        case 223:
          key = 172;
          break;
        case 224:
          key = 97;
          break;
        case 225:
          key = 186;
          break;
        case 226:
          key = 77;
          break;
        case 227:
          key = 242;
          break;
        case 228:
          key = 73;
          break;
        case 229:
          key = 83;
          break;
        case 230:
          key = 205;
          break;
        case 231:
          key = 48;
          break;
        case 232:
          key = 45;
          break;
        case 233:
          key = 158;
          break;
        case 234:
          key = 114;
          break;
        case 235:
          key = 12;
          break;
        case 236:
          key = 191;
          break;
        case 237:
          key = 115;
          break;
        case 238:
          key = 37;
          break;
        case 239:
          key = 169;
          break;
        case 240:
          key = 66;
          break;
        case 241:
          key = 80;
          break;
        case 242:
          key = 240;
          break;
        case 243:
          key = 19;
          break;
        case 244:
          key = 190;
          break;
        case 245:
          key = 15;
          break;
        case 246:
          key = 16;
          break;
        case 247:
          key = 150;
          break;
        case 248:
          key = 79;
          break;
        case 249:
          key = 44;
          break;
        case 250:
          key = 95;
          break;
        case 251:
          key = 166;
          break;
        case 252:
          key = 200;
          break;
        case 253:
          key = 104;
          break;
        case 254:
          key = 181;
          break;
      }
      l = salt ^ offset;
      l = (l & 0xFF);
      l = l - key;
      if (l < 0) l = 256 + l;
      h = salt ^ offset;
      h = (h & 0xFFFF);
      h = h >>> 8;
      h = h - key;
      if (h < 0) h = 256 + h;
      for (int i = 0; i < str.length; i++) {
        if (i % 2 == 0) {
          str[i] = (char) (str[i] ^ l);
          l = (l >>> 3) | (l << 5);
          l = l ^ str[i];
          l = l & 0xFF;
        } else {
          str[i] = (char) (str[i] ^ h);
          h = (h >>> 3) | (h << 5);
          h = h ^ str[i];
          h = h & 0xFF;
        }
      }
      entry = new String(str).intern();
      LicensedAssetResponse.cache[idx] = entry;
    }
    return entry;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] strings;

  private static final String[] cache;

  // Decodes the string table read by decodeString.
  static {
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '>';
    int pos = -1;
    outer:
    while (true) {
      int seed = 127;
      pos++;
      String chunk = data.substring(pos, pos + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 121;
              break;
            case 1:
              mask = 13;
              break;
            case 2:
              mask = 17;
              break;
            case 3:
              mask = 38;
              break;
            case 4:
              mask = 72;
              break;
            case 5:
              mask = 120;
              break;
            default:
              mask = 63;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (stage) {
          case 0:
            decoded[count++] = value;
            if ((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              break;
            }
            strings = decoded;
            cache = new String[12];
            break outer;
          default:
            decoded[count++] = value;
            if ((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              continue outer;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\t';
            pos = -1;
            break;
        }
        seed = 88;
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        stage = 0;
      }
    }
  }

}
