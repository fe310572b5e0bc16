/*
 * Builds a machine identifier string: getMachineId takes the anonymized machine id from
 * MachineIdManager, turns it into a hardware id through two reflectively resolved methods, and
 * puts in front one of two decoded prefixes chosen by a Boolean check called with a key derived
 * from the caller's key. The private helpers collect two platform strings per operating system (a
 * WMI query through JNA on Windows, IOKit registry properties on macOS, two text files on Linux),
 * and isVirtualEnvironment matches such a pair against decoded vendor and product lists. Constant
 * strings are produced by decodeString from tables filled once in the static initializer. Each
 * helper derives its own key from the key it receives by XOR or by bit splitting, so one key value
 * has to be passed down consistently.
 */
package com.intellij.ide.remote.session;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Static-only utility; every method takes a numeric key that selects decoded strings and
 * reflectively resolved members, so passing the wrong key yields different strings or members
 * rather than an immediate error.
 */
final class MachineIdentifier {
  /**
   * Assigned as the last step of the static initializer, after both string tables exist.
   */
  private static final Logger LOG;

  /**
   * Returns a prefix chosen by the platform check followed by the id derived from the anonymized machine id.
   *
   * @param productName non-empty purpose passed to {@link MachineIdManager}
   * @param key         key used to resolve strings and reflective members
   */
  static String getMachineId(String productName, long key) {
    try {
      // Derived key handed to the Boolean check below; XOR is its own inverse, so the same
      // constant applied again recovers the caller's key.
      long virtualKey = key ^ 0x63c7cb42cddL;
      // When FlowGuard.isInverted() is true, the product name and machine id lookups are bypassed
      // and productName itself becomes both machineId and hardwareId.
      boolean inverted = FlowGuard.isInverted();
      String machineId;
      if (inverted) {
        machineId = productName;
      } else {
        // An empty product name is rejected before MachineIdManager is asked; the exception is
        // caught by the outer catch and rethrown unchanged.
        if (productName.isEmpty()) {
          throw new IllegalArgumentException(decodeString(-1888194420 + -(char) -30729, -1888194420 + -(char) -30451,
                                                          (int) key));
        }
        // May return null; that case is handled below by a decoded fallback instead of the
        // reflective conversion.
        machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(productName);
      }

      String hardwareId;
      if (inverted) {
        hardwareId = machineId;
      } else if (machineId != null) {
        // The id is converted to UTF-8 bytes first, so the reflected static method receives a byte
        // array, not the string.
        Object[] bytesArgs = ReflectionBridge.args(machineId.getBytes(StandardCharsets.UTF_8));
        Method method = ReflectionBridge.method(261021899402823913L, key);
        Object converted;
        try {
          // Invoked statically with a null receiver; its result is the object whose no-argument
          // method is called next to give the hardware id string.
          converted = method.invoke(null, bytesArgs);
        } catch (InvocationTargetException e) {
          // Unwrapping the reflection wrapper lets the outer catch rethrow the invoked method's
          // own exception, so callers never see InvocationTargetException from these calls.
          throw e.getTargetException();
        }
        Object[] emptyArgs = ReflectionBridge.noArgs();
        Method toStringMethod = ReflectionBridge.method(149626117360043339L, key);
        try {
          hardwareId = (String) toStringMethod.invoke(converted, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Fallback used only when MachineIdManager returned null, so the result still has a
        // non-null hardware part.
        hardwareId = decodeString(-1888194420 + -(char) -30728, -1888194420 + -(char) -17990, (int) key);
      }

      Object[] virtualArgs = ReflectionBridge.args(virtualKey);
      Method virtualMethod = ReflectionBridge.method(260944053958734097L, key);
      boolean virtual;
      try {
        // The Boolean result is unboxed directly; a null return from the reflected method would
        // raise NullPointerException, which the outer catch passes on.
        virtual = (Boolean) virtualMethod.invoke(null, virtualArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The two prefixes come from different table slots, so the check result alone decides which
      // one starts the id.
      String prefix = virtual
                      ? decodeString(-1888194420 + -(char) -30731, 1888194420 + 29176, (int) key)
                      : decodeString(-1888194420 + -(char) -30730, 1888194420 + (char) -12598, (int) key);
      return prefix + hardwareId;
    } catch (Throwable t) {
      // Every throwable, checked or not, is passed on unchanged through rethrow; writing throw
      // lets the compiler see that this branch ends.
      throw rethrow(t);
    }
  }

  /**
   * Returns true when the manufacturer or product name reported for this machine match decoded
   * vendor or product lists, trying a vendor matcher, then a product matcher, then fixed prefix
   * tests, and stopping at the first match.
   */
  private static boolean isVirtualEnvironment(long key) {
    try {
      // Derived key passed to the reflected id lookup, which returns a Pair of manufacturer and
      // product name or null.
      long idsKey = key ^ 0x4299d1a7cff9L;
      boolean active = FlowGuard.isActive();
      Object[] idsArgs = ReflectionBridge.args(idsKey);
      Method idsMethod = ReflectionBridge.method(3405029310545204665L, key);
      Pair<?, ?> ids;
      try {
        ids = (Pair<?, ?>) idsMethod.invoke(null, idsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object first;
      if (active) {
        // A null pair means no ids could be read, which is reported as not virtual.
        if (ids == null) {
          return false;
        }
        first = ids.first;
      } else {
        first = ids;
      }
      String manufacturer = (String) first;
      String productName = (String) ids.second;

      // Six decoded strings are passed to a static factory whose returned object is then asked,
      // through an instance method, whether the manufacturer matches.
      Object[] vendorArgs = ReflectionBridge.args(decodeString(-204993480 - 18412, -204993480 - 11221, (int) key),
                                                  decodeString(-204993480 - 18411, 204993480 + 18037, (int) key),
                                                  decodeString(-204993480 - 18410, 204993480 + 6076, (int) key),
                                                  decodeString(-204993480 - 18409, 204993480 + 20433, (int) key),
                                                  decodeString(-204993480 - 18424, 204993480 + 21094, (int) key),
                                                  decodeString(-204993480 - 18423, -204993480 - 13398, (int) key));
      Method vendorFactory = ReflectionBridge.method(3405281315228589853L, key);
      Object vendorMatcher;
      try {
        vendorMatcher = vendorFactory.invoke(null, vendorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] manufacturerArgs = ReflectionBridge.args(manufacturer);
      // The same member id is resolved again below for the product matcher, so both matchers
      // answer through the same method.
      Method matchMethod = ReflectionBridge.method(3361572755243278983L, key);
      boolean result;
      try {
        result = (Boolean) matchMethod.invoke(vendorMatcher, manufacturerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Outside the active path the vendor result is final; on the active path only a miss goes on
      // to the product checks.
      if (!active || result) {
        return result;
      }

      // Four decoded strings build a second matcher, applied to the product name instead of the
      // manufacturer.
      Object[] productArgs = ReflectionBridge.args(decodeString(-204993480 - 18422, -204993480 - 5703, (int) key),
                                                   decodeString(-204993480 - 18421, -204993480 + -(char) -30297, (int) key),
                                                   decodeString(-204993480 - 18420, 204993480 + 11558, (int) key),
                                                   decodeString(-204993480 - 18419, 204993480 + 29953, (int) key));
      Method productFactory = ReflectionBridge.method(3405210466581820043L, key);
      Object productMatcher;
      try {
        productMatcher = productFactory.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] productNameArgs = ReflectionBridge.args(productName);
      Method productMatchMethod = ReflectionBridge.method(3361572755243278983L, key);
      try {
        result = (Boolean) productMatchMethod.invoke(productMatcher, productNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (result) {
        return true;
      }

      // Prefix test on the manufacturer; when key is zero or negative this value alone is
      // returned.
      result = manufacturer.startsWith(decodeString(-204993480 - 18418, -204993480 + -(char) -31352, (int) key));
      // The remaining prefix and substring checks run only for a positive key; each pairs a
      // manufacturer prefix with a product condition, and only both together return true.
      if (key > 0L) {
        if (result && productName.startsWith(decodeString(-204993480 - 18417, -204993480 - 29516, (int) key))) {
          return true;
        }
        result = manufacturer.startsWith(decodeString(-204993480 - 18400, -204993480 - 24328, (int) key));
        if (result && (productName.startsWith(decodeString(-204993480 - 18399, 204993480 + 27975, (int) key))
                       || productName.contains(decodeString(-204993480 - 18398, 204993480 + 6164, (int) key)))) {
          return true;
        }
        // Last check tests the product name alone; its result is returned whether it matched or
        // not.
        result = productName.startsWith(decodeString(-204993480 - 18397, -204993480 - 9535, (int) key));
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the two platform strings for the current operating system, or null for an unlisted
   * system or when the platform query fails; such failures are logged at debug level and do not
   * propagate.
   */
  @SuppressWarnings("unchecked")
  private static Pair<String, String> getPlatformIds(long key) {
    try {
      long windowsKey = key ^ 0xe4045154a7cL;
      // The key is split into its upper bits and low 16 bits; for example 0x12345678 gives high
      // 0x1234 and low 0x5678, and the callee rebuilds 0x12345678 with high shifted left 16 bits
      // OR low.
      long windowsHigh = windowsKey >>> 16;
      int windowsLow = (int) (windowsKey << 48 >>> 48);
      long macKey = key ^ 0x23d1d468e17cL;
      long macHigh = macKey >>> 16;
      int macLow = (int) (macKey << 48 >>> 48);
      long linuxKey = key ^ 0x728415c05fa6L;
      try {
        // the switch map over OS values is resolved reflectively
        int[] switchMap = (int[]) ReflectionBridge.field(-2253053986239622030L, key).get(null);
        // OS.CURRENT.ordinal() indexes the map; the values 1, 2 and 3 select the Windows, macOS
        // and Linux queries, any other value gives null.
        switch (switchMap[OS.CURRENT.ordinal()]) {
          case 1: {
            // The low part travels as a char, which holds exactly 16 bits, so no bits of the split
            // key are lost.
            Object[] os = ReflectionBridge.args(windowsHigh, (char) windowsLow);
            Method method = ReflectionBridge.method(-2252991205283523848L, key);
            try {
              return (Pair<String, String>) method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 2: {
            Object[] os = ReflectionBridge.args(macHigh, (char) macLow);
            Method method = ReflectionBridge.method(-2253445944440476374L, key);
            try {
              return (Pair<String, String>) method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 3: {
            // The Linux branch passes its derived key whole rather than split.
            Object[] os = ReflectionBridge.args(linuxKey);
            Method method = ReflectionBridge.method(-2253370036056151796L, key);
            try {
              return (Pair<String, String>) method.invoke(null, os);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          default:
            return null;
        }
      } catch (Throwable t) {
        ((Logger) ReflectionBridge.field(-2253311228009377270L, key).get(null)).debug(t);
        return null;
      }
    } catch (Throwable t) {
      // Reached only when statements outside the inner try fail, such as resolving the logger
      // field itself.
      throw rethrow(t);
    }
  }

  /**
   * Queries WMI through JNA and returns the two string properties of the first result row, or null
   * on the active path when there is no row or a value is not a String; declared exceptions reach
   * the caller's catch.
   */
  private static Pair<String, String> queryWindowsIds(long high, char low) throws Exception {
    // Rebuilds the caller's full key; the char widens without sign, so the shift pair leaves low
    // unchanged and high shifted back by 16 restores the upper bits.
    long key = high << 16 | (long) low << 48 >>> 48;
    boolean active = FlowGuard.isActive();
    // COM is initialized for the calling thread in apartment-threaded mode before the WMI query;
    // the returned status is not inspected.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    // The WQL text is a decoded string, and execute waits at most 2000 milliseconds for results.
    WbemcliUtil.WmiResult<WmiProperty> result =
      new WbemcliUtil.WmiQuery<>(decodeString(1735760010 - 22193, 1735760010 - 10862, (int) key), WmiProperty.class)
        .execute(2000);

    Object oemId;
    if (active) {
      // A query with no rows yields null before any property is read, because row 0 would not
      // exist.
      if (result.getResultCount() <= 0) {
        return null;
      }
      oemId = result.getValue((WmiProperty) ReflectionBridge.field(-6140995403881013571L, key).get(null), 0);
    } else {
      oemId = result;
    }
    // Both properties are read from row 0; the property enum constants are fetched through
    // reflected static fields.
    Object serialId = result.getValue((WmiProperty) ReflectionBridge.field(-6142624886878259443L, key).get(null), 0);

    // Each value must be a String on the active path, since WMI may return other types or null for
    // missing properties.
    if (active && !(oemId instanceof String)) {
      return null;
    }
    if (active && !(serialId instanceof String)) {
      return null;
    }

    return new Pair<>((String) oemId, (String) serialId);
  }

  /**
   * Reads two byte-array properties from the first IOKit service matching a decoded name and
   * returns them as strings, or null when the service or a required value is absent.
   */
  private static Pair<String, String> queryMacIds(long high, char low) {
    long key = high << 16 | (long) low << 48 >>> 48;
    boolean inverted = FlowGuard.isInverted();

    IOKit.IOService ioService = IOKitUtil.getMatchingService(decodeString(-167245320 - -(char) -7968,
                                                                          167245320 - (char) -18247, (int) key));
    // Outside the inverted path a missing service ends the lookup, since no properties can be
    // read.
    if (!inverted && ioService == null) {
      return null;
    }

    byte[] jsData = ioService.getByteArrayProperty(decodeString(-167245320 - -(char) -7965,
                                                                167245320 - (char) -17591, (int) key));
    // Native.toString stops at the first NUL byte, so zero-padded property data becomes a normal
    // string.
    String prodName = !inverted && jsData == null ? null : Native.toString(jsData, StandardCharsets.UTF_8);

    jsData = ioService.getByteArrayProperty(decodeString(-167245320 - -(char) -7966,
                                                         -167245320 - -(char) -11848, (int) key));
    String serNumber = !inverted && jsData == null ? null : Native.toString(jsData, StandardCharsets.UTF_8);

    // The service object is released once both properties have been copied into Java strings.
    ioService.release();

    String required = prodName;
    // With a positive high part both values are required; otherwise only the first one is needed,
    // and the second may be null in the returned pair.
    if (high > 0L && !inverted) {
      if (prodName == null) {
        return null;
      }
      required = serNumber;
    }
    // required holds prodName or, from the branch above, serNumber; a null there gives null
    // instead of a partial pair.
    if (required != null) {
      return new Pair<>(prodName, serNumber);
    }
    return null;
  }

  /**
   * Reads two files under a decoded directory and returns their trimmed contents as a pair; a
   * missing file raises an IOException that the caller logs before returning null.
   */
  private static Pair<String, String> readLinuxIds(long key) throws Exception {
    Path dmiPath = Path.of(decodeString(933218400 + (char) -29777, 933218400 + (char) -30590, (int) key));
    // trim removes the trailing newline and padding spaces that such files carry, so the values
    // compare as plain text.
    String oemId = Files.readString(dmiPath.resolve(decodeString(933218400 + (char) -29778, -933218400 - 18886,
                                                                 (int) key))).trim();
    String productName = Files.readString(dmiPath.resolve(decodeString(933218400 + (char) -29779,
                                                                       -933218400 + -(char) -26214, (int) key))).trim();
    return new Pair<>(oemId, productName);
  }

  /**
   * Packed entries filled by the static initializer; decodeString indexes them by a slot number
   * computed from its arguments.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Lazy cache of decoded strings, same size as the packed table, filled on first request for each
   * slot.
   */
  private static final String[] DECODED_STRINGS;

  static {
    // Holds 27 entries, the size the two packed blocks fill together.
    String[] strings = new String[27];
    int count = 0;
    String encoded = "";
    int n = encoded.length();
    char chunkLen = 25;
    int i = -1;
    int key = 117;
    boolean secondPart = false;
    while (true) {
      i++;
      // Each chunk starts just after its length character, which is why i starts at -1 and is
      // incremented first.
      char[] chunk = encoded.substring(i, i + chunkLen).toCharArray();
      int k = 0;
      do {
        // Each character is XORed with the block key and one of seven constants repeating by
        // position; for position 8, 8 % 7 is 1, so with key 117 the mask is 117 ^ 69 = 48.
        chunk[k] = (char)(chunk[k] ^ (key ^ ((k % 7 == 0) ? 21 : ((k % 7 == 1) ? 69 : ((k % 7 == 2) ? 127 : ((k % 7 == 3) ? 97 : ((k % 7 == 4) ? 76 : ((k % 7 == 5) ? 50 : 101))))))));
        k++;
      } while (k < chunk.length);
      strings[count++] = new String(chunk).intern();

      // Skipping past the chunk lands on the character that gives the next chunk's length, if any
      // remain.
      i += chunkLen;
      if (i < n) {
        chunkLen = encoded.charAt(i);
        continue;
      }
      // The loop runs through exactly two blocks; after the second block is exhausted it stops.
      if (secondPart) {
        break;
      }
      // switch to the second block of packed strings
      encoded = "";
      n = encoded.length();
      chunkLen = 10;
      i = -1;
      key = 63;
      secondPart = true;
    }
    // The table is published only after both blocks are processed, so decodeString never sees a
    // partly filled array.
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[27];
    LOG = Logger.getInstance(MachineIdentifier.class);
  }

  /**
   * Returns the string for the slot derived from slot and key, decoding it on first use with a
   * two-byte state taken from seed and key and caching the result.
   */
  private static String decodeString(int slot, int seed, int key) {
    // The slot is reduced to 16 bits; only values that land inside the table size select an entry.
    int hash = (slot ^ key ^ 0xffffe8a8) & 0xFFFF;

    if(DECODED_STRINGS[hash] == null) {
      char[] byteData = ENCODED_STRINGS[hash].toCharArray();

      // The low byte of the first packed character picks the salt, so the table covers 0 to 255,
      // with 255 falling to the default.
      int varLen0 = byteData[0] & 0xFF;

      int salt0 = 0;

      switch(varLen0) {
        case 0: salt0 = 25; break;
        case 1: salt0 = 32; break;
        case 2: salt0 = 173; break;
        case 3: salt0 = 18; break;
        case 4: salt0 = 53; break;
        case 5: salt0 = 117; break;
        case 6: salt0 = 176; break;
        case 7: salt0 = 166; break;
        case 8: salt0 = 10; break;
        case 9: salt0 = 132; break;
        case 10: salt0 = 24; break;
        case 11: salt0 = 147; break;
        case 12: salt0 = 131; break;
        case 13: salt0 = 124; break;
        case 14: salt0 = 51; break;
        case 15: salt0 = 169; break;
        case 16: salt0 = 88; break;
        case 17: salt0 = 129; break;
        case 18: salt0 = 209; break;
        case 19: salt0 = 112; break;
        case 20: salt0 = 210; break;
        case 21: salt0 = 195; break;
        case 22: salt0 = 205; break;
        case 23: salt0 = 30; break;
        case 24: salt0 = 228; break;
        case 25: salt0 = 218; break;
        case 26: salt0 = 11; break;
        case 27: salt0 = 47; break;
        case 28: salt0 = 207; break;
        case 29: salt0 = 245; break;
        case 30: salt0 = 14; break;
        case 31: salt0 = 39; break;
        case 32: salt0 = 74; break;
        case 33: salt0 = 171; break;
        case 34: salt0 = 96; break;
        case 35: salt0 = 63; break;
        case 36: salt0 = 160; break;
        case 37: salt0 = 194; break;
        case 38: salt0 = 177; break;
        case 39: salt0 = 76; break;
        case 40: salt0 = 36; break;
        case 41: salt0 = 141; break;
        case 42: salt0 = 201; break;
        case 43: salt0 = 27; break;
        case 44: salt0 = 155; break;
        case 45: salt0 = 255; break;
        case 46: salt0 = 158; break;
        case 47: salt0 = 28; break;
        case 48: salt0 = 90; break;
        case 49: salt0 = 144; break;
        case 50: salt0 = 101; break;
        case 51: salt0 = 79; break;
        case 52: salt0 = 102; break;
        case 53: salt0 = 20; break;
        case 54: salt0 = 89; break;
        case 55: salt0 = 222; break;
        case 56: salt0 = 7; break;
        case 57: salt0 = 248; break;
        case 58: salt0 = 179; break;
        case 59: salt0 = 133; break;
        case 60: salt0 = 130; break;
        case 61: salt0 = 115; break;
        case 62: salt0 = 71; break;
        case 63: salt0 = 29; break;
        case 64: salt0 = 190; break;
        case 65: salt0 = 72; break;
        case 66: salt0 = 135; break;
        case 67: salt0 = 13; break;
        case 68: salt0 = 16; break;
        case 69: salt0 = 104; break;
        case 70: salt0 = 145; break;
        case 71: salt0 = 138; break;
        case 72: salt0 = 19; break;
        case 73: salt0 = 198; break;
        case 74: salt0 = 91; break;
        case 75: salt0 = 17; break;
        case 76: salt0 = 92; break;
        case 77: salt0 = 98; break;
        case 78: salt0 = 78; break;
        case 79: salt0 = 82; break;
        case 80: salt0 = 231; break;
        case 81: salt0 = 168; break;
        case 82: salt0 = 41; break;
        case 83: salt0 = 234; break;
        case 84: salt0 = 219; break;
        case 85: salt0 = 81; break;
        case 86: salt0 = 225; break;
        case 87: salt0 = 142; break;
        case 88: salt0 = 229; break;
        case 89: salt0 = 34; break;
        case 90: salt0 = 26; break;
        case 91: salt0 = 217; break;
        case 92: salt0 = 120; break;
        case 93: salt0 = 244; break;
        case 94: salt0 = 167; break;
        case 95: salt0 = 230; break;
        case 96: salt0 = 192; break;
        case 97: salt0 = 235; break;
        case 98: salt0 = 202; break;
        case 99: salt0 = 46; break;
        case 100: salt0 = 95; break;
        case 101: salt0 = 220; break;
        case 102: salt0 = 33; break;
        case 103: salt0 = 122; break;
        case 104: salt0 = 246; break;
        case 105: salt0 = 54; break;
        case 106: salt0 = 113; break;
        case 107: salt0 = 149; break;
        case 108: salt0 = 60; break;
        case 109: salt0 = 233; break;
        case 110: salt0 = 3; break;
        case 111: salt0 = 213; break;
        case 112: salt0 = 137; break;
        case 113: salt0 = 226; break;
        case 114: salt0 = 31; break;
        case 115: salt0 = 116; break;
        case 116: salt0 = 242; break;
        case 117: salt0 = 157; break;
        case 118: salt0 = 134; break;
        case 119: salt0 = 77; break;
        case 120: salt0 = 152; break;
        case 121: salt0 = 108; break;
        case 122: salt0 = 183; break;
        case 123: salt0 = 146; break;
        case 124: salt0 = 236; break;
        case 125: salt0 = 184; break;
        case 126: salt0 = 208; break;
        case 127: salt0 = 164; break;
        case 128: salt0 = 237; break;
        case 129: salt0 = 35; break;
        case 130: salt0 = 111; break;
        case 131: salt0 = 118; break;
        case 132: salt0 = 22; break;
        case 133: salt0 = 211; break;
        case 134: salt0 = 119; break;
        case 135: salt0 = 159; break;
        case 136: salt0 = 193; break;
        case 137: salt0 = 243; break;
        case 138: salt0 = 188; break;
        case 139: salt0 = 58; break;
        case 140: salt0 = 223; break;
        case 141: salt0 = 73; break;
        case 142: salt0 = 162; break;
        case 143: salt0 = 172; break;
        case 144: salt0 = 250; break;
        case 145: salt0 = 50; break;
        case 146: salt0 = 238; break;
        case 147: salt0 = 214; break;
        case 148: salt0 = 0; break;
        case 149: salt0 = 143; break;
        case 150: salt0 = 123; break;
        case 151: salt0 = 185; break;
        case 152: salt0 = 69; break;
        case 153: salt0 = 170; break;
        case 154: salt0 = 212; break;
        case 155: salt0 = 40; break;
        case 156: salt0 = 42; break;
        case 157: salt0 = 180; break;
        case 158: salt0 = 66; break;
        case 159: salt0 = 182; break;
        case 160: salt0 = 240; break;
        case 161: salt0 = 203; break;
        case 162: salt0 = 55; break;
        case 163: salt0 = 127; break;
        case 164: salt0 = 107; break;
        case 165: salt0 = 200; break;
        case 166: salt0 = 84; break;
        case 167: salt0 = 37; break;
        case 168: salt0 = 196; break;
        case 169: salt0 = 9; break;
        case 170: salt0 = 150; break;
        case 171: salt0 = 189; break;
        case 172: salt0 = 6; break;
        case 173: salt0 = 48; break;
        case 174: salt0 = 121; break;
        case 175: salt0 = 15; break;
        case 176: salt0 = 153; break;
        case 177: salt0 = 178; break;
        case 178: salt0 = 105; break;
        case 179: salt0 = 86; break;
        case 180: salt0 = 204; break;
        case 181: salt0 = 186; break;
        case 182: salt0 = 241; break;
        case 183: salt0 = 161; break;
        case 184: salt0 = 125; break;
        case 185: salt0 = 163; break;
        case 186: salt0 = 197; break;
        case 187: salt0 = 154; break;
        case 188: salt0 = 75; break;
        case 189: salt0 = 114; break;
        case 190: salt0 = 87; break;
        case 191: salt0 = 68; break;
        case 192: salt0 = 62; break;
        case 193: salt0 = 45; break;
        case 194: salt0 = 156; break;
        case 195: salt0 = 252; break;
        case 196: salt0 = 251; break;
        case 197: salt0 = 61; break;
        case 198: salt0 = 8; break;
        case 199: salt0 = 136; break;
        case 200: salt0 = 109; break;
        case 201: salt0 = 206; break;
        case 202: salt0 = 232; break;
        case 203: salt0 = 94; break;
        case 204: salt0 = 215; break;
        case 205: salt0 = 64; break;
        case 206: salt0 = 1; break;
        case 207: salt0 = 103; break;
        case 208: salt0 = 139; break;
        case 209: salt0 = 148; break;
        case 210: salt0 = 199; break;
        case 211: salt0 = 2; break;
        case 212: salt0 = 70; break;
        case 213: salt0 = 99; break;
        case 214: salt0 = 4; break;
        case 215: salt0 = 23; break;
        case 216: salt0 = 21; break;
        case 217: salt0 = 249; break;
        case 218: salt0 = 57; break;
        case 219: salt0 = 110; break;
        case 220: salt0 = 227; break;
        case 221: salt0 = 239; break;
        case 222: salt0 = 106; break;
        case 223: salt0 = 38; break;
        case 224: salt0 = 67; break;
        case 225: salt0 = 43; break;
        case 226: salt0 = 191; break;
        case 227: salt0 = 254; break;
        case 228: salt0 = 187; break;
        case 229: salt0 = 216; break;
        case 230: salt0 = 56; break;
        case 231: salt0 = 253; break;
        case 232: salt0 = 52; break;
        case 233: salt0 = 12; break;
        case 234: salt0 = 100; break;
        case 235: salt0 = 65; break;
        case 236: salt0 = 126; break;
        case 237: salt0 = 44; break;
        case 238: salt0 = 83; break;
        case 239: salt0 = 221; break;
        case 240: salt0 = 80; break;
        case 241: salt0 = 174; break;
        case 242: salt0 = 93; break;
        case 243: salt0 = 224; break;
        case 244: salt0 = 128; break;
        case 245: salt0 = 49; break;
        case 246: salt0 = 140; break;
        case 247: salt0 = 85; break;
        case 248: salt0 = 97; break;
        case 249: salt0 = 165; break;
        case 250: salt0 = 5; break;
        case 251: salt0 = 175; break;
        case 252: salt0 = 247; break;
        case 253: salt0 = 181; break;
        case 254: salt0 = 59; break;
        default: salt0 = 151; break;
      }

      // seed and key are mixed so the same slot decodes differently for different keys.
      int mixed = seed ^ key;

      // The low byte minus the salt, wrapped into 0 to 255; for example low byte 5 with salt 25
      // gives -20, then 236.
      int state0 = (mixed & 0xFF) - salt0;
      if (state0 < 0) {
        state0 += 256;
      }

      // The second byte gets the same subtraction and wrap as state0, with the same salt.
      int state1 = ((mixed & 0xFFFF) >>> 8) - salt0;
      if (state1 < 0) {
        state1 += 256;
      }

      // even and odd positions are decoded with separate rolling states
      for (int index = 0; index < byteData.length; index++) {
        if(index % 2 == 0) {
          byteData[index] = (char)(byteData[index] ^ state0);

          // The state rotates right 3 bits within a byte and absorbs the decoded character; for
          // state 16 and character 65 this gives 2 XOR 65, which is 67.
          state0 = ((state0 >>> 3 | state0 << 5) ^ byteData[index]) & 0xFF;
        }
        else  {
          byteData[index] = (char)(byteData[index] ^ state1);

          state1 = ((state1 >>> 3 | state1 << 5) ^ byteData[index]) & 0xFF;
        }
      }

      // The decoded string is interned and stored, so later calls with the same slot return that
      // same instance without decoding again.
      DECODED_STRINGS[hash] = new String(byteData).intern();
    }

    return DECODED_STRINGS[hash];
  }

  /**
   * Throws any throwable without a checked-exception declaration: T is inferred as
   * RuntimeException at each call site, and the cast is unchecked, so the original exception type
   * reaches the caller.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The method never returns normally; its RuntimeException return type exists only so callers
    // can write throw rethrow(t).
    throw (T) thrown;
  }
}
