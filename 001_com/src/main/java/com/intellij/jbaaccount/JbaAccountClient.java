package com.intellij.jbaaccount;

import com.intellij.ide.remote.Context;
import com.intellij.ide.dialogs.AccountState;
import com.intellij.ide.remote.session.Deserializer;
import com.intellij.ide.remote.session.LicenseSource;
import com.intellij.ide.remote.session.LicensedAssetResponse;
import com.intellij.ide.remote.session.NodeHolder;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.codec.DescriptorEntry;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountClient {
  private static String cachedState;
  private static final String[] strings;
  private static final String[] decodedStrings;

  // Decodes the length-prefixed segments of the two string blobs into the encrypted string table.
  static {
    String[] decoded = new String[23];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    setCachedState("");
    char segmentLength = '\u0006';
    int position = -1;
    int key = 118;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 3;
            break;
          case 3:
            mask = 74;
            break;
          case 4:
            mask = 70;
            break;
          case 5:
            mask = 58;
            break;
          default:
            mask = 111;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      segmentLength = '\u001e';
      position = -1;
      key = 90;
      lastBlob = true;
    }
    strings = decoded;
    decodedStrings = new String[23];
  }

  @Nullable
  public static JBAccountInfoService.JBAData fetchJbaData(@Nullable long seed, char seedLow, @Nullable AccountState account) {
    try {
      long key = seed << 16 | (long) seedLow << 48 >>> 48;
      long loginKey = key ^ 0x1cd96be8d28aL;
      long loginKeyHigh = loginKey >>> 16;
      int loginKeyLow = (int) (loginKey << 48 >>> 48);
      long emailKey = key ^ 0x2db7197809b2L;
      long emailKeyHigh = emailKey >>> 16;
      int emailKeyLow = (int) (emailKey << 48 >>> 48);
      long presentableNameKey = key ^ 0x5e4a289992b8L;
      String state = getCachedState();
      if (state != null && account == null) {
        return null;
      }
      String id = (String) invoke(account, ReflectionBridge.emptyArgs(), -3826265290529058643L, key);
      if (id == null) {
        return null;
      }
      String loginName = (String) invoke(account, ReflectionBridge.buildArgs(loginKeyHigh, (char) loginKeyLow),
        -3831212505322580286L, key);
      String email = (String) invoke(account, ReflectionBridge.buildArgs(emailKeyHigh, (char) emailKeyLow),
        -3892438415944661011L, key);
      String presentableName = (String) invoke(account, ReflectionBridge.buildArgs(presentableNameKey),
        -3866109009586723694L, key);
      return new JBAccountInfoService.JBAData(id, loginName, email, presentableName);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull long key,
                                                                                  @NotNull LicenseSource source) {
    try {
      Object licenses = source;
      if (key > 0L) {
        licenses = invoke(licenses, ReflectionBridge.emptyArgs(), 2506844816249356605L, key);
      }
      List<?> list = (List<?>) licenses;
      List<JBAccountInfoService.JbaLicense> result =
        ContainerUtil.map(list, item -> toLicense((LicensedAssetResponse) item));
      return new JBAccountInfoService.LicenseListResult.LicenseList(result);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense fetchLicense(@NotNull long key, @NotNull LicensedAssetResponse licensedAsset) {
    try {
      long idKey = key ^ 0x532718958dceL;
      long codeKey = key ^ 0x682c7f05f8c3L;
      long kindKey = key ^ 0x66c2dc20c4dfL;
      long typeKey = key ^ 0x677b82f77033L;
      long packKey = key ^ 0x4f0fb8a060ccL;
      long nameKey = key ^ 0x3d95a66dc24bL;
      long dateKey = key ^ 0x452782b93258L;
      String state = getCachedState();
      String licenseId = (String) invoke(licensedAsset, ReflectionBridge.buildArgs(idKey), 7600254203435999661L, key);
      String productCode = (String) invoke(licensedAsset, ReflectionBridge.buildArgs(codeKey), 7710022947623473861L, key);
      JBAccountInfoService.LicenseKind kind = (JBAccountInfoService.LicenseKind) invoke(null,
        ReflectionBridge.buildArgs(kindKey, licensedAsset), 7836727130194885252L, key);
      JBAccountInfoService.LicenseeType type = (JBAccountInfoService.LicenseeType) invoke(null,
        ReflectionBridge.buildArgs(licensedAsset, typeKey), 7836399236746608042L, key);
      JBAccountInfoService.LicensePack pack = (JBAccountInfoService.LicensePack) invoke(null,
        ReflectionBridge.buildArgs(licensedAsset, packKey), 7836308178403198820L, key);
      String licenseeName = (String) invoke(licensedAsset, ReflectionBridge.buildArgs(nameKey), 7603699977735224328L, key);
      Date expirationDate = (Date) invoke(licensedAsset, ReflectionBridge.buildArgs(dateKey), 7603600879049467284L, key);
      Instant expiration;
      if (state != null && expirationDate == null) {
        expiration = Instant.MAX;
      }
      else {
        expiration = expirationDate.toInstant();
      }
      JBAccountInfoService.JbaLicense license =
        new JBAccountInfoService.JbaLicense(licenseId, productCode, kind, type, pack, licenseeName, expiration);
      if (key > 0L && state == null) {
        Context.update(new int[1]);
      }
      return license;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack getLicensePack(@NotNull LicensedAssetResponse licenseServiceResponse,
                                                                 long key) {
    try {
      long allProductsKey = key ^ 0x2ca3195af3beL;
      long dotUltimateKey = key ^ 0x3ddd7551957bL;
      long dotUltimateKeyHigh = dotUltimateKey >>> 16;
      int dotUltimateKeyLow = (int) (dotUltimateKey << 48 >>> 48);
      long studentKey = key ^ 0x30d8e6fb131L;
      String state = getCachedState();
      JBAccountInfoService.LicensePack pack;
      decided:
      {
        boolean matches = (Boolean) invoke(licenseServiceResponse, ReflectionBridge.buildArgs(allProductsKey),
          868316648377341079L, key);
        if (key >= 0L && state != null) {
          if (matches) {
            pack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse,
            ReflectionBridge.buildArgs(dotUltimateKeyHigh, (char) dotUltimateKeyLow), 870050346632171262L, key);
        }
        if (state != null) {
          if (matches) {
            pack = JBAccountInfoService.LicensePack.DOTULTIMATE;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse, ReflectionBridge.buildArgs(studentKey),
            870154984693514395L, key);
        }
        if (matches) {
          pack = JBAccountInfoService.LicensePack.STUDENT;
          if (key < 0L || state != null) {
            break decided;
          }
        }
        pack = JBAccountInfoService.LicensePack.NONE;
      }
      return pack;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType getLicenseeType(@NotNull LicensedAssetResponse licenseServiceResponse,
                                                                   long key) {
    try {
      long companyKey = key ^ 0x5927b1c85e39L;
      long individualKey = key ^ 0x235e3d560a03L;
      long individualKeyHigh = individualKey >>> 16;
      int individualKeyLow = (int) (individualKey << 48 >>> 48);
      long otherIndividualKey = key ^ 0x19ccbcb97679L;
      long otherIndividualKeyHigh = otherIndividualKey >>> 16;
      int otherIndividualKeyLow = (int) (otherIndividualKey << 48 >>> 48);
      long studentKey = key ^ 0x118cd7c6b742L;
      long classroomKey = key ^ 0x7fb9bcece068L;
      String state = getCachedState();
      JBAccountInfoService.LicenseeType type;
      decided:
      {
        boolean matches = (Boolean) invoke(licenseServiceResponse, ReflectionBridge.buildArgs(companyKey),
          2084189289981276006L, key);
        if (key >= 0L && state != null) {
          if (matches) {
            type = JBAccountInfoService.LicenseeType.COMPANY;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse,
            ReflectionBridge.buildArgs(individualKeyHigh, (char) individualKeyLow), 2084259956861245553L, key);
        }
        if (key >= 0L && state != null) {
          if (matches) {
            type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse,
            ReflectionBridge.buildArgs(otherIndividualKeyHigh, (char) otherIndividualKeyLow), 2084356844162880720L, key);
        }
        if (key > 0L && state != null) {
          if (matches) {
            type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse, ReflectionBridge.buildArgs(studentKey),
            2084424833380896901L, key);
        }
        if (state != null) {
          if (matches) {
            type = JBAccountInfoService.LicenseeType.STUDENT;
            break decided;
          }
          matches = (Boolean) invoke(licenseServiceResponse, ReflectionBridge.buildArgs(classroomKey),
            2084517562610011305L, key);
        }
        if (matches) {
          type = JBAccountInfoService.LicenseeType.CLASSROOM;
          if (key < 0L || state != null) {
            break decided;
          }
        }
        type = JBAccountInfoService.LicenseeType.UNKNOWN;
      }
      return type;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind getLicenseKind(@NotNull long key,
                                                                 @NotNull LicensedAssetResponse licenseServiceResponse) {
    try {
      long policyKey = key ^ 0x2a80b285fb1aL;
      long policyKeyHigh = policyKey >>> 16;
      int policyKeyLow = (int) (policyKey << 48 >>> 48);
      long serializeKey = key ^ 0x42fa3ced3258L;
      String state = getCachedState();
      String policyCode;
      if (state != null && !(licenseServiceResponse instanceof NodeHolder)) {
        policyCode = "";
      }
      else {
        NodeHolder holder = (NodeHolder) licenseServiceResponse;
        Object serializedPolicy = invoke(holder, ReflectionBridge.buildArgs(policyKeyHigh, (char) policyKeyLow),
          -5955582020977235304L, key);
        Object serializedToken = invoke(serializedPolicy, ReflectionBridge.buildArgs(new Deserializer(), serializeKey),
          -5955470999310063415L, key);
        policyCode = String.valueOf(serializedToken);
      }
      boolean matches = policyCode.startsWith(decryptString(652990740 - (char) -28094, 652990740 - (char) -14251, (int) key));
      if (key >= 0L && state != null) {
        if (matches) {
          return JBAccountInfoService.LicenseKind.TRIAL;
        }
        matches = policyCode.startsWith(decryptString(652990740 - (char) -28095, 652990740 - 25036, (int) key));
      }
      if (matches) {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      return JBAccountInfoService.LicenseKind.STANDARD;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration getServiceConfiguration(long seed, char seedLow)
    throws IOException {
    try {
      long key = seed << 16 | (long) seedLow << 48 >>> 48;
      long firstKey = key ^ 0x3fcb0b65ce86L;
      long secondKey = key ^ 0x3ed9b8f480a6L;
      long thirdKey = key ^ 0x2a65c6872748L;
      long thirdKeyHigh = thirdKey >>> 16;
      int thirdKeyLow = (int) (thirdKey << 48 >>> 48);
      long configurationKey = key ^ 0x5052642e74b7L;
      long providersKey = key ^ 0x4d850b74603bL;
      long providersKeyHigh = providersKey >>> 16;
      int providersKeyLow = (int) (providersKey << 48 >>> 48);
      String first = (String) invoke(null, ReflectionBridge.buildArgs(firstKey), -7600236789295483812L, key);
      String second = (String) invoke(null, ReflectionBridge.buildArgs(secondKey), -7743436915806304234L, key);
      String third = (String) invoke(null, ReflectionBridge.buildArgs(thirdKeyHigh, (char) thirdKeyLow),
        -7980475998482358887L, key);
      Object configuration = invoke(null, ReflectionBridge.buildArgs(configurationKey), -7520996591717457206L, key);
      List<?> descriptors = (List<?>) invoke(configuration, ReflectionBridge.buildArgs(providersKeyHigh, (char) providersKeyLow),
        -7624539656675061990L, key);
      List<JBAccountInfoService.JbaOAuthProvider> providers =
        ContainerUtil.map(descriptors, item -> toOAuthProvider((DescriptorEntry) item));
      return new JBAccountInfoService.JbaServiceConfiguration(first, second, third, providers);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull DescriptorEntry descriptorEntry) {
    try {
      long key = 23015860749388L;
      long firstKey = key ^ 0x5f65f4fb73aL;
      long secondKey = key ^ 0x3922d908ab7fL;
      long thirdKey = key ^ 0x7b56a575f89fL;
      long thirdKeyHigh = thirdKey >>> 16;
      int thirdKeyLow = (int) (thirdKey << 48 >>> 48);
      long fourthKey = key ^ 0x65e53628d3d3L;
      String first = (String) invoke(descriptorEntry, ReflectionBridge.buildArgs(firstKey), 4977839611328975641L, key);
      String second = (String) invoke(descriptorEntry, ReflectionBridge.buildArgs(secondKey), 5177020603898046967L, key);
      String third = (String) invoke(descriptorEntry, ReflectionBridge.buildArgs(thirdKeyHigh, (char) thirdKeyLow),
        5177145532683078536L, key);
      String fourth = (String) invoke(descriptorEntry, ReflectionBridge.buildArgs(fourthKey), 5177057227853797607L, key);
      return new JBAccountInfoService.JbaOAuthProvider(first, second, third, fourth);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nullable
  private static String fetchConfigValue(long seed, char seedLow) {
    try {
      long key = seed << 16 | (long) seedLow << 48 >>> 48;
      long valueKey = key ^ 0x60771f79f3c0L;
      try {
        return (String) invoke(null, ReflectionBridge.buildArgs(valueKey), -5302473257834491283L, key);
      }
      catch (IOException e) {
        return null;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData data, long key) {
    String state = getCachedState();
    Application application = ApplicationManager.getApplication();
    Object publisher = application;
    if (state != null) {
      if (application == null) {
        return;
      }
      publisher = application.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }
    ((JBAccountInfoService.AuthStateListener) publisher).authStateChanged(data);
  }

  @NotNull
  public static Context getRequiredService(long seed, char seedLow) {
    try {
      long key = seed << 16 | (long) seedLow << 48 >>> 48;
      long checkKey = key ^ 0x59572b26ad20L;
      long checkKeyHigh = checkKey >>> 16;
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long contextKey = key ^ 0x122654e079fdL;
      boolean available = (Boolean) invoke(null, ReflectionBridge.buildArgs(checkKeyHigh, (char) checkKeyLow),
        6894516813712905688L, key);
      if (!available) {
        throw new IllegalStateException(decryptString(525721770 - 10585, -525721770 - 2015, (int) key));
      }
      return (Context) invoke(null, ReflectionBridge.buildArgs(contextKey), 6684964920240444261L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void validateIdentifier(@NotNull long key, @NotNull String str) {
    String state = getCachedState();
    char[] chars = str.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      char c = chars[index];
      String current = state;
      if (key > 0L && current != null) {
        if (c != '_' && !Character.isLetterOrDigit(c)) {
          throw new IllegalArgumentException(decryptString(-26214000 - -(char) -9656, 26214000 - (char) -6507, (int) key) + str);
        }
        index++;
      }
      if (current == null) {
        break;
      }
    }
  }

  private static JBAccountInfoService.JbaLicense toLicense(LicensedAssetResponse licensedAsset) {
    try {
      long key = 23902364780253L;
      return (JBAccountInfoService.JbaLicense) invoke(null, ReflectionBridge.buildArgs(key ^ 0x780c36c22e32L, licensedAsset),
        4823134544359666297L, key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void setCachedState(String state) {
    cachedState = state;
  }

  public static String getCachedState() {
    return cachedState;
  }

  // Resolves the target method through ReflectionBridge and rethrows the exception thrown by the call itself.
  private static Object invoke(Object target, Object[] args, long methodId, long key) throws Throwable {
    Method method = ReflectionBridge.findMethod(methodId, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decryptString(int keyMaterialA, int keyMaterialB, int callerKey) {
    int index = (keyMaterialA ^ callerKey ^ 0xffffeae2) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = strings[index].toCharArray();
      int key;
      switch (chars[0] & 0xff) {
        case 0:
          key = 74;
          break;
        case 1:
          key = 225;
          break;
        case 2:
          key = 114;
          break;
        case 3:
          key = 69;
          break;
        case 4:
          key = 198;
          break;
        case 5:
          key = 59;
          break;
        case 6:
          key = 253;
          break;
        case 7:
          key = 66;
          break;
        case 8:
          key = 209;
          break;
        case 9:
          key = 182;
          break;
        case 10:
          key = 177;
          break;
        case 11:
          key = 216;
          break;
        case 12:
          key = 104;
          break;
        case 13:
          key = 199;
          break;
        case 14:
          key = 143;
          break;
        case 15:
          key = 239;
          break;
        case 16:
          key = 60;
          break;
        case 17:
          key = 90;
          break;
        case 18:
          key = 166;
          break;
        case 19:
          key = 99;
          break;
        case 20:
          key = 230;
          break;
        case 21:
          key = 247;
          break;
        case 22:
          key = 212;
          break;
        case 23:
          key = 147;
          break;
        case 24:
          key = 67;
          break;
        case 25:
          key = 128;
          break;
        case 26:
          key = 176;
          break;
        case 27:
          key = 49;
          break;
        case 28:
          key = 214;
          break;
        case 29:
          key = 95;
          break;
        case 30:
          key = 75;
          break;
        case 31:
          key = 243;
          break;
        case 32:
          key = 46;
          break;
        case 33:
          key = 231;
          break;
        case 34:
          key = 201;
          break;
        case 35:
          key = 88;
          break;
        case 36:
          key = 8;
          break;
        case 37:
          key = 53;
          break;
        case 38:
          key = 97;
          break;
        case 39:
          key = 195;
          break;
        case 40:
          key = 14;
          break;
        case 41:
          key = 80;
          break;
        case 42:
          key = 205;
          break;
        case 43:
          key = 178;
          break;
        case 44:
          key = 250;
          break;
        case 45:
          key = 24;
          break;
        case 46:
          key = 25;
          break;
        case 47:
          key = 194;
          break;
        case 48:
          key = 124;
          break;
        case 49:
          key = 157;
          break;
        case 50:
          key = 153;
          break;
        case 51:
          key = 103;
          break;
        case 52:
          key = 170;
          break;
        case 53:
          key = 129;
          break;
        case 54:
          key = 33;
          break;
        case 55:
          key = 102;
          break;
        case 56:
          key = 113;
          break;
        case 57:
          key = 222;
          break;
        case 58:
          key = 78;
          break;
        case 59:
          key = 140;
          break;
        case 60:
          key = 57;
          break;
        case 61:
          key = 186;
          break;
        case 62:
          key = 127;
          break;
        case 63:
          key = 40;
          break;
        case 64:
          key = 203;
          break;
        case 65:
          key = 35;
          break;
        case 66:
          key = 29;
          break;
        case 67:
          key = 85;
          break;
        case 68:
          key = 189;
          break;
        case 69:
          key = 158;
          break;
        case 70:
          key = 77;
          break;
        case 71:
          key = 190;
          break;
        case 72:
          key = 193;
          break;
        case 73:
          key = 172;
          break;
        case 74:
          key = 1;
          break;
        case 75:
          key = 9;
          break;
        case 76:
          key = 54;
          break;
        case 77:
          key = 109;
          break;
        case 78:
          key = 5;
          break;
        case 79:
          key = 6;
          break;
        case 80:
          key = 38;
          break;
        case 81:
          key = 227;
          break;
        case 82:
          key = 146;
          break;
        case 83:
          key = 148;
          break;
        case 84:
          key = 11;
          break;
        case 85:
          key = 0;
          break;
        case 86:
          key = 31;
          break;
        case 87:
          key = 110;
          break;
        case 88:
          key = 19;
          break;
        case 89:
          key = 173;
          break;
        case 90:
          key = 15;
          break;
        case 91:
          key = 207;
          break;
        case 92:
          key = 27;
          break;
        case 93:
          key = 18;
          break;
        case 94:
          key = 217;
          break;
        case 95:
          key = 180;
          break;
        case 96:
          key = 139;
          break;
        case 97:
          key = 115;
          break;
        case 98:
          key = 242;
          break;
        case 99:
          key = 98;
          break;
        case 100:
          key = 218;
          break;
        case 101:
          key = 211;
          break;
        case 102:
          key = 141;
          break;
        case 103:
          key = 123;
          break;
        case 104:
          key = 39;
          break;
        case 105:
          key = 94;
          break;
        case 106:
          key = 73;
          break;
        case 107:
          key = 185;
          break;
        case 108:
          key = 56;
          break;
        case 109:
          key = 171;
          break;
        case 110:
          key = 36;
          break;
        case 111:
          key = 118;
          break;
        case 112:
          key = 2;
          break;
        case 113:
          key = 108;
          break;
        case 114:
          key = 215;
          break;
        case 115:
          key = 100;
          break;
        case 116:
          key = 134;
          break;
        case 117:
          key = 228;
          break;
        case 118:
          key = 237;
          break;
        case 119:
          key = 164;
          break;
        case 120:
          key = 91;
          break;
        case 121:
          key = 168;
          break;
        case 122:
          key = 246;
          break;
        case 123:
          key = 83;
          break;
        case 124:
          key = 130;
          break;
        case 125:
          key = 16;
          break;
        case 126:
          key = 72;
          break;
        case 127:
          key = 30;
          break;
        case 128:
          key = 82;
          break;
        case 129:
          key = 234;
          break;
        case 130:
          key = 223;
          break;
        case 131:
          key = 187;
          break;
        case 132:
          key = 125;
          break;
        case 133:
          key = 229;
          break;
        case 134:
          key = 52;
          break;
        case 135:
          key = 42;
          break;
        case 136:
          key = 188;
          break;
        case 137:
          key = 63;
          break;
        case 138:
          key = 119;
          break;
        case 139:
          key = 197;
          break;
        case 140:
          key = 121;
          break;
        case 141:
          key = 255;
          break;
        case 142:
          key = 44;
          break;
        case 143:
          key = 136;
          break;
        case 144:
          key = 106;
          break;
        case 145:
          key = 92;
          break;
        case 146:
          key = 161;
          break;
        case 147:
          key = 169;
          break;
        case 148:
          key = 62;
          break;
        case 149:
          key = 68;
          break;
        case 150:
          key = 45;
          break;
        case 151:
          key = 251;
          break;
        case 152:
          key = 235;
          break;
        case 153:
          key = 7;
          break;
        case 154:
          key = 248;
          break;
        case 155:
          key = 101;
          break;
        case 156:
          key = 167;
          break;
        case 157:
          key = 34;
          break;
        case 158:
          key = 236;
          break;
        case 159:
          key = 12;
          break;
        case 160:
          key = 58;
          break;
        case 161:
          key = 47;
          break;
        case 162:
          key = 41;
          break;
        case 163:
          key = 150;
          break;
        case 164:
          key = 245;
          break;
        case 165:
          key = 70;
          break;
        case 166:
          key = 105;
          break;
        case 167:
          key = 184;
          break;
        case 168:
          key = 10;
          break;
        case 169:
          key = 163;
          break;
        case 170:
          key = 111;
          break;
        case 171:
          key = 224;
          break;
        case 172:
          key = 17;
          break;
        case 173:
          key = 93;
          break;
        case 174:
          key = 149;
          break;
        case 175:
          key = 252;
          break;
        case 176:
          key = 160;
          break;
        case 177:
          key = 76;
          break;
        case 178:
          key = 20;
          break;
        case 179:
          key = 191;
          break;
        case 180:
          key = 206;
          break;
        case 181:
          key = 208;
          break;
        case 182:
          key = 226;
          break;
        case 183:
          key = 3;
          break;
        case 184:
          key = 84;
          break;
        case 185:
          key = 165;
          break;
        case 186:
          key = 202;
          break;
        case 187:
          key = 233;
          break;
        case 188:
          key = 48;
          break;
        case 189:
          key = 87;
          break;
        case 190:
          key = 61;
          break;
        case 191:
          key = 192;
          break;
        case 192:
          key = 144;
          break;
        case 193:
          key = 137;
          break;
        case 194:
          key = 183;
          break;
        case 195:
          key = 133;
          break;
        case 196:
          key = 64;
          break;
        case 197:
          key = 181;
          break;
        case 198:
          key = 138;
          break;
        case 199:
          key = 219;
          break;
        case 200:
          key = 159;
          break;
        case 201:
          key = 4;
          break;
        case 202:
          key = 37;
          break;
        case 203:
          key = 162;
          break;
        case 204:
          key = 32;
          break;
        case 205:
          key = 120;
          break;
        case 206:
          key = 43;
          break;
        case 207:
          key = 220;
          break;
        case 208:
          key = 241;
          break;
        case 209:
          key = 126;
          break;
        case 210:
          key = 210;
          break;
        case 211:
          key = 213;
          break;
        case 212:
          key = 112;
          break;
        case 213:
          key = 26;
          break;
        case 214:
          key = 175;
          break;
        case 215:
          key = 196;
          break;
        case 216:
          key = 71;
          break;
        case 217:
          key = 240;
          break;
        case 218:
          key = 50;
          break;
        case 219:
          key = 23;
          break;
        case 220:
          key = 151;
          break;
        case 221:
          key = 117;
          break;
        case 222:
          key = 244;
          break;
        case 223:
          key = 254;
          break;
        case 224:
          key = 131;
          break;
        case 225:
          key = 116;
          break;
        case 226:
          key = 122;
          break;
        case 227:
          key = 81;
          break;
        case 228:
          key = 155;
          break;
        case 229:
          key = 221;
          break;
        case 230:
          key = 86;
          break;
        case 231:
          key = 21;
          break;
        case 232:
          key = 107;
          break;
        case 233:
          key = 142;
          break;
        case 234:
          key = 28;
          break;
        case 235:
          key = 13;
          break;
        case 236:
          key = 152;
          break;
        case 237:
          key = 238;
          break;
        case 238:
          key = 51;
          break;
        case 239:
          key = 89;
          break;
        case 240:
          key = 156;
          break;
        case 241:
          key = 232;
          break;
        case 242:
          key = 135;
          break;
        case 243:
          key = 154;
          break;
        case 244:
          key = 249;
          break;
        case 245:
          key = 55;
          break;
        case 246:
          key = 200;
          break;
        case 247:
          key = 79;
          break;
        case 248:
          key = 174;
          break;
        case 249:
          key = 132;
          break;
        case 250:
          key = 22;
          break;
        case 251:
          key = 179;
          break;
        case 252:
          key = 96;
          break;
        case 253:
          key = 204;
          break;
        case 254:
          key = 145;
          break;
        default:
          key = 65;
          break;
      }
      int mixed = keyMaterialB ^ callerKey;
      int evenKey = (mixed & 0xff) - key;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
