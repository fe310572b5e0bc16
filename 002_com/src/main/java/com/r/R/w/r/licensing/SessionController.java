package com.r.R.w.r.licensing;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;
import com.account.core.model.Item;
import com.plugin.core.licensing.MessageFormatter;
import com.app.plugin.core.Session;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;
import com.app.plugin.core.formatting.LinkData;
import com.app.plugin.core.license.ReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SessionController extends BaseController implements SessionListener
{
   private static final @NotNull NotificationTarget<@NotNull Boolean> loggedOutFlag;

   private static final @NotNull NotificationTarget<@NotNull Boolean> busyFlag;

   private @Nullable NotificationModel activeView;

   private static final String[] encodedStrings;

   private static final String[] decodedStrings;

   static
   {
      final String[] decoded = new String[11];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0019';
      int position = -1;
      int key = 74;
      boolean lastBlock = false;
      while (true) {
         position++;
         final char[] chars = packed.substring(position, position + partLength).toCharArray();
         int index = 0;
         // each char is xored with the block key and a mask cycling over seven values
         do {
            int mask;
            switch (index % 7) {
            case 0: mask = 80; break;
            case 1: mask = 20; break;
            case 2: mask = 29; break;
            case 3: mask = 4; break;
            case 4: mask = 6; break;
            case 5: mask = 7; break;
            default: mask = 73; break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += partLength) < packedLength) {
            partLength = packed.charAt(position);
            continue;
         }
         if (lastBlock) {
            break;
         }
         packed = "";
         packedLength = "".length();
         partLength = '\u0006';
         position = -1;
         key = 40;
         lastBlock = true;
      }
      encodedStrings = decoded;
      decodedStrings = new String[11];
      loggedOutFlag = new NotificationTarget<>();
      busyFlag = new NotificationTarget<>();
   }

   SessionController(final @NotNull Session session,
                     final long key,
                     final @NotNull Item item,
                     final @NotNull Delegate delegate,
                     final @NotNull DialogHost host,
                     final char keyPart,
                     final @NotNull AuthContext authContext)
   {
      super(session, item, delegate, (key << 16 | (long) keyPart << 48 >>> 48) ^ 0x39a30b5b19beL, host, authContext);

      // the key is split into its upper bits and its lowest 16 bits
      final long initKey = (key << 16 | (long) keyPart << 48 >>> 48) ^ 0x3cc376df1f00L;
      final int initKeyLow = (int) (initKey << 48 >>> 48);
      initialize(initKey >>> 16, (char) initKeyLow);
   }

   private void initialize(final long keyHigh, final char keyLow)
   {
      try {
         final long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
         final long storeKey = key ^ 0x7ba8a52c8971L;
         final long deriveKey = key ^ 0x452418c700aeL;
         final long deriveKeyHigh = deriveKey >>> 16;
         final int deriveKeyLow = (int) (deriveKey << 48 >>> 48);
         final long combineKey = key ^ 0x78cb8cf77b15L;
         final long observeKey = key ^ 0x1b4bd0448107L;
         final long observeKeyHigh = observeKey >>> 16;
         final int observeKeyLow = (int) (observeKey << 48 >>> 48);
         final long pairKey = key ^ 0x2eb9e623e486L;

         store(confirmEnabled, Boolean.valueOf(false), storeKey);
         store(loggedOutFlag, Boolean.valueOf(false), storeKey);
         store(busyFlag, Boolean.valueOf(false), storeKey);

         final Object[] emptyArgs = ReflectUtil.noArgs();
         final Set emptySelection = (Set) invoke(ReflectUtil.method(-4526410008132034727L, key), null, emptyArgs);
         store(selectedItems, emptySelection, storeKey);

         final Object[] sourceArgs = ReflectUtil.args(LinkProvider.find());
         final Object source = invoke(ReflectUtil.method(-4523362780376843073L, key), null, sourceArgs);
         final Object[] mapArgs = ReflectUtil.args((Function<LinkData, String>) LinkData::getUrl);
         final Object mapped = invoke(ReflectUtil.method(-4523830004596437747L, key), source, mapArgs);
         final Object[] fallbackArgs = ReflectUtil.args("");
         final String url = (String) invoke(ReflectUtil.method(-4535137209716751559L, key), mapped, fallbackArgs);
         store(linkItem, new LinkItem(MessageFormatter.message(decodeString(-1665899700 + -(char) -2600,
                                                                            1666030770 - (char) -4350,
                                                                            (int) key)),
                                      AllIcons.Ide.External_link_arrow,
                                      url), storeKey);

         final Object[] rowArgs = ReflectUtil.args(headerRow, listRow, linkRow, footerRow);
         final List rowList = (List) invoke(ReflectUtil.method(-4475622435480586175L, key), null, rowArgs);
         store(rows, rowList, storeKey);

         derive(deriveKeyHigh, selectionValid, (char) deriveKeyLow, selectedItems,
                (Function<Set, Boolean>) items -> {
                   try {
                      final Object[] noArgs = ReflectUtil.noArgs();
                      final boolean result = (Boolean) invoke(ReflectUtil.method(-2418233527941114237L, 63798538198606L),
                                                              items, noArgs);
                      return !result;
                   } catch (Throwable thrown) {
                      throw sneakyThrow(thrown);
                   }
                });

         combine(confirmEnabled, account, selectedItems, combineKey,
                 (BiFunction<Account, Set, Boolean>) (current, items) -> {
                    try {
                       if (current == null || current.isDisposed() || current.getState() != LoginState.LOGGED_IN) {
                          return false;
                       }
                       final Object[] noArgs = ReflectUtil.noArgs();
                       final boolean result = (Boolean) invoke(ReflectUtil.method(-7273165151184677917L, 10690659523374L),
                                                               items, noArgs);
                       return !result;
                    } catch (Throwable thrown) {
                       throw sneakyThrow(thrown);
                    }
                 });

         observe(SessionHandle.current, observeKeyHigh, (Consumer<SessionHandle>) handle -> {
            final long subscribeKey = 0x290fbb30bdbbL ^ 0x2d000838fdd9L;
            final long subscribeKeyHigh = subscribeKey >>> 16;
            final int subscribeKeyLow = (int) (subscribeKey << 48 >>> 48);
            if (handle == null) {
               return;
            }
            handle.subscribe(SessionTopic.ACTIVE_VIEW, subscribeKeyHigh, (Consumer<NotificationModel>) model -> {
               final long modelKey = 13569926691648L;
               if (model instanceof SessionListener) {
                  refreshLoggedIn(modelKey ^ 0x5fc938a1b00fL);
               } else {
                  clearBusy(modelKey ^ 0x6a199273750dL);
               }
               activeView = model;
            }, (char) subscribeKeyLow);
         }, (char) observeKeyLow);

         observePair(confirmEnabled, loggedOutFlag, pairKey, (Consumer<Pair>) pair -> {
            final long baseKey = 47524824978327L;
            final long fetchKey = baseKey ^ 0x3b763b637d6dL;
            final long fetchKeyHigh = fetchKey >>> 16;
            final int fetchKeyLow = (int) (fetchKey << 48 >>> 48);
            final long closeKey = baseKey ^ 0x29c61207cde4L;
            if (!(Boolean) pair.getFirst()) {
               return;
            }
            if (!(Boolean) pair.getSecond()) {
               return;
            }
            if (!(Boolean) fetch(fetchKeyHigh, (char) fetchKeyLow, busyFlag)) {
               return;
            }
            notifyClosed(closeKey);
         });
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void refreshLoggedIn(final long key)
   {
      try {
         final long storeKey = key ^ 0x37728069035bL;
         final long fetchKey = key ^ 0x43d14125a5b5L;
         final long fetchKeyHigh = fetchKey >>> 16;
         final int fetchKeyLow = (int) (fetchKey << 48 >>> 48);
         final boolean loginView = activeView instanceof LoginModel;

         store(busyFlag, Boolean.valueOf(true), storeKey);
         if (!loginView) {
            final Object[] noArgs = ReflectUtil.noArgs();
            final Set emptySelection = (Set) invoke(ReflectUtil.method(5405650848703436147L, key), null, noArgs);
            store(selectedItems, emptySelection, storeKey);
         }

         final Account currentAccount = (Account) fetch(fetchKeyHigh, (char) fetchKeyLow, account);
         final boolean loggedIn = currentAccount != null && currentAccount.getState() == LoginState.LOGGED_IN;

         store(loggedOutFlag, Boolean.valueOf(!loggedIn), storeKey);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private void clearBusy(final long key)
   {
      store(busyFlag, Boolean.valueOf(false), key ^ 0x2a22abbc659L);
   }

   @Override public void addItem(final long key,
                                 final @NotNull Entry entry,
                                 final boolean current,
                                 final char keyPart)
   {
      try {
         final long fullKey = key << 16 | (long) keyPart << 48 >>> 48;
         final long fetchKey = fullKey ^ 0x10d2bf841a9dL;
         final long fetchKeyHigh = fetchKey >>> 16;
         final int fetchKeyLow = (int) (fetchKey << 48 >>> 48);
         final long storeKey = fullKey ^ 0x64717ec8bc73L;

         final HashSet loggedInItems = new HashSet<>((Collection) fetch(fetchKeyHigh, (char) fetchKeyLow, selectedItems));

         final Object[] entryArgs = ReflectUtil.args(entry);
         if (current) {
            invoke(ReflectUtil.method(-801519042905613725L, fullKey), loggedInItems, entryArgs);
         } else {
            ((Boolean) invoke(ReflectUtil.method(-801496687644931918L, fullKey), loggedInItems, entryArgs)).booleanValue();
         }

         store(selectedItems, loggedInItems, storeKey);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override public void notifyClosed(final long key)
   {
      final long openKey = key ^ 0x37d0351b812fL;
      final long closeKey = key ^ 0x2b55396b89faL;
      final SessionHandle handle = SessionHandle.open(this, openKey);
      if (handle == null) {
         return;
      }
      handle.close(closeKey);
   }

   // calls the method and rethrows what the invoked method threw
   private static Object invoke(final Method method, final Object target, final Object[] arguments) throws Throwable
   {
      try {
         return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
   }

   private static String decodeString(int offset, int keyLength, int keyCode)
   {
      final int index = (offset ^ keyCode ^ 0xffffac11) & 0xffff;

      if (decodedStrings[index] == null) {
         final char[] chars = encodedStrings[index].toCharArray();

         int keyA;

         switch(chars[0] & 0xFF) {
         case 0: keyA = 133; break;
         case 1: keyA = 253; break;
         case 2: keyA = 167; break;
         case 3: keyA = 233; break;
         case 4: keyA = 35; break;
         case 5: keyA = 194; break;
         case 6: keyA = 122; break;
         case 7: keyA = 249; break;
         case 8: keyA = 6; break;
         case 9: keyA = 242; break;
         case 10: keyA = 90; break;
         case 11: keyA = 158; break;
         case 12: keyA = 33; break;
         case 13: keyA = 151; break;
         case 14: keyA = 173; break;
         case 15: keyA = 77; break;
         case 16: keyA = 119; break;
         case 17: keyA = 162; break;
         case 18: keyA = 21; break;
         case 19: keyA = 179; break;
         case 20: keyA = 10; break;
         case 21: keyA = 252; break;
         case 22: keyA = 230; break;
         case 23: keyA = 99; break;
         case 24: keyA = 59; break;
         case 25: keyA = 202; break;
         case 26: keyA = 207; break;
         case 27: keyA = 246; break;
         case 28: keyA = 127; break;
         case 29: keyA = 100; break;
         case 30: keyA = 111; break;
         case 31: keyA = 157; break;
         case 32: keyA = 110; break;
         case 33: keyA = 180; break;
         case 34: keyA = 190; break;
         case 35: keyA = 145; break;
         case 36: keyA = 19; break;
         case 37: keyA = 72; break;
         case 38: keyA = 147; break;
         case 39: keyA = 200; break;
         case 40: keyA = 138; break;
         case 41: keyA = 75; break;
         case 42: keyA = 165; break;
         case 43: keyA = 221; break;
         case 44: keyA = 255; break;
         case 45: keyA = 216; break;
         case 46: keyA = 217; break;
         case 47: keyA = 82; break;
         case 48: keyA = 47; break;
         case 49: keyA = 188; break;
         case 50: keyA = 193; break;
         case 51: keyA = 108; break;
         case 52: keyA = 182; break;
         case 53: keyA = 23; break;
         case 54: keyA = 191; break;
         case 55: keyA = 240; break;
         case 56: keyA = 96; break;
         case 57: keyA = 1; break;
         case 58: keyA = 70; break;
         case 59: keyA = 44; break;
         case 60: keyA = 41; break;
         case 61: keyA = 210; break;
         case 62: keyA = 83; break;
         case 63: keyA = 226; break;
         case 64: keyA = 206; break;
         case 65: keyA = 7; break;
         case 66: keyA = 204; break;
         case 67: keyA = 76; break;
         case 68: keyA = 121; break;
         case 69: keyA = 146; break;
         case 70: keyA = 97; break;
         case 71: keyA = 123; break;
         case 72: keyA = 166; break;
         case 73: keyA = 160; break;
         case 74: keyA = 116; break;
         case 75: keyA = 164; break;
         case 76: keyA = 17; break;
         case 77: keyA = 64; break;
         case 78: keyA = 203; break;
         case 79: keyA = 86; break;
         case 80: keyA = 29; break;
         case 81: keyA = 34; break;
         case 82: keyA = 43; break;
         case 83: keyA = 170; break;
         case 84: keyA = 201; break;
         case 85: keyA = 231; break;
         case 86: keyA = 205; break;
         case 87: keyA = 71; break;
         case 88: keyA = 15; break;
         case 89: keyA = 247; break;
         case 90: keyA = 40; break;
         case 91: keyA = 227; break;
         case 92: keyA = 239; break;
         case 93: keyA = 73; break;
         case 94: keyA = 54; break;
         case 95: keyA = 109; break;
         case 96: keyA = 84; break;
         case 97: keyA = 98; break;
         case 98: keyA = 104; break;
         case 99: keyA = 168; break;
         case 100: keyA = 177; break;
         case 101: keyA = 55; break;
         case 102: keyA = 129; break;
         case 103: keyA = 219; break;
         case 104: keyA = 113; break;
         case 105: keyA = 139; break;
         case 106: keyA = 142; break;
         case 107: keyA = 26; break;
         case 108: keyA = 244; break;
         case 109: keyA = 169; break;
         case 110: keyA = 174; break;
         case 111: keyA = 106; break;
         case 112: keyA = 218; break;
         case 113: keyA = 81; break;
         case 114: keyA = 183; break;
         case 115: keyA = 245; break;
         case 116: keyA = 95; break;
         case 117: keyA = 189; break;
         case 118: keyA = 20; break;
         case 119: keyA = 25; break;
         case 120: keyA = 152; break;
         case 121: keyA = 18; break;
         case 122: keyA = 63; break;
         case 123: keyA = 88; break;
         case 124: keyA = 251; break;
         case 125: keyA = 250; break;
         case 126: keyA = 215; break;
         case 127: keyA = 223; break;
         case 128: keyA = 175; break;
         case 129: keyA = 22; break;
         case 130: keyA = 149; break;
         case 131: keyA = 192; break;
         case 132: keyA = 93; break;
         case 133: keyA = 67; break;
         case 134: keyA = 94; break;
         case 135: keyA = 199; break;
         case 136: keyA = 9; break;
         case 137: keyA = 134; break;
         case 138: keyA = 137; break;
         case 139: keyA = 3; break;
         case 140: keyA = 66; break;
         case 141: keyA = 195; break;
         case 142: keyA = 4; break;
         case 143: keyA = 5; break;
         case 144: keyA = 130; break;
         case 145: keyA = 105; break;
         case 146: keyA = 171; break;
         case 147: keyA = 120; break;
         case 148: keyA = 62; break;
         case 149: keyA = 60; break;
         case 150: keyA = 8; break;
         case 151: keyA = 118; break;
         case 152: keyA = 39; break;
         case 153: keyA = 140; break;
         case 154: keyA = 225; break;
         case 155: keyA = 154; break;
         case 156: keyA = 117; break;
         case 157: keyA = 141; break;
         case 158: keyA = 254; break;
         case 159: keyA = 222; break;
         case 160: keyA = 45; break;
         case 161: keyA = 156; break;
         case 162: keyA = 85; break;
         case 163: keyA = 241; break;
         case 164: keyA = 13; break;
         case 165: keyA = 155; break;
         case 166: keyA = 112; break;
         case 167: keyA = 42; break;
         case 168: keyA = 38; break;
         case 169: keyA = 197; break;
         case 170: keyA = 103; break;
         case 171: keyA = 69; break;
         case 172: keyA = 159; break;
         case 173: keyA = 68; break;
         case 174: keyA = 80; break;
         case 175: keyA = 57; break;
         case 176: keyA = 150; break;
         case 177: keyA = 224; break;
         case 178: keyA = 181; break;
         case 179: keyA = 185; break;
         case 180: keyA = 87; break;
         case 181: keyA = 143; break;
         case 182: keyA = 51; break;
         case 183: keyA = 58; break;
         case 184: keyA = 161; break;
         case 185: keyA = 46; break;
         case 186: keyA = 187; break;
         case 187: keyA = 214; break;
         case 188: keyA = 48; break;
         case 189: keyA = 135; break;
         case 190: keyA = 238; break;
         case 191: keyA = 32; break;
         case 192: keyA = 27; break;
         case 193: keyA = 125; break;
         case 194: keyA = 12; break;
         case 195: keyA = 91; break;
         case 196: keyA = 209; break;
         case 197: keyA = 213; break;
         case 198: keyA = 89; break;
         case 199: keyA = 136; break;
         case 200: keyA = 92; break;
         case 201: keyA = 163; break;
         case 202: keyA = 184; break;
         case 203: keyA = 56; break;
         case 204: keyA = 37; break;
         case 205: keyA = 74; break;
         case 206: keyA = 65; break;
         case 207: keyA = 0; break;
         case 208: keyA = 49; break;
         case 209: keyA = 243; break;
         case 210: keyA = 14; break;
         case 211: keyA = 132; break;
         case 212: keyA = 186; break;
         case 213: keyA = 124; break;
         case 214: keyA = 131; break;
         case 215: keyA = 153; break;
         case 216: keyA = 178; break;
         case 217: keyA = 212; break;
         case 218: keyA = 30; break;
         case 219: keyA = 228; break;
         case 220: keyA = 50; break;
         case 221: keyA = 115; break;
         case 222: keyA = 235; break;
         case 223: keyA = 36; break;
         case 224: keyA = 52; break;
         case 225: keyA = 28; break;
         case 226: keyA = 148; break;
         case 227: keyA = 61; break;
         case 228: keyA = 114; break;
         case 229: keyA = 107; break;
         case 230: keyA = 78; break;
         case 231: keyA = 237; break;
         case 232: keyA = 208; break;
         case 233: keyA = 196; break;
         case 234: keyA = 101; break;
         case 235: keyA = 126; break;
         case 236: keyA = 236; break;
         case 237: keyA = 79; break;
         case 238: keyA = 24; break;
         case 239: keyA = 232; break;
         case 240: keyA = 172; break;
         case 241: keyA = 2; break;
         case 242: keyA = 176; break;
         case 243: keyA = 198; break;
         case 244: keyA = 220; break;
         case 245: keyA = 248; break;
         case 246: keyA = 144; break;
         case 247: keyA = 102; break;
         case 248: keyA = 211; break;
         case 249: keyA = 31; break;
         case 250: keyA = 229; break;
         case 251: keyA = 16; break;
         case 252: keyA = 53; break;
         case 253: keyA = 11; break;
         case 254: keyA = 128; break;
         default: keyA = 234; break;
         }

         final int mixed = keyLength ^ keyCode;

         // the low byte seeds the even chars, the high byte the odd ones
         int keyB = ((mixed & 0xFFFF) >>> 8) - keyA;

         if (keyB < 0) {
            keyB += 256;
         }

         keyA = (mixed & 0xFF) - keyA;

         if (keyA < 0) {
            keyA += 256;
         }

         for (int i = 0; i < chars.length; ++i) {
            if ((i % 2) == 0) {
               chars[i] ^= keyA;
               keyA = ((keyA >>> 3 | keyA << 5) ^ chars[i]) & 0xFF;
            } else {
               chars[i] ^= keyB;
               keyB = ((keyB >>> 3 | keyB << 5) ^ chars[i]) & 0xFF;
            }
         }
         decodedStrings[index] = new String(chars).intern();
      }
      return decodedStrings[index];
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
   {
      throw (T) thrown;
   }
}
