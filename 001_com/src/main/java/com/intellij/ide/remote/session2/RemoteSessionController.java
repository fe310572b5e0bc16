package com.intellij.ide.remote.session2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.status.SessionStatus;
import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are resolved through ReflectionBridge by encoded id and key.
final class RemoteSessionController extends AbstractSession implements Gate {
  private static final @NotNull BannerCallback<@NotNull Boolean> activeFlag;
  private static final @NotNull BannerCallback<@NotNull Boolean> pendingFlag;

  private @Nullable BannerOwner target;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[11];
    int count = decodeChunks("", '\u0019', 16, strings, 0);
    decodeChunks("", '\u0006', 34, strings, count);
    encodedStrings = strings;
    decodedStrings = new String[11];
    activeFlag = new BannerCallback<>();
    pendingFlag = new BannerCallback<>();
  }

  RemoteSessionController(long key,
                          @NotNull Context context,
                          @NotNull ChannelInfo channelInfo,
                          @NotNull CacheProvider cacheProvider,
                          @NotNull DialogOwner owner,
                          @NotNull BannerStatusKind kind) {
    super(context, channelInfo, cacheProvider, owner, key ^ 0x2f83d767db35L, kind);
    long setupKey = key ^ 0x312ce877f238L;
    try {
      Object[] setupArgs = ReflectionBridge.args(setupKey >>> 16, (char) (setupKey << 48 >>> 48));
      invoke(ReflectionBridge.method(-1868508914111878349L, key), this, setupArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void setupSession(long keyHigh, char keyLow) {
    try {
      long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
      long valueKey = key ^ 0x32573c0f939aL;
      long stateKey = key ^ 0x2963fc43c559L;
      long textKey = key ^ 0x403640f97d20L;
      long linkKey = key ^ 0x5c47c6897ce9L;
      long filterKey = key ^ 0x36cd85a0949cL;
      long visibilityKey = key ^ 0x1027a96c5074L;
      long handlerKey = key ^ 0x1f3f30e8b7fL;
      long updateKey = key ^ 0x3082a223395cL;

      Object[] firstArgs = ReflectionBridge.args(ReflectionBridge.field(1542412607056802373L, key).get(null), false, valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, firstArgs);

      Object[] secondArgs = ReflectionBridge.args(ReflectionBridge.field(1452225292961364888L, key).get(null), false, valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, secondArgs);

      Object[] thirdArgs = ReflectionBridge.args(ReflectionBridge.field(1452273819177507198L, key).get(null), false, valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, thirdArgs);

      Object modeKey = ReflectionBridge.field(1542202997582361363L, key).get(null);
      Object[] modeQueryArgs = ReflectionBridge.noArgs();
      Object mode = invoke(ReflectionBridge.method(1569924687252149273L, key), null, modeQueryArgs);
      Object[] modeArgs = ReflectionBridge.args(modeKey, mode, valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, modeArgs);

      Object source = ReflectionBridge.field(1563241132320725326L, key).get(this);
      Object[] sourceArgs = ReflectionBridge.args(stateKey >>> 16, (char) (stateKey << 48 >>> 48));
      Object contexts = invoke(ReflectionBridge.method(1451035507032146795L, key), source, sourceArgs);
      Object[] streamArgs = ReflectionBridge.args(contexts);
      Object stream = invoke(ReflectionBridge.method(1610608009889923502L, key), null, streamArgs);
      Object[] mapArgs = ReflectionBridge.args((Function<ErrorContext, String>) ErrorContext::getMessage);
      Object messages = invoke(ReflectionBridge.method(1610700887700369162L, key), stream, mapArgs);
      Object[] joinArgs = ReflectionBridge.args("");
      String details = (String) invoke(ReflectionBridge.method(1499390345441198623L, key), messages, joinArgs);

      Object linkEntryKey = ReflectionBridge.field(1542859184539749974L, key).get(null);
      Object[] textArgs = ReflectionBridge.args(decodeString(-626776740 + -(char) -30774, 626776740 + 25741, (int) key),
                                                textKey, new Object[0]);
      String text = (String) invoke(ReflectionBridge.method(1631304297021693550L, key), null, textArgs);
      Object[] linkArgs = ReflectionBridge.args(linkEntryKey, new LinkEntry(text, AllIcons.Ide.External_link_arrow, linkKey, details),
                                                valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, linkArgs);

      Object optionsKey = ReflectionBridge.field(1542100206845215867L, key).get(null);
      Object[] optionListArgs = ReflectionBridge.args(ReflectionBridge.field(1525542421826024138L, key).get(null),
                                                      ReflectionBridge.field(1525660778490712293L, key).get(null),
                                                      ReflectionBridge.field(1525716839348647969L, key).get(null),
                                                      ReflectionBridge.field(1525743834810903043L, key).get(null));
      Object options = invoke(ReflectionBridge.method(1468723949975701931L, key), null, optionListArgs);
      Object[] optionsArgs = ReflectionBridge.args(optionsKey, options, valueKey);
      invoke(ReflectionBridge.method(1632496003001392374L, key), this, optionsArgs);

      Object[] filterArgs = ReflectionBridge.args(
        ReflectionBridge.field(1542529698807983403L, key).get(null),
        ReflectionBridge.field(1542202997582361363L, key).get(null),
        (Function<Set, Boolean>) set -> {
          try {
            long lambdaKey = 89640384984568L;
            int[] guard = BannerCallback.flowGuard();
            Object[] queryArgs = ReflectionBridge.noArgs();
            boolean result = (Boolean) invoke(ReflectionBridge.method(-849631622509919445L, lambdaKey), set, queryArgs);
            if (guard != null) {
              result = !result;
            }
            return result;
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        },
        filterKey);
      invoke(ReflectionBridge.method(1536998344861416541L, key), this, filterArgs);

      Object[] visibilityArgs = ReflectionBridge.args(
        ReflectionBridge.field(1542412607056802373L, key).get(null),
        ReflectionBridge.field(1566935827677858442L, key).get(null),
        ReflectionBridge.field(1542202997582361363L, key).get(null),
        (BiFunction<OptionWidget, Set, Boolean>) (widget, set) -> {
          try {
            long lambdaKey = 39592381819359L;
            long flagKey = lambdaKey ^ 0x1ee3bbadc476L;
            long statusKey = lambdaKey ^ 0x77644b55f11eL;
            int[] guard = BannerCallback.flowGuard();
            Object status = widget;
            if (guard != null) {
              if (status == null) {
                return false;
              }
              Object[] flagArgs = ReflectionBridge.args(flagKey >>> 16, (char) (flagKey << 48 >>> 48));
              boolean flagged = (Boolean) invoke(ReflectionBridge.method(-6076057418457077165L, lambdaKey), status, flagArgs);
              if (flagged) {
                return false;
              }
              Object[] statusArgs = ReflectionBridge.args(statusKey);
              status = invoke(ReflectionBridge.method(-6075393606903009228L, lambdaKey), widget, statusArgs);
            }
            if (status != (SessionStatus) ReflectionBridge.field(-6302522959288699571L, lambdaKey).get(null)) {
              return false;
            }
            Object[] queryArgs = ReflectionBridge.noArgs();
            boolean result = (Boolean) invoke(ReflectionBridge.method(-6335732280433254644L, lambdaKey), set, queryArgs);
            if (guard == null) {
              return result;
            }
            return !result;
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        },
        visibilityKey);
      invoke(ReflectionBridge.method(1537582379785219089L, key), this, visibilityArgs);

      Object[] handlerArgs = ReflectionBridge.args(
        handlerKey,
        ReflectionBridge.field(1534235965498283631L, key).get(null),
        (Consumer<SessionHandler2>) handler -> {
          try {
            long lambdaKey = 73940109388974L;
            long listenKey = lambdaKey ^ 0x644c53a6f011L;
            int[] guard = BannerCallback.flowGuard();
            if (guard != null && handler == null) {
              return;
            }
            Object[] listenArgs = ReflectionBridge.args(
              listenKey,
              ReflectionBridge.field(7939112291045080286L, lambdaKey).get(null),
              (Consumer<BannerOwner>) newTarget -> {
                try {
                  long ownerKey = 26161589707258L;
                  long gateKey = ownerKey ^ 0x57e65514e07bL;
                  long otherKey = ownerKey ^ 0x772d7a2b1743L;
                  int[] ownerGuard = BannerCallback.flowGuard();
                  if (ownerGuard != null && newTarget instanceof Gate) {
                    Object[] gateArgs = ReflectionBridge.args(gateKey);
                    invoke(ReflectionBridge.method(-2156131584131920355L, ownerKey), this, gateArgs);
                  }
                  else {
                    Object[] otherArgs = ReflectionBridge.args(otherKey);
                    invoke(ReflectionBridge.method(-2157176299337810388L, ownerKey), this, otherArgs);
                  }
                  ReflectionBridge.field(-2153345834122141818L, ownerKey).set(this, newTarget);
                }
                catch (Throwable t) {
                  throw rethrow(t);
                }
              });
            invoke(ReflectionBridge.method(7982177864512957175L, lambdaKey), handler, listenArgs);
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
      invoke(ReflectionBridge.method(1604415148274983223L, key), this, handlerArgs);

      Object[] updateArgs = ReflectionBridge.args(
        ReflectionBridge.field(1542412607056802373L, key).get(null),
        ReflectionBridge.field(1452225292961364888L, key).get(null),
        (Consumer<Pair>) pair -> {
          try {
            long lambdaKey = 11465767213858L;
            long checkKey = lambdaKey ^ 0x6d440552231bL;
            long applyKey = lambdaKey ^ 0x5aa3c8c8e0deL;
            int[] guard = BannerCallback.flowGuard();
            boolean enabled = (Boolean) pair.getFirst();
            if (guard != null) {
              if (!enabled) {
                return;
              }
              enabled = (Boolean) pair.getSecond();
              if (!enabled) {
                return;
              }
              Object[] checkArgs = ReflectionBridge.args(checkKey, ReflectionBridge.field(6396712040442598812L, lambdaKey).get(null));
              enabled = (Boolean) invoke(ReflectionBridge.method(6534513261678483185L, lambdaKey), this, checkArgs);
            }
            if (!enabled) {
              return;
            }
            Object[] applyArgs = ReflectionBridge.args(applyKey);
            invoke(ReflectionBridge.method(6398190751981522156L, lambdaKey), this, applyArgs);
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        },
        updateKey >>> 16, (char) (updateKey << 48 >>> 48));
      invoke(ReflectionBridge.method(1612705758289982729L, key), this, updateArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void updateState(long key) {
    try {
      long valueKey = key ^ 0x54fa740585dbL;
      long widgetKey = key ^ 0x2704fcff79b8L;
      long statusKey = key ^ 0x134b77d95940L;
      int[] guard = BannerCallback.flowGuard();
      boolean hasConnection = ReflectionBridge.field(172984760942067709L, key).get(this) instanceof ConnectionState;
      BannerCallback<?> flag = (BannerCallback<?>) ReflectionBridge.field(173078477684526911L, key).get(null);
      if (guard != null) {
        Object[] flagArgs = ReflectionBridge.args(flag, true, valueKey);
        invoke(ReflectionBridge.method(64929298761288375L, key), this, flagArgs);
        if (!hasConnection) {
          Object stateKey = ReflectionBridge.field(226983016599807314L, key).get(null);
          Object[] queryArgs = ReflectionBridge.noArgs();
          Object state = invoke(ReflectionBridge.method(254480326171935320L, key), null, queryArgs);
          Object[] stateArgs = ReflectionBridge.args(stateKey, state, valueKey);
          invoke(ReflectionBridge.method(64929298761288375L, key), this, stateArgs);
        }
        flag = (BannerCallback<?>) ReflectionBridge.field(288152826668408011L, key).get(null);
      }

      Object[] widgetArgs = ReflectionBridge.args(widgetKey, flag);
      OptionWidget widget = (OptionWidget) invoke(ReflectionBridge.method(3390276857072722L, key), this, widgetArgs);

      boolean matches;
      Object status = widget;
      Object expected = guard;
      if (key >= 0L && expected != null && status == null) {
        matches = false;
      }
      else {
        if (key >= 0L) {
          if (expected != null) {
            Object[] statusArgs = ReflectionBridge.args(statusKey);
            status = invoke(ReflectionBridge.method(284212327699535978L, key), widget, statusArgs);
          }
          expected = ReflectionBridge.field(60399392830971155L, key).get(null);
        }
        matches = status == (SessionStatus) expected;
      }

      BannerCallback<?> resultFlag = (BannerCallback<?>) ReflectionBridge.field(172880168778903001L, key).get(null);
      boolean value = matches;
      if (guard != null) {
        value = !value;
      }
      Object[] resultArgs = ReflectionBridge.args(resultFlag, value, valueKey);
      invoke(ReflectionBridge.method(64929298761288375L, key), this, resultArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void resetState(long key) {
    try {
      Object[] resetArgs = ReflectionBridge.args(ReflectionBridge.field(-765958014588340217L, key).get(null), false,
                                                 key ^ 0x74315b3a72e3L);
      invoke(ReflectionBridge.method(-585876895744033393L, key), this, resetArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void updateItems(@NotNull SessionEntry entry, long key, boolean add) {
    try {
      long readKey = key ^ 0x30382ca6f945L;
      long writeKey = key ^ 0x43c6a45c0526L;
      int[] guard = BannerCallback.flowGuard();
      Object[] readArgs = ReflectionBridge.args(readKey, ReflectionBridge.field(-8945432105821411921L, key).get(null));
      Object current = invoke(ReflectionBridge.method(-9155505452449526609L, key), this, readArgs);
      HashSet<Object> items = new HashSet<>((Collection<?>) current);
      if (guard != null) {
        if (add) {
          Object[] addArgs = ReflectionBridge.args(entry);
          invoke(ReflectionBridge.method(-9037528415895731725L, key), items, addArgs);
          if (key <= 0L) {
            return;
          }
        }
        else {
          Object[] removeArgs = ReflectionBridge.args(entry);
          ((Boolean) invoke(ReflectionBridge.method(-9037336963902325237L, key), items, removeArgs)).booleanValue();
        }
      }
      Object[] writeArgs = ReflectionBridge.args(ReflectionBridge.field(-8945432105821411921L, key).get(null), items, writeKey);
      invoke(ReflectionBridge.method(-9215565612804797878L, key), this, writeArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void detach(long key) {
    try {
      long lookupKey = key ^ 0x3976822b8e0L;
      long detachKey = key ^ 0x6b85f5b13080L;
      int[] guard = BannerCallback.flowGuard();
      Object[] lookupArgs = ReflectionBridge.args(lookupKey, this);
      SessionHandler2 handler = (SessionHandler2) invoke(ReflectionBridge.method(-5182157299105683228L, key), null, lookupArgs);
      if (key <= 0L) {
        return;
      }
      if (guard != null && handler == null) {
        return;
      }
      Object[] detachArgs = ReflectionBridge.args(detachKey);
      invoke(ReflectionBridge.method(-5182171330853465849L, key), handler, detachArgs);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Object invoke(Method method, Object receiver, Object[] args) throws Throwable {
    try {
      return method.invoke(receiver, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Splits the blob into chunks (each following length is stored after a chunk) and unmasks every chunk.
  private static int decodeChunks(String blob, int firstLength, int key, String[] out, int count) {
    int[] masks = {64, 50, 41, 11, 102, 68, 107};
    int length = blob.length();
    int chunkLength = firstLength;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        chars[i] ^= (char) (key ^ masks[i % 7]);
        i++;
      }
      while (i < chars.length);
      out[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos >= length) {
        return count;
      }
      chunkLength = blob.charAt(pos);
    }
  }

  private static String decodeString(int actualBytes, int bytes, int key) {
    int index = (actualBytes ^ key ^ 0xffff8a52) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] value = encodedStrings[index].toCharArray();
      int hash;
      switch (value[0] & 0xFF) {
        case 0: hash = 169; break;
        case 1: hash = 192; break;
        case 2: hash = 236; break;
        case 3: hash = 66; break;
        case 4: hash = 242; break;
        case 5: hash = 11; break;
        case 6: hash = 234; break;
        case 7: hash = 227; break;
        case 8: hash = 184; break;
        case 9: hash = 196; break;
        case 10: hash = 27; break;
        case 11: hash = 137; break;
        case 12: hash = 104; break;
        case 13: hash = 180; break;
        case 14: hash = 118; break;
        case 15: hash = 185; break;
        case 16: hash = 175; break;
        case 17: hash = 209; break;
        case 18: hash = 142; break;
        case 19: hash = 40; break;
        case 20: hash = 194; break;
        case 21: hash = 55; break;
        case 22: hash = 91; break;
        case 23: hash = 81; break;
        case 24: hash = 85; break;
        case 25: hash = 101; break;
        case 26: hash = 122; break;
        case 27: hash = 57; break;
        case 28: hash = 129; break;
        case 29: hash = 46; break;
        case 30: hash = 93; break;
        case 31: hash = 39; break;
        case 32: hash = 99; break;
        case 33: hash = 103; break;
        case 34: hash = 167; break;
        case 35: hash = 255; break;
        case 36: hash = 145; break;
        case 37: hash = 89; break;
        case 38: hash = 5; break;
        case 39: hash = 249; break;
        case 40: hash = 165; break;
        case 41: hash = 157; break;
        case 42: hash = 124; break;
        case 43: hash = 37; break;
        case 44: hash = 60; break;
        case 45: hash = 98; break;
        case 46: hash = 204; break;
        case 47: hash = 225; break;
        case 48: hash = 214; break;
        case 49: hash = 237; break;
        case 50: hash = 213; break;
        case 51: hash = 29; break;
        case 52: hash = 44; break;
        case 53: hash = 133; break;
        case 54: hash = 147; break;
        case 55: hash = 205; break;
        case 56: hash = 54; break;
        case 57: hash = 151; break;
        case 58: hash = 34; break;
        case 59: hash = 221; break;
        case 60: hash = 88; break;
        case 61: hash = 141; break;
        case 62: hash = 84; break;
        case 63: hash = 13; break;
        case 64: hash = 96; break;
        case 65: hash = 2; break;
        case 66: hash = 131; break;
        case 67: hash = 195; break;
        case 68: hash = 206; break;
        case 69: hash = 47; break;
        case 70: hash = 56; break;
        case 71: hash = 58; break;
        case 72: hash = 228; break;
        case 73: hash = 108; break;
        case 74: hash = 211; break;
        case 75: hash = 49; break;
        case 76: hash = 246; break;
        case 77: hash = 50; break;
        case 78: hash = 110; break;
        case 79: hash = 68; break;
        case 80: hash = 247; break;
        case 81: hash = 18; break;
        case 82: hash = 74; break;
        case 83: hash = 174; break;
        case 84: hash = 94; break;
        case 85: hash = 130; break;
        case 86: hash = 153; break;
        case 87: hash = 248; break;
        case 88: hash = 100; break;
        case 89: hash = 222; break;
        case 90: hash = 235; break;
        case 91: hash = 252; break;
        case 92: hash = 170; break;
        case 93: hash = 146; break;
        case 94: hash = 152; break;
        case 95: hash = 125; break;
        case 96: hash = 140; break;
        case 97: hash = 215; break;
        case 98: hash = 26; break;
        case 99: hash = 45; break;
        case 100: hash = 17; break;
        case 101: hash = 23; break;
        case 102: hash = 15; break;
        case 103: hash = 111; break;
        case 104: hash = 226; break;
        case 105: hash = 10; break;
        case 106: hash = 7; break;
        case 107: hash = 201; break;
        case 108: hash = 70; break;
        case 109: hash = 139; break;
        case 110: hash = 117; break;
        case 111: hash = 95; break;
        case 112: hash = 127; break;
        case 113: hash = 65; break;
        case 114: hash = 22; break;
        case 115: hash = 77; break;
        case 116: hash = 156; break;
        case 117: hash = 163; break;
        case 118: hash = 155; break;
        case 119: hash = 78; break;
        case 120: hash = 219; break;
        case 121: hash = 216; break;
        case 122: hash = 87; break;
        case 123: hash = 202; break;
        case 124: hash = 75; break;
        case 125: hash = 148; break;
        case 126: hash = 223; break;
        case 127: hash = 69; break;
        case 128: hash = 144; break;
        case 129: hash = 126; break;
        case 130: hash = 1; break;
        case 131: hash = 168; break;
        case 132: hash = 128; break;
        case 133: hash = 112; break;
        case 134: hash = 233; break;
        case 135: hash = 232; break;
        case 136: hash = 189; break;
        case 137: hash = 105; break;
        case 138: hash = 208; break;
        case 139: hash = 176; break;
        case 140: hash = 230; break;
        case 141: hash = 172; break;
        case 142: hash = 186; break;
        case 143: hash = 16; break;
        case 144: hash = 20; break;
        case 145: hash = 14; break;
        case 146: hash = 114; break;
        case 147: hash = 245; break;
        case 148: hash = 30; break;
        case 149: hash = 138; break;
        case 150: hash = 109; break;
        case 151: hash = 207; break;
        case 152: hash = 86; break;
        case 153: hash = 181; break;
        case 154: hash = 150; break;
        case 155: hash = 179; break;
        case 156: hash = 64; break;
        case 157: hash = 243; break;
        case 158: hash = 177; break;
        case 159: hash = 51; break;
        case 160: hash = 193; break;
        case 161: hash = 35; break;
        case 162: hash = 143; break;
        case 163: hash = 3; break;
        case 164: hash = 90; break;
        case 165: hash = 187; break;
        case 166: hash = 0; break;
        case 167: hash = 158; break;
        case 168: hash = 224; break;
        case 169: hash = 31; break;
        case 170: hash = 67; break;
        case 171: hash = 38; break;
        case 172: hash = 159; break;
        case 173: hash = 28; break;
        case 174: hash = 73; break;
        case 175: hash = 229; break;
        case 176: hash = 36; break;
        case 177: hash = 241; break;
        case 178: hash = 161; break;
        case 179: hash = 160; break;
        case 180: hash = 136; break;
        case 181: hash = 9; break;
        case 182: hash = 251; break;
        case 183: hash = 200; break;
        case 184: hash = 166; break;
        case 185: hash = 240; break;
        case 186: hash = 72; break;
        case 187: hash = 164; break;
        case 188: hash = 63; break;
        case 189: hash = 32; break;
        case 190: hash = 106; break;
        case 191: hash = 59; break;
        case 192: hash = 33; break;
        case 193: hash = 119; break;
        case 194: hash = 188; break;
        case 195: hash = 43; break;
        case 196: hash = 19; break;
        case 197: hash = 92; break;
        case 198: hash = 253; break;
        case 199: hash = 113; break;
        case 200: hash = 210; break;
        case 201: hash = 134; break;
        case 202: hash = 198; break;
        case 203: hash = 250; break;
        case 204: hash = 21; break;
        case 205: hash = 116; break;
        case 206: hash = 254; break;
        case 207: hash = 52; break;
        case 208: hash = 71; break;
        case 209: hash = 80; break;
        case 210: hash = 135; break;
        case 211: hash = 123; break;
        case 212: hash = 107; break;
        case 213: hash = 231; break;
        case 214: hash = 182; break;
        case 215: hash = 132; break;
        case 216: hash = 121; break;
        case 217: hash = 162; break;
        case 218: hash = 173; break;
        case 219: hash = 171; break;
        case 220: hash = 191; break;
        case 221: hash = 79; break;
        case 222: hash = 62; break;
        case 223: hash = 8; break;
        case 224: hash = 203; break;
        case 225: hash = 4; break;
        case 226: hash = 190; break;
        case 227: hash = 76; break;
        case 228: hash = 199; break;
        case 229: hash = 115; break;
        case 230: hash = 217; break;
        case 231: hash = 244; break;
        case 232: hash = 183; break;
        case 233: hash = 82; break;
        case 234: hash = 97; break;
        case 235: hash = 220; break;
        case 236: hash = 178; break;
        case 237: hash = 42; break;
        case 238: hash = 239; break;
        case 239: hash = 48; break;
        case 240: hash = 197; break;
        case 241: hash = 53; break;
        case 242: hash = 6; break;
        case 243: hash = 25; break;
        case 244: hash = 83; break;
        case 245: hash = 218; break;
        case 246: hash = 120; break;
        case 247: hash = 102; break;
        case 248: hash = 24; break;
        case 249: hash = 12; break;
        case 250: hash = 41; break;
        case 251: hash = 149; break;
        case 252: hash = 61; break;
        case 253: hash = 238; break;
        case 254: hash = 212; break;
        default: hash = 154; break;
      }
      int mixed = bytes ^ key;
      int seed = (mixed & 0xFF) - hash;
      if (seed < 0) seed += 256;
      int enigma = ((mixed & 0xFFFF) >>> 8) - hash;
      if (enigma < 0) enigma += 256;
      for (int i = 0; i < value.length; i++) {
        if ((i % 2) == 0) {
          value[i] ^= seed;
          seed = ((seed >>> 3 | seed << 5) ^ value[i]) & 0xFF;
        }
        else {
          value[i] ^= enigma;
          enigma = ((enigma >>> 3 | enigma << 5) ^ value[i]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(value).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
