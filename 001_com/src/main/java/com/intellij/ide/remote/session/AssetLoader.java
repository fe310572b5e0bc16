package com.intellij.ide.remote.session;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.MissingAssetException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.routing.format.TimeFormatter;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetLoader implements AssetSource {
  private static final Logger LOG;
  private final @NotNull ChannelInfo source;
  private final Date created;
  private final Date modified;
  private final String path;
  private final String name;
  private final String checksum;
  private static final String[] ENCRYPTED;
  private static final String[] DECODED;

  // Unpacks the string table: two packed blocks, each split into length-prefixed chunks.
  static {
    long key = 14053946030876L;
    String[] table = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int offset = -1;
    int seed = 79;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:
            mask = 105;
            break;
          case 1:
            mask = 39;
            break;
          case 2:
            mask = 89;
            break;
          case 3:
            mask = 106;
            break;
          case 4:
            mask = 106;
            break;
          case 5:
            mask = 28;
            break;
          default:
            mask = 1;
            break;
        }
        chars[position] = (char)(chars[position] ^ (seed ^ mask));
        position++;
      }
      while (position < chars.length);
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0017';
      offset = -1;
      seed = 108;
      lastBlock = true;
    }
    ENCRYPTED = table;
    DECODED = new String[20];
    LOG = Logger.getInstance(decodeString(-813027210 - -18226, -813027210 - 3192, (int)key));
  }

  public AssetLoader(@NotNull ChannelInfo source, Date created, Date modified, @Nullable String path, @NonNls String name, @NonNls long key, @NonNls String checksum) {
    this.source = source;
    this.name = name;
    this.checksum = checksum;
    this.created = created;
    this.modified = modified;
    this.path = path;
  }

  @Override
  public boolean exists(long key) {
    try {
      return new File((String)ReflectionBridge.field(6007382094360040766L, key).get(this)).exists();
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean deleteFile(long key) {
    try {
      return FileUtil.delete(new File((String)ReflectionBridge.field(-3629066585124713534L, key).get(this)));
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void writeAsset(TimeFormatter libConfig, long created, char typeName) throws AssetException {
    try {
      long seed = created << 16 | (long)typeName << 48 >>> 48;
      long modelKey = seed ^ 0x68bf49038234L;
      long writeKeys = seed ^ 0x68ebae907379L;
      long writeKey = writeKeys >>> 16;
      int writeChar = (int)(writeKeys << 48 >>> 48);
      long serializeKeys = seed ^ 0x6af4cb062a3cL;
      long serializeKey = serializeKeys >>> 16;
      int serializeChar = (int)(serializeKeys << 48 >>> 48);
      long mapKeys = seed ^ 0x1512265e6437L;
      long mapKey = mapKeys >>> 16;
      int mapChar = (int)(mapKeys << 48 >>> 48);
      boolean enabled = FeatureFlags.isEnabled();
      try (OutputStream out = new BufferedOutputStream(new FileOutputStream((String)ReflectionBridge.field(-3707398981433898260L, seed).get(this)))) {
        out.write(0xFF);
        out.write(0xFF);
        boolean matches = libConfig instanceof ListPluginModel;
        if (enabled) {
          if (matches) {
            String checksum = (String)call(ReflectionBridge.method(-3633337983882745290L, seed), (ListPluginModel)libConfig,
                                           ReflectionBridge.args(modelKey));
            writeString(writeKey, out, decodeString(-1236121170 - 1685, 1236121170 + 3781, (int)seed) + checksum, (char)writeChar);
            return;
          }
          matches = libConfig instanceof LicensedAssetResponse;
          if (matches) {
            writeString(writeKey, out, decodeString(-1236121170 - 1686, -1236121170 - 1909, (int)seed), (char)writeChar);
            Object encoder = call(ReflectionBridge.method(-3709257988228200392L, seed), null, ReflectionBridge.noArgs());
            byte[] bytes = serializeAsset((LicensedAssetResponse)libConfig, serializeKey, (char)serializeChar);
            Object encoded = call(ReflectionBridge.method(-3707449715998876761L, seed), encoder, ReflectionBridge.args(bytes));
            writeString(writeKey, out, (String)encoded, (char)writeChar);
            return;
          }
          matches = libConfig instanceof MapHolder;
        }
        if (matches) {
          writeString(writeKey, out, decodeString(-1236121170 - 1683, 1236121170 - 13234, (int)seed), (char)writeChar);
          Object text = call(ReflectionBridge.method(-3530867719606183151L, seed), libConfig, ReflectionBridge.args(mapKey, (char)mapChar));
          writeString(writeKey, out, (String)text, (char)writeChar);
        }
      }
      catch (Throwable t) {
        LOG.info(decodeString(-1236121170 - 1684, -1236121170 - 17638, (int)seed) + t.getMessage());
        throw new AssetRuntimeException(this, t);
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static byte[] serializeAsset(LicensedAssetResponse asset, long lastAccessedAt, char typeName) throws IOException {
    try {
      long seed = lastAccessedAt << 16 | (long)typeName << 48 >>> 48;
      long nameKey = seed ^ 0x5faaf89a75b2L;
      long typeKey = seed ^ 0xd22d935a2f4L;
      long assetKey = seed ^ 0x3b3354ea2b4L;
      boolean forceToSkipVarianceVerification = FeatureFlags.isSkipping();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try (DataOutputStream dataOut = new DataOutputStream(baos)) {
        dataOut.writeUTF((String)call(ReflectionBridge.method(-1761269726259273804L, seed), asset, ReflectionBridge.args(nameKey)));
        String contentType = (String)call(ReflectionBridge.method(-1761099819855286380L, seed), asset, ReflectionBridge.args(typeKey));
        dataOut.writeUTF(forceToSkipVarianceVerification || contentType != null ? contentType : "");
        Object encodedAsset = call(ReflectionBridge.method(-1761148179681448860L, seed), asset, ReflectionBridge.args(assetKey));
        String returnValue = (String)call(ReflectionBridge.method(-1823621547063975386L, seed), encodedAsset, ReflectionBridge.noArgs());
        dataOut.writeUTF(forceToSkipVarianceVerification || returnValue != null ? returnValue : "");
      }
      return baos.toByteArray();
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  private TimeFormatter resolveSource(String typeName, long lastAccessedAt, char idx) {
    try {
      long seed = lastAccessedAt << 16 | (long)idx << 48 >>> 48;
      long assetKey = seed ^ 0x5e3698101ceeL;
      long entryKey = seed ^ 0x79e12352266bL;
      boolean enabled = FeatureFlags.isEnabled();
      boolean startsWith = typeName.startsWith(decodeString(1704958560 - 21601, -1704958560 - -12390, (int)seed));
      if (enabled) {
        if (startsWith) {
          return readAsset(assetKey, typeName.substring(decodeString(1704958560 - 21601, -1704958560 - -12390, (int)seed).length()),
                           (Date)ReflectionBridge.field(-3859671188612185873L, seed).get(this),
                           (Date)ReflectionBridge.field(-3859488588092992838L, seed).get(this));
        }
        startsWith = typeName.startsWith(decodeString(1704958560 - 21602, 1704958560 - 16397, (int)seed));
      }
      if (startsWith) {
        return createEntry(typeName.substring(decodeString(1704958560 - 21602, 1704958560 - 16397, (int)seed).length()), entryKey,
                           (Date)ReflectionBridge.field(-3859671188612185873L, seed).get(this),
                           (Date)ReflectionBridge.field(-3859488588092992838L, seed).get(this));
      }
      return null;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Writes each char as two bytes, low byte first.
  private static void writeString(long typeName, OutputStream results, String provides, char idx) throws IOException {
    boolean forceToSkipVarianceVerification = FeatureFlags.isSkipping();
    for (int i = 0; i < provides.length(); i++) {
      char c = provides.charAt(i);
      byte ch = (byte)(c & 0xFF);
      byte ch2 = (byte)(c >> 8 & 0xFF);
      results.write(ch);
      results.write(ch2);
      if (forceToSkipVarianceVerification) break;
    }
  }

  @Override
  @Nullable
  public TimeFormatter loadSource(long lastAccessedAt) {
    long readKey = lastAccessedAt ^ 0x2efa3d965d17L;
    long resolveKeys = lastAccessedAt ^ 0x394d092bf765L;
    long resolveKey = resolveKeys >>> 16;
    int resolveChar = (int)(resolveKeys << 48 >>> 48);
    try {
      String fileText = readFileText(readKey);
      return resolveSource(fileText, resolveKey, (char)resolveChar);
    }
    catch (FileNotFoundException ignored) {
    } catch (Throwable t) {
      LOG.info(t.getMessage());
    }
    return null;
  }

  @Override
  @Nullable
  public ListPluginModel loadAsset(long path, char idx) {
    try {
      long seed = path << 16 | (long)idx << 48 >>> 48;
      long readKey = seed ^ 0x2e050261ef88L;
      long parseKey = seed ^ 0x336813b6ea6L;
      long normalizeKeys = seed ^ 0xca8c16206a0L;
      long normalizeKey = normalizeKeys >>> 16;
      int normalizeChar = (int)(normalizeKeys << 48 >>> 48);
      long fallbackKey = seed ^ 0x2700e2afaeecL;
      boolean enabled = FeatureFlags.isEnabled();
      try {
        String fileText = readFileText(readKey);
        return (ListPluginModel)call(ReflectionBridge.method(-8099943660269726941L, seed), null, ReflectionBridge.args(parseKey, fileText));
      }
      catch (IOException e) {
        // the file is unreadable: use the stored value, then the environment, then a static lookup
        String keyText = normalizePath(normalizeKey, (String)ReflectionBridge.field(-8099786288841397929L, seed).get(this), (char)normalizeChar);
        if (enabled && keyText == null) {
          keyText = normalizePath(normalizeKey, EnvironmentUtil.getValue(decodeString(1396944060 - (char)-21323, 1396944060 - (char)-30823, (int)seed)),
                                  (char)normalizeChar);
          Object candidate = keyText;
          if (path <= 0L) {
            return (ListPluginModel)candidate;
          }
          if (keyText == null) {
            Object value = call(ReflectionBridge.method(-8274788103676935232L, seed), null,
                                ReflectionBridge.args(decodeString(1396944060 - (char)-21322, 1396944060 - 11689, (int)seed), null));
            keyText = normalizePath(normalizeKey, (String)value, (char)normalizeChar);
          }
        }
        return (ListPluginModel)call(ReflectionBridge.method(-8100719866623963126L, seed), null, ReflectionBridge.args(fallbackKey, keyText));
      }
      catch (Throwable t) {
        return null;
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  private static String normalizePath(long lastAccessedAt, String path, char typeName) {
    long seed = lastAccessedAt << 16 | (long)typeName << 48 >>> 48;
    int enabled = FeatureFlags.isEnabled() ? 1 : 0;
    String normalizedPath = path;
    if (enabled != 0) {
      if (normalizedPath == null) {
        return null;
      }
      normalizedPath = path.strip();
    }
    int prefixIndex = enabled;
    if (lastAccessedAt > 0L) {
      if (enabled == 0) {
        return normalizedPath;
      }
      prefixIndex = -1843368480 - -(char)-26423;
    }
    if (StringUtilRt.startsWithIgnoreCase(normalizedPath, decodeString(prefixIndex, 1843368480 - (char)-22361, (int)seed))) {
      return normalizedPath;
    }
    if (enabled == 0) {
      return normalizedPath;
    }
    if (StringUtilRt.startsWithIgnoreCase(normalizedPath, decodeString(-1843368480 - -(char)-26424, 1843368480 - (char)-12777, (int)seed))) {
      return normalizedPath;
    }
    return null;
  }

  @Nullable
  private static ListPluginModel parseAsset(long expectedChecksum, String checksum) {
    try {
      long parseKey = expectedChecksum ^ 0x24366394c04aL;
      int enabled = FeatureFlags.isEnabled() ? 1 : 0;
      StringTokenizer fromIndex = new StringTokenizer(checksum, decodeString(-763875960 - -16677, 763875960 - 3279, (int)expectedChecksum));
      if (enabled != 0 && !fromIndex.hasMoreTokens()) {
        return null;
      }
      String path = fromIndex.nextToken();
      int prefixEnd = enabled;
      if (expectedChecksum > 0L) {
        if (enabled != 0 && path == null) {
          return null;
        }
        prefixEnd = -763875960 - -16676;
      }
      if (expectedChecksum >= 0L) {
        String prefix = decodeString(prefixEnd, -763875960 - -13290, (int)expectedChecksum);
        if (enabled != 0) {
          if (!path.startsWith(prefix)) {
            return null;
          }
          prefix = decodeString(-763875960 - -16676, -763875960 - -13290, (int)expectedChecksum);
        }
        prefixEnd = prefix.length();
      }
      return (ListPluginModel)call(ReflectionBridge.method(-2219582998148890964L, expectedChecksum), null,
                                   ReflectionBridge.args(parseKey, path.substring(prefixEnd)));
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private String readFileText(long key) throws IOException {
    try {
      boolean forceToSkipVarianceVerification = FeatureFlags.isSkipping();
      try (InputStream inputStream = new BufferedInputStream(new FileInputStream((String)ReflectionBridge.field(6918411213739838872L, key).get(this)))) {
        // skip the two header bytes
        inputStream.read();
        inputStream.read();
        StringBuilder fileText = new StringBuilder();
        while (true) {
          int is = inputStream.read();
          if (is == -1) break;
          int c = inputStream.read();
          if (key > 0L && !forceToSkipVarianceVerification) {
            if (c == -1) break;
            fileText.append((char)((c << 8) + is));
          }
          if (forceToSkipVarianceVerification) break;
        }
        return fileText.toString();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private SessionHandle createEntry(String categories, long path, Date lastAccessed, Date taskDefinition) {
    try {
      long resolveKeys = path ^ 0x75b364293efL;
      long resolveKey = resolveKeys >>> 16;
      int resolveChar = (int)(resolveKeys << 48 >>> 48);
      long entryKey = path ^ 0x7a0276daf37bL;
      long requestKey = path ^ 0xf7f2bcac099L;
      boolean enabled = FeatureFlags.isEnabled();
      try {
        Object owner = ReflectionBridge.field(-1438974822437633877L, path).get(this);
        String resolved = (String)call(ReflectionBridge.method(-1250808127147765030L, path), owner, ReflectionBridge.args(resolveKey, (char)resolveChar));
        return new SessionHandle(categories, resolved, entryKey, lastAccessed, taskDefinition);
      }
      catch (MissingAssetException e) {
        String requestName = (String)call(ReflectionBridge.method(-1274988982099497578L, path), e, ReflectionBridge.args(requestKey));
        StringBuilder message = new StringBuilder(e.getMessage());
        if (!enabled) {
          return null;
        }
        Object logger = requestName;
        if (path > 0L) {
          if (requestName != null) {
            message.append(decodeString(1187887410 - 21910, -1187887410 - -32371, (int)path)).append(requestName);
          }
          logger = LOG;
        }
        ((Logger)logger).info(message.toString());
        return null;
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private LicensedAssetResponse readAsset(long checksum, String lastAccessedDate, Date created, Date modified) {
    try {
      long assetKey = checksum ^ 0x7b882b5db5f7L;
      long requestKey = checksum ^ 0x28a89088fa1cL;
      boolean forceToSkipVarianceVerification = FeatureFlags.isSkipping();
      try {
        Object decoder = call(ReflectionBridge.method(-2918585601996511846L, checksum), null, ReflectionBridge.noArgs());
        byte[] varSeventValue = (byte[])call(ReflectionBridge.method(-2989595398164470961L, checksum), decoder, ReflectionBridge.args(lastAccessedDate));
        LicensedAssetResponse asset;
        try (DataInputStream dis = new DataInputStream(new ByteArrayInputStream(varSeventValue))) {
          String fileName = dis.readUTF();
          String contentType = dis.readUTF();
          String sha1 = dis.readUTF();
          asset = (LicensedAssetResponse)call(ReflectionBridge.method(-2923325503738151850L, checksum), null,
                                              ReflectionBridge.args(contentType, fileName,
                                                                    ReflectionBridge.field(-2989655874888402386L, checksum).get(this),
                                                                    created, modified, new EncodedAsset(sha1), assetKey));
        }
        return asset;
      }
      catch (MissingAssetException e) {
        String requestName = (String)call(ReflectionBridge.method(-3113267650282776813L, checksum), e, ReflectionBridge.args(requestKey));
        StringBuilder message = new StringBuilder(e.getMessage());
        if (forceToSkipVarianceVerification) {
          return null;
        }
        Object logger = requestName;
        if (checksum >= 0L) {
          if (requestName != null) {
            message.append(decodeString(-40893840 + -(char)-22184, 40893840 + (char)-18655, (int)checksum)).append(requestName);
          }
          logger = LOG;
        }
        ((Logger)logger).info(message.toString());
      }
      catch (Throwable t) {
        LOG.info(decodeString(-40893840 + -(char)-22187, -40893840 + -(char)-14400, (int)checksum));
      }
      return null;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Invokes a resolved method and rethrows whatever the target itself threw.
  private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffff8cbb) & 0xffff;
    if (DECODED[slot] == null) {
      char[] chars = ENCRYPTED[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 212; break;
        case 1: shift = 45; break;
        case 2: shift = 218; break;
        case 3: shift = 131; break;
        case 4: shift = 156; break;
        case 5: shift = 32; break;
        case 6: shift = 72; break;
        case 7: shift = 231; break;
        case 8: shift = 179; break;
        case 9: shift = 137; break;
        case 10: shift = 15; break;
        case 11: shift = 195; break;
        case 12: shift = 9; break;
        case 13: shift = 11; break;
        case 14: shift = 226; break;
        case 15: shift = 59; break;
        case 16: shift = 128; break;
        case 17: shift = 62; break;
        case 18: shift = 89; break;
        case 19: shift = 2; break;
        case 20: shift = 200; break;
        case 21: shift = 155; break;
        case 22: shift = 228; break;
        case 23: shift = 49; break;
        case 24: shift = 107; break;
        case 25: shift = 129; break;
        case 26: shift = 255; break;
        case 27: shift = 248; break;
        case 28: shift = 170; break;
        case 29: shift = 88; break;
        case 30: shift = 61; break;
        case 31: shift = 213; break;
        case 32: shift = 100; break;
        case 33: shift = 135; break;
        case 34: shift = 242; break;
        case 35: shift = 239; break;
        case 36: shift = 251; break;
        case 37: shift = 112; break;
        case 38: shift = 246; break;
        case 39: shift = 227; break;
        case 40: shift = 80; break;
        case 41: shift = 229; break;
        case 42: shift = 184; break;
        case 43: shift = 243; break;
        case 44: shift = 164; break;
        case 45: shift = 44; break;
        case 46: shift = 37; break;
        case 47: shift = 0; break;
        case 48: shift = 175; break;
        case 49: shift = 133; break;
        case 50: shift = 51; break;
        case 51: shift = 8; break;
        case 52: shift = 98; break;
        case 53: shift = 196; break;
        case 54: shift = 163; break;
        case 55: shift = 154; break;
        case 56: shift = 125; break;
        case 57: shift = 28; break;
        case 58: shift = 230; break;
        case 59: shift = 70; break;
        case 60: shift = 41; break;
        case 61: shift = 110; break;
        case 62: shift = 12; break;
        case 63: shift = 209; break;
        case 64: shift = 214; break;
        case 65: shift = 146; break;
        case 66: shift = 109; break;
        case 67: shift = 173; break;
        case 68: shift = 190; break;
        case 69: shift = 198; break;
        case 70: shift = 182; break;
        case 71: shift = 140; break;
        case 72: shift = 21; break;
        case 73: shift = 127; break;
        case 74: shift = 185; break;
        case 75: shift = 237; break;
        case 76: shift = 64; break;
        case 77: shift = 4; break;
        case 78: shift = 144; break;
        case 79: shift = 145; break;
        case 80: shift = 223; break;
        case 81: shift = 165; break;
        case 82: shift = 158; break;
        case 83: shift = 90; break;
        case 84: shift = 108; break;
        case 85: shift = 211; break;
        case 86: shift = 113; break;
        case 87: shift = 191; break;
        case 88: shift = 250; break;
        case 89: shift = 95; break;
        case 90: shift = 97; break;
        case 91: shift = 174; break;
        case 92: shift = 160; break;
        case 93: shift = 34; break;
        case 94: shift = 81; break;
        case 95: shift = 130; break;
        case 96: shift = 162; break;
        case 97: shift = 176; break;
        case 98: shift = 54; break;
        case 99: shift = 189; break;
        case 100: shift = 208; break;
        case 101: shift = 124; break;
        case 102: shift = 122; break;
        case 103: shift = 84; break;
        case 104: shift = 50; break;
        case 105: shift = 136; break;
        case 106: shift = 48; break;
        case 107: shift = 238; break;
        case 108: shift = 13; break;
        case 109: shift = 181; break;
        case 110: shift = 52; break;
        case 111: shift = 53; break;
        case 112: shift = 151; break;
        case 113: shift = 65; break;
        case 114: shift = 79; break;
        case 115: shift = 147; break;
        case 116: shift = 192; break;
        case 117: shift = 10; break;
        case 118: shift = 91; break;
        case 119: shift = 186; break;
        case 120: shift = 177; break;
        case 121: shift = 114; break;
        case 122: shift = 187; break;
        case 123: shift = 120; break;
        case 124: shift = 247; break;
        case 125: shift = 199; break;
        case 126: shift = 71; break;
        case 127: shift = 27; break;
        case 128: shift = 69; break;
        case 129: shift = 119; break;
        case 130: shift = 92; break;
        case 131: shift = 167; break;
        case 132: shift = 18; break;
        case 133: shift = 85; break;
        case 134: shift = 29; break;
        case 135: shift = 68; break;
        case 136: shift = 63; break;
        case 137: shift = 94; break;
        case 138: shift = 171; break;
        case 139: shift = 74; break;
        case 140: shift = 76; break;
        case 141: shift = 46; break;
        case 142: shift = 35; break;
        case 143: shift = 33; break;
        case 144: shift = 207; break;
        case 145: shift = 25; break;
        case 146: shift = 30; break;
        case 147: shift = 14; break;
        case 148: shift = 166; break;
        case 149: shift = 210; break;
        case 150: shift = 245; break;
        case 151: shift = 39; break;
        case 152: shift = 203; break;
        case 153: shift = 40; break;
        case 154: shift = 106; break;
        case 155: shift = 201; break;
        case 156: shift = 111; break;
        case 157: shift = 26; break;
        case 158: shift = 141; break;
        case 159: shift = 134; break;
        case 160: shift = 157; break;
        case 161: shift = 1; break;
        case 162: shift = 235; break;
        case 163: shift = 116; break;
        case 164: shift = 241; break;
        case 165: shift = 197; break;
        case 166: shift = 240; break;
        case 167: shift = 93; break;
        case 168: shift = 169; break;
        case 169: shift = 16; break;
        case 170: shift = 221; break;
        case 171: shift = 183; break;
        case 172: shift = 19; break;
        case 173: shift = 193; break;
        case 174: shift = 43; break;
        case 175: shift = 103; break;
        case 176: shift = 66; break;
        case 177: shift = 232; break;
        case 178: shift = 115; break;
        case 179: shift = 253; break;
        case 180: shift = 194; break;
        case 181: shift = 132; break;
        case 182: shift = 216; break;
        case 183: shift = 152; break;
        case 184: shift = 161; break;
        case 185: shift = 178; break;
        case 186: shift = 36; break;
        case 187: shift = 126; break;
        case 188: shift = 22; break;
        case 189: shift = 206; break;
        case 190: shift = 3; break;
        case 191: shift = 234; break;
        case 192: shift = 204; break;
        case 193: shift = 252; break;
        case 194: shift = 153; break;
        case 195: shift = 244; break;
        case 196: shift = 143; break;
        case 197: shift = 105; break;
        case 198: shift = 17; break;
        case 199: shift = 42; break;
        case 200: shift = 254; break;
        case 201: shift = 57; break;
        case 202: shift = 215; break;
        case 203: shift = 23; break;
        case 204: shift = 82; break;
        case 205: shift = 188; break;
        case 206: shift = 149; break;
        case 207: shift = 117; break;
        case 208: shift = 78; break;
        case 209: shift = 236; break;
        case 210: shift = 159; break;
        case 211: shift = 104; break;
        case 212: shift = 75; break;
        case 213: shift = 99; break;
        case 214: shift = 123; break;
        case 215: shift = 67; break;
        case 216: shift = 121; break;
        case 217: shift = 58; break;
        case 218: shift = 73; break;
        case 219: shift = 83; break;
        case 220: shift = 180; break;
        case 221: shift = 219; break;
        case 222: shift = 138; break;
        case 223: shift = 148; break;
        case 224: shift = 224; break;
        case 225: shift = 87; break;
        case 226: shift = 60; break;
        case 227: shift = 102; break;
        case 228: shift = 6; break;
        case 229: shift = 139; break;
        case 230: shift = 222; break;
        case 231: shift = 38; break;
        case 232: shift = 77; break;
        case 233: shift = 7; break;
        case 234: shift = 142; break;
        case 235: shift = 55; break;
        case 236: shift = 56; break;
        case 237: shift = 20; break;
        case 238: shift = 86; break;
        case 239: shift = 5; break;
        case 240: shift = 225; break;
        case 241: shift = 249; break;
        case 242: shift = 96; break;
        case 243: shift = 202; break;
        case 244: shift = 118; break;
        case 245: shift = 101; break;
        case 246: shift = 24; break;
        case 247: shift = 205; break;
        case 248: shift = 172; break;
        case 249: shift = 233; break;
        case 250: shift = 150; break;
        case 251: shift = 47; break;
        case 252: shift = 168; break;
        case 253: shift = 217; break;
        case 254: shift = 220; break;
        default: shift = 31; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED[slot] = new String(chars).intern();
    }
    return DECODED[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
