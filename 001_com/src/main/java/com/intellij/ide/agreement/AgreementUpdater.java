package com.intellij.ide.agreement;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.remote.AgreementService;
import com.intellij.ide.remote.AgreementServiceProvider;
import com.intellij.ide.remote.session.LicensedAssetResponse;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.routing.format.TimeFormatter;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.codec.AgreementException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the text of a named end user agreement from a remote service and stores it through
 * EndUserAgreement. The constructor captures product details, checkAgreement gathers a login and
 * an extra string through a chain of reflective calls, and obtainAgreement sends the request and
 * handles the response. Log messages and format patterns are held as encoded strings and turned
 * into text by decode.
 */
public class AgreementUpdater {
  /**
   * Assigned last in the static initializer, because the logger category comes from decode, which
   * needs both string tables to be in place first.
   */
  private static final Logger logger;
  @NotNull private final String productCode;
  @NotNull private final String agreementName;
  /**
   * Whether the running build is an early access build. It is sent with every agreement request.
   */
  private final boolean eap;

  /**
   * Set from decode in the static initializer and read nowhere else in this class.
   */
  private static final String stringTag;
  /**
   * The major release build date, formatted with a decoded pattern and parsed as a long. The
   * pattern must give digits only, or the constructor throws NumberFormatException.
   */
  private final long buildDate;

  /**
   * Holds the 23 encoded entries built by the static initializer. decode reads an entry by index
   * and never changes it.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache of decoded text, parallel to encryptedStrings. A null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table read by decode().
  static {
    // Only the low 32 bits of this key are used, through the int casts in the decode calls below.
    long key = 107095776341078L;
    String[] table = new String[23];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = 8;
    // Starts at -1 because the loop increments it before the first substring, so the first chunk
    // begins at offset 0.
    int offset = -1;
    int salt = 35;
    boolean secondBlock = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask depends on the character's position within the chunk modulo 7, combined
        // with the block's salt. The same character value therefore decodes differently at
        // different positions.
        switch (index % 7) {
          case 0: mask = 1; break;
          case 1: mask = 41; break;
          case 2: mask = 54; break;
          case 3: mask = 31; break;
          case 4: mask = 60; break;
          case 5: mask = 63; break;
          default: mask = 49; break;
        }
        chars[index] = (char) (chars[index] ^ (salt ^ mask));
        index++;
      } while (index < chars.length);
      // Entries are filled in order, and count is their running total, so at most 23 chunks may be
      // unpacked.
      table[count++] = new String(chars).intern();
      // After a chunk, the character that follows it gives the length of the next chunk. The loop
      // then continues until the block's data runs out.
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // There are two blocks, each with its own starting chunk length and salt. The loop ends
      // after the second block is exhausted.
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = 15;
      offset = -1;
      salt = 118;
      secondBlock = true;
    }
    // The tables must be assigned before the decode calls that follow, because decode reads them
    // directly.
    encryptedStrings = table;
    decodedStrings = new String[23];
    stringTag = decode(766829340, -766805780, (int) key);
    logger = Logger.getInstance(decode(766890570 - (char) -4279, 766759500 + (char) -15513, (int) key));
  }

  /**
   * Reads the shadow ApplicationInfo instance, so the build date and early access flag are fixed
   * when the object is constructed. Later changes to that information are not seen.
   */
  public AgreementUpdater(@NotNull String productCode, @NotNull String agreementName) {
    long key = 86162470759033L;
    this.productCode = productCode;
    this.agreementName = agreementName;
    ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
    // The date is passed through SimpleDateFormat with Locale.US, so the digits do not depend on
    // the default locale.
    buildDate = Long.parseLong(
        new SimpleDateFormat(decode(1131789450 + 26779, 1131789450 + (char) -19293, (int) key), Locale.US)
            .format(appInfo.getMajorReleaseBuildDate().getTime()));
    eap = appInfo.isEAP();
  }

  /**
   * Returns the version the user accepted for this agreement name. It is marked NotNull, so
   * checkAgreement calls isUnknown on it without a null check.
   */
  @NotNull
  private Version loadAcceptedVersion() {
    Version acceptedVersion = EndUserAgreement.getAcceptedVersion(agreementName);
    return acceptedVersion;
  }

  /**
   * Does nothing when no accepted version is known. Otherwise it resolves a service, a time
   * formatter and a user login through successive reflective calls, each call taking the result of
   * an earlier one. It then hands the results to obtainAgreement. Any Throwable along the way,
   * including failures from obtainAgreement, is caught and dropped, so callers never see an error.
   */
  public void checkAgreement() {
    long key = 67523155427248L;
    // Each derived key is the base key XORed with its own constant. ReflectionBridge.argumentsFor
    // uses these keys to choose the arguments for one step of the call chain.
    long providerKey = key ^ 0xcfcc1fb5bfcL;
    long serviceKey = key ^ 0x78de03c6e09cL;
    long formatterKey = key ^ 0x4449782233cbL;
    long callBackKey = key ^ 0x33b4e6ae964aL;
    long userKey = key ^ 0x7b2ee5bb87b7L;
    long loginKey = key ^ 0x38f40f80ef9cL;
    long substitutionKey = key ^ 0x3ff68109a91L;
    Version localVersion = loadAcceptedVersion();
    // With an unknown accepted version, nothing is requested or logged.
    if (localVersion.isUnknown()) {
      return;
    }
    else {
      logger.info(decode(1974569550 - 22881, 1974569550 - 13147, (int) key) + agreementName
                  + decode(1974569550 - 22880, 1974569550 - 27782, (int) key));
    }

    try {
      // Stays null unless the time formatter turns out to be a LicensedAssetResponse.
      String substitutionStr = null;
      Object[] providerArgs = ReflectionBridge.argumentsFor(providerKey);
      Method providerMethod = ReflectionBridge.resolveMethod(9134666701759721828L, key);
      // Invoked with a null target, so the resolved provider method must be static. A wrong result
      // type fails here with ClassCastException, which the outer catch swallows.
      AgreementServiceProvider service = (AgreementServiceProvider) providerMethod.invoke(null, providerArgs);
      Object[] serviceArgs = ReflectionBridge.argumentsFor(serviceKey);
      Method serviceMethod = ReflectionBridge.resolveMethod(9112855700255930154L, key);
      AgreementService agreementService = (AgreementService) serviceMethod.invoke(service, serviceArgs);
      Object[] formatterArgs = ReflectionBridge.argumentsFor(formatterKey);
      Method formatterMethod = ReflectionBridge.resolveMethod(9096117297544236956L, key);
      TimeFormatter timeFormatter = (TimeFormatter) formatterMethod.invoke(agreementService, formatterArgs);
      Object[] callBackArgs = ReflectionBridge.argumentsFor(callBackKey);
      Method callBackMethod = ReflectionBridge.resolveMethod(9052812086249436439L, key);
      // Also a static call. Its result is the receiver for the user step that follows.
      Object serviceCallBack = callBackMethod.invoke(null, callBackArgs);
      Object[] userArgs = ReflectionBridge.argumentsFor(userKey);
      Method userMethod = ReflectionBridge.resolveMethod(9144154129273410366L, key);
      Object userCallBack = userMethod.invoke(serviceCallBack, userArgs);

      Object[] loginArgs = ReflectionBridge.emptyArguments();
      Method loginMethod = ReflectionBridge.resolveMethod(9144336874520274092L, key);
      // This login may come back null. The response branch below can then supply one.
      String userLogin = (String) loginMethod.invoke(userCallBack, loginArgs);

      // Only a LicensedAssetResponse can supply a fallback login and the substitution string. Any
      // other formatter leaves both as they were.
      if (timeFormatter instanceof LicensedAssetResponse) {
        LicensedAssetResponse response = (LicensedAssetResponse)timeFormatter;
        // The response is asked for a login only when the callback chain gave none, so a login
        // already found is kept.
        if (userLogin == null) {
          Object[] responseLoginArgs = ReflectionBridge.argumentsFor(loginKey);
          Method responseLoginMethod = ReflectionBridge.resolveMethod(9052465998328759706L, key);
          userLogin = (String) responseLoginMethod.invoke(response, responseLoginArgs);
        }
        Object[] substitutionArgs = ReflectionBridge.argumentsFor(substitutionKey);
        Method substitutionMethod = ReflectionBridge.resolveMethod(9090188427172640498L, key);
        substitutionStr = (String) substitutionMethod.invoke(response, substitutionArgs);
      }
      // The substitution string goes into the agreementText parameter and the login goes into the
      // substitutionTemplate parameter. Either may be null.
      obtainAgreement(localVersion, substitutionStr, userLogin);
    }
    catch (Throwable ignore) {
    }
  }
  
  /**
   * Sends a request for this agreement and version, together with the build date and early access
   * flag. If the response code is OK and the content is not empty, the content is stored. A non-OK
   * code is logged with the server message, and nothing is thrown for it. Failures are rethrown
   * unchanged after logging.
   */
  private void obtainAgreement(@NotNull Version agreementVersion, @Nullable String agreementText, @Nullable String substitutionTemplate)
    throws IOException, AgreementException {
    long key = 6313323604040L;
    // Unlike the keys in checkAgreement, this derived key goes into the request arguments
    // themselves, at the third position.
    long requestKey = key ^ 0x37d907d65c50L;
    // Set either from a non-OK response message or from an IOException or AgreementException.
    // Whether it is set decides which of the two log statements runs.
    String errorMessage = null;
    try {
      try {
        // The argument order must match the resolved request method. The seventh slot is passed as
        // null.
        Object[] requestArgs = ReflectionBridge.pack(
            productCode, agreementName, requestKey, agreementVersion.toString(),
            agreementText, substitutionTemplate, null, buildDate, eap);
        Method requestMethod = ReflectionBridge.resolveMethod(3004244679739651572L, key);
        ObtainAgreementResponse obtainAgreementResponse;
        try {
          obtainAgreementResponse = (ObtainAgreementResponse) requestMethod.invoke(null, requestArgs);
        }
        catch (InvocationTargetException e) {
          // Unwrapping here lets an IOException or AgreementException raised by the target reach
          // the inner catch below. Otherwise it would arrive wrapped and skip the step that
          // records its message.
          throw e.getTargetException();
        }
        Object[] codeArgs = ReflectionBridge.emptyArguments();
        Method codeMethod = ReflectionBridge.resolveMethod(3198556734688907522L, key);
        ResponseCode responseCode;
        try {
          responseCode = (ResponseCode) codeMethod.invoke(obtainAgreementResponse, codeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Any code other than OK leads to the message branch, and no content is fetched for it.
        if (responseCode == ResponseCode.OK) {
          Object[] contentArgs = ReflectionBridge.emptyArguments();
          Method contentMethod = ReflectionBridge.resolveMethod(3198742259702592509L, key);
          String agreementContent;
          try {
            agreementContent = (String) contentMethod.invoke(obtainAgreementResponse, contentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Null or empty content is only logged. The agreement text stored before stays
          // unchanged.
          if (agreementContent == null || agreementContent.isEmpty()) {
            logger.info(decode(-278261610 + -(char) -22139, -278261610 + -(char) -10959, (int) key) + agreementName
                        + decode(-278261610 + -(char) -22140, -278392680 - -(char) -2144, (int) key));
          } else {
            logger.info(decode(-278261610 + -(char) -22145, 278392680 - (char) -2562, (int) key) + agreementName
                        + decode(-278261610 + -(char) -22138, 278261610 + (char) -2578, (int) key));
            // Stored only after the content has been checked as non-empty.
            EndUserAgreement.updateContent(agreementName, agreementContent);
          }
        } else {
          Object[] messageArgs = ReflectionBridge.emptyArguments();
          Method messageMethod = ReflectionBridge.resolveMethod(3198620401818298234L, key);
          String errorMessageFromResponse;
          try {
            errorMessageFromResponse = (String) messageMethod.invoke(obtainAgreementResponse, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The message is not logged here. It is logged after the try blocks finish normally.
          errorMessage = errorMessageFromResponse;
        }
      } catch (IOException | AgreementException e) {
        errorMessage = e.getMessage();
        throw e;
      }
    } catch (Throwable e) {
      // On the exception path this is non-null only when the inner catch ran and the exception
      // carried a message. A non-OK response sets errorMessage without throwing, so it never
      // reaches this catch.
      if (errorMessage != null) {
        logger.info(decode(-278261610 + -(char) -22151, -278261610 + -(char) -5866, (int) key) + agreementName
                    + decode(-278261610 + -(char) -22152, -278392680 - -(char) -3930, (int) key) + errorMessage);
      }
      // rethrow never returns. Writing it as throw lets the compiler treat this catch as ending
      // the method, and the original Throwable is passed on without being wrapped.
      throw rethrow(e);
    }
    // Reached only when nothing was thrown. It is therefore non-null only for a non-OK response.
    if (errorMessage != null) {
      logger.info(decode(-278261610 + -(char) -22141, 278261610 + (char) -26514, (int) key) + agreementName
                  + decode(-278261610 + -(char) -22150, -278261610 + -(char) -796, (int) key) + errorMessage);
    }
  }

  // Returns the string with the given id, decoding and caching it on first use.
  private static String decode(int id, int salt, int key) {
    // The salt takes no part in the index. The result must fall between 0 and 22, or the table
    // lookup throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0x4f5c) & 0xffff;
    // Decoding happens once per index. Later calls return the interned string from the cache.
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a shift value from a 256-entry table.
      // Every byte value has exactly one entry, and values above 254 fall to the default case.
      switch (chars[0] & 0xff) {
        case 0: shift = 56; break;
        case 1: shift = 176; break;
        case 2: shift = 32; break;
        case 3: shift = 124; break;
        case 4: shift = 185; break;
        case 5: shift = 40; break;
        case 6: shift = 132; break;
        case 7: shift = 47; break;
        case 8: shift = 228; break;
        case 9: shift = 130; break;
        case 10: shift = 211; break;
        case 11: shift = 141; break;
        case 12: shift = 206; break;
        case 13: shift = 117; break;
        case 14: shift = 136; break;
        case 15: shift = 239; break;
        case 16: shift = 55; break;
        case 17: shift = 245; break;
        case 18: shift = 167; break;
        case 19: shift = 30; break;
        case 20: shift = 25; break;
        case 21: shift = 195; break;
        case 22: shift = 154; break;
        case 23: shift = 177; break;
        case 24: shift = 196; break;
        case 25: shift = 171; break;
        case 26: shift = 39; break;
        case 27: shift = 28; break;
        case 28: shift = 128; break;
        case 29: shift = 21; break;
        case 30: shift = 252; break;
        case 31: shift = 29; break;
        case 32: shift = 155; break;
        case 33: shift = 210; break;
        case 34: shift = 18; break;
        case 35: shift = 100; break;
        case 36: shift = 44; break;
        case 37: shift = 174; break;
        case 38: shift = 183; break;
        case 39: shift = 203; break;
        case 40: shift = 190; break;
        case 41: shift = 189; break;
        case 42: shift = 15; break;
        case 43: shift = 90; break;
        case 44: shift = 72; break;
        case 45: shift = 223; break;
        case 46: shift = 157; break;
        case 47: shift = 145; break;
        case 48: shift = 234; break;
        case 49: shift = 149; break;
        case 50: shift = 122; break;
        case 51: shift = 231; break;
        case 52: shift = 108; break;
        case 53: shift = 35; break;
        case 54: shift = 173; break;
        case 55: shift = 98; break;
        case 56: shift = 163; break;
        case 57: shift = 251; break;
        case 58: shift = 115; break;
        case 59: shift = 49; break;
        case 60: shift = 208; break;
        case 61: shift = 226; break;
        case 62: shift = 215; break;
        case 63: shift = 143; break;
        case 64: shift = 222; break;
        case 65: shift = 2; break;
        case 66: shift = 83; break;
        case 67: shift = 244; break;
        case 68: shift = 110; break;
        case 69: shift = 7; break;
        case 70: shift = 77; break;
        case 71: shift = 116; break;
        case 72: shift = 158; break;
        case 73: shift = 229; break;
        case 74: shift = 50; break;
        case 75: shift = 184; break;
        case 76: shift = 14; break;
        case 77: shift = 106; break;
        case 78: shift = 159; break;
        case 79: shift = 85; break;
        case 80: shift = 0; break;
        case 81: shift = 27; break;
        case 82: shift = 65; break;
        case 83: shift = 112; break;
        case 84: shift = 64; break;
        case 85: shift = 135; break;
        case 86: shift = 38; break;
        case 87: shift = 166; break;
        case 88: shift = 138; break;
        case 89: shift = 236; break;
        case 90: shift = 96; break;
        case 91: shift = 46; break;
        case 92: shift = 212; break;
        case 93: shift = 84; break;
        case 94: shift = 99; break;
        case 95: shift = 113; break;
        case 96: shift = 216; break;
        case 97: shift = 202; break;
        case 98: shift = 45; break;
        case 99: shift = 246; break;
        case 100: shift = 134; break;
        case 101: shift = 48; break;
        case 102: shift = 86; break;
        case 103: shift = 255; break;
        case 104: shift = 160; break;
        case 105: shift = 89; break;
        case 106: shift = 13; break;
        case 107: shift = 169; break;
        case 108: shift = 168; break;
        case 109: shift = 10; break;
        case 110: shift = 253; break;
        case 111: shift = 131; break;
        case 112: shift = 66; break;
        case 113: shift = 34; break;
        case 114: shift = 198; break;
        case 115: shift = 248; break;
        case 116: shift = 219; break;
        case 117: shift = 232; break;
        case 118: shift = 241; break;
        case 119: shift = 17; break;
        case 120: shift = 52; break;
        case 121: shift = 12; break;
        case 122: shift = 69; break;
        case 123: shift = 31; break;
        case 124: shift = 161; break;
        case 125: shift = 200; break;
        case 126: shift = 205; break;
        case 127: shift = 238; break;
        case 128: shift = 188; break;
        case 129: shift = 121; break;
        case 130: shift = 214; break;
        case 131: shift = 172; break;
        case 132: shift = 26; break;
        case 133: shift = 151; break;
        case 134: shift = 182; break;
        case 135: shift = 61; break;
        case 136: shift = 235; break;
        case 137: shift = 114; break;
        case 138: shift = 187; break;
        case 139: shift = 165; break;
        case 140: shift = 123; break;
        case 141: shift = 225; break;
        case 142: shift = 180; break;
        case 143: shift = 111; break;
        case 144: shift = 51; break;
        case 145: shift = 97; break;
        case 146: shift = 179; break;
        case 147: shift = 42; break;
        case 148: shift = 8; break;
        case 149: shift = 80; break;
        case 150: shift = 192; break;
        case 151: shift = 59; break;
        case 152: shift = 204; break;
        case 153: shift = 153; break;
        case 154: shift = 243; break;
        case 155: shift = 78; break;
        case 156: shift = 247; break;
        case 157: shift = 103; break;
        case 158: shift = 178; break;
        case 159: shift = 144; break;
        case 160: shift = 75; break;
        case 161: shift = 162; break;
        case 162: shift = 81; break;
        case 163: shift = 88; break;
        case 164: shift = 221; break;
        case 165: shift = 249; break;
        case 166: shift = 133; break;
        case 167: shift = 170; break;
        case 168: shift = 73; break;
        case 169: shift = 125; break;
        case 170: shift = 91; break;
        case 171: shift = 146; break;
        case 172: shift = 213; break;
        case 173: shift = 237; break;
        case 174: shift = 16; break;
        case 175: shift = 199; break;
        case 176: shift = 76; break;
        case 177: shift = 41; break;
        case 178: shift = 102; break;
        case 179: shift = 60; break;
        case 180: shift = 70; break;
        case 181: shift = 92; break;
        case 182: shift = 207; break;
        case 183: shift = 254; break;
        case 184: shift = 233; break;
        case 185: shift = 36; break;
        case 186: shift = 54; break;
        case 187: shift = 220; break;
        case 188: shift = 126; break;
        case 189: shift = 3; break;
        case 190: shift = 53; break;
        case 191: shift = 43; break;
        case 192: shift = 63; break;
        case 193: shift = 37; break;
        case 194: shift = 23; break;
        case 195: shift = 139; break;
        case 196: shift = 57; break;
        case 197: shift = 148; break;
        case 198: shift = 224; break;
        case 199: shift = 79; break;
        case 200: shift = 104; break;
        case 201: shift = 93; break;
        case 202: shift = 217; break;
        case 203: shift = 181; break;
        case 204: shift = 218; break;
        case 205: shift = 197; break;
        case 206: shift = 1; break;
        case 207: shift = 147; break;
        case 208: shift = 250; break;
        case 209: shift = 127; break;
        case 210: shift = 67; break;
        case 211: shift = 119; break;
        case 212: shift = 186; break;
        case 213: shift = 71; break;
        case 214: shift = 4; break;
        case 215: shift = 242; break;
        case 216: shift = 11; break;
        case 217: shift = 19; break;
        case 218: shift = 240; break;
        case 219: shift = 95; break;
        case 220: shift = 201; break;
        case 221: shift = 152; break;
        case 222: shift = 118; break;
        case 223: shift = 24; break;
        case 224: shift = 142; break;
        case 225: shift = 194; break;
        case 226: shift = 33; break;
        case 227: shift = 20; break;
        case 228: shift = 5; break;
        case 229: shift = 140; break;
        case 230: shift = 74; break;
        case 231: shift = 101; break;
        case 232: shift = 107; break;
        case 233: shift = 175; break;
        case 234: shift = 82; break;
        case 235: shift = 150; break;
        case 236: shift = 6; break;
        case 237: shift = 94; break;
        case 238: shift = 22; break;
        case 239: shift = 105; break;
        case 240: shift = 120; break;
        case 241: shift = 227; break;
        case 242: shift = 230; break;
        case 243: shift = 58; break;
        case 244: shift = 164; break;
        case 245: shift = 191; break;
        case 246: shift = 193; break;
        case 247: shift = 87; break;
        case 248: shift = 129; break;
        case 249: shift = 137; break;
        case 250: shift = 209; break;
        case 251: shift = 156; break;
        case 252: shift = 62; break;
        case 253: shift = 68; break;
        case 254: shift = 109; break;
        default: shift = 9; break;
      }
      // The salt and key together give two starting bytes. The low byte decodes characters at even
      // positions and the second byte decodes characters at odd positions.
      int mixed = salt ^ key;
      int low = (mixed & 0xff) - shift;
      // Keeps the value in 0..255 after subtracting the shift. For example, a low byte of 10 with
      // a shift of 40 gives -30, which becomes 226.
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          // Rotates the state right by three bits within 8 bits, then mixes in the character just
          // decoded. Each character's decoding therefore depends on all earlier characters in the
          // same even or odd stream.
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at run time, so a checked Throwable passes through even
    // though the method declares only T.
    throw (T) thrown;
  }
}
