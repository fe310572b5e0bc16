package com.r.R.w.r.licensing;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.plugin.account.license.LicenseData;
import com.account.core.model.Item;
import com.plugin.ide.common.LicenseEntry;
import com.plugin.core.licensing.MessageFormatter;
import com.account.plugin.core.Session;
import com.account.plugin.core.TicketException;
import com.app.platform.auth.dialogs.ConsentSession;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.license.ConsentSource;
import com.r.R.w.license.ConsentState;
import com.r.R.w.license.LicenseRequest;
import com.r.R.w.license.LicenseType;
import com.r.R.w.license.UpdateChecker;
import com.r.R.w.license.UserAccount;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.plugin.ide.common.statistics.DialogType;
import com.plugin.ide.common.statistics.ErrorKind;
import com.plugin.core.common.statistics.EventLogger;
import com.plugin.core.common.statistics.LoginDialogEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialActions {
  final @NotNull EventLogger usageTracker;
  final @NotNull Runnable onFinished;
  @Nullable Callback license;

  private static final Logger LOG;

  private final List<Consumer<String>> listeners;
  private final @NotNull Delegate context;
  private final @NotNull DialogHost loginState;

  @Nullable
  public Callback getLicense() {
    return license;
  }

  public TrialActions(@NotNull Delegate context, @NotNull EventLogger usageTracker, @NotNull Runnable onFinished) {
    listeners = new ArrayList<>();
    this.context = context;
    loginState = new ConsentSession(context.getClient(), ConsentSource.OTHER);
    this.onFinished = onFinished;
    this.usageTracker = usageTracker;
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName2() {
    return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
  }

  public @NotNull String getVersionName2() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  public List createActions(long lol) {
    AbstractAction cancel = new FeedbackAction(this, (MessageFormatter.message(decodeString(-1809683490 - -1566, 1809683490 + 29, (int) lol))));
    ProxyAction proxy = new ProxyAction(this, (MessageFormatter.message(decodeString(-1809683490 - -1567, -1809683490 - -1745, (int) lol))));
    AbstractAction trial = new TrialPageAction(this, MessageFormatter.message(decodeString(-1809683490 - -1568, 1809683490 - 1707, (int) lol), getVersionName2()));

    final Item item = context.getCurrentItem();
    if(item != null && item.isTrialAvailable()) {
      trial.putValue(decodeString(-1809683490 - -1569, -1809683490 - 3066, (int) lol), true);
      return Arrays.asList(new Action[]{trial, cancel, proxy});
    }
    cancel.putValue(decodeString(-1809683490 - -1562, -1809683490 - 7894, (int) lol), true);

    return Arrays.asList(new Action[]{cancel, proxy});
  }

  public void openTrialPage(long lol) {
    usageTracker.logRecord(DialogType.StartTrialDialog, lol ^ 0x39a52dadaccdL, LoginDialogEvent.TrialWizard);
    BrowserUtil.browse(Session.getInstance().getUrls().getTrialUrl(context.getCurrentItem(), false));
  }

  public void startTrial(Runnable onSuccess, Runnable onClose, long lol) {
    long rotate = lol ^ 0x598d6d652b5L;
    long shift = lol ^ 0x63d46cdafbffL;
    long shiftHigh = shift >>> 16;
    int shiftLow = (int) (shift << 48 >>> 48);

    usageTracker.logStartQueue(rotate);
    onSuccess.run();
    runInBackground(() -> obtainSession(0x14f48f9dc203L ^ 0x462a47930c65L), (Consumer<TrialSession>) obtained -> {
        long key = 107892420396506L;
        long errorKey = key ^ 0x1160855c645L;
        long errorHigh = errorKey >>> 16;
        int errorLow = (int) (errorKey << 48 >>> 48);
        long feedbackKey = key ^ 0x1937de7468a3L;
        long feedbackHigh = feedbackKey >>> 16;
        int feedbackLow = (int) (feedbackKey << 48 >>> 48);
        if(obtained.details == null) {
          LOG.error(decodeString(-1453042020 - 11636, 1453042020 - 6654, (int) key));
          notifyListeners(errorHigh, (MessageFormatter.message(decodeString(-1453042020 - 11637, -1453042020 - -5927, (int) key))), ErrorKind.Other, (char) errorLow);
          return;
        }
        try {
          context.activate(context.getCurrentItem(), obtained.license);
          onFinished.run();
          openFeedbackUrl(feedbackHigh, (char) feedbackLow);
          context.setInProgress(false);
        } catch (Exception e) {
          LOG.error(e);
          notifyListeners(errorHigh, e.getMessage(), ErrorKind.Other, (char) errorLow);
        } finally {
          onClose.run();
        }
      }, shiftHigh, (char) shiftLow, (Consumer<Exception>) t -> {
        long key = 0x201dd151afc3L ^ 0x432b70602c5cL;
        long keyHigh = key >>> 16;
        int keyLow = (int) (key << 48 >>> 48);

        LOG.error(t);
        String message = t.getMessage();
        if(t instanceof TicketException && !StringUtil.isEmpty(((TicketException)t).getUserMessage())) {
          message = ((TicketException)t).getUserMessage();
        }
        ErrorKind e = t instanceof TrialNotSupportedException ? ErrorKind.TrialNotSupported : ErrorKind.Other;
        notifyListeners(keyHigh, message, e, (char) keyLow);
        onClose.run();
      });
  }

  private void openFeedbackUrl(long purchaseId, char productId) {
    long mix = (purchaseId << 16 | ((long) productId << 48) >>> 48) ^ 0x1b64777a1fd7L;
    final Session session = Session.getInstance();
    final String productVersion =
      Integer.toString(session.getProductInfo().getBuildNumber());
    final Item item = context.getCurrentItem();
    String originParam = item == null ? null : item.getCode();
    String channelParam = loginState.getAccount().getChannel();
    String link = session.getUrls().getFeedback().buildUrl(originParam, productVersion, channelParam, mix);
    if (link == null) {
      return;
    }
    BrowserUtil.browse(link);
  }

  public void openProxySettings(long lol, JComponent c) {
    usageTracker.logRecordOnly(DialogType.StartTrialDialog, lol ^ 0x28a5f7325036L);
    HttpConfigurable.editConfigurable(c);
  }

  public void addListener(long lol, Consumer consumer) {
    listeners.add(consumer);
  }

  private TrialSession obtainSession(long lol) throws TicketException {
    long moded = lol ^ 0x41fca1878a93L;
    long image = lol ^ 0x7a484f8394d1L;

    if(loginState.getState() == LoginState.LOGGED_IN) {
      UpdateChecker trialLicense = findTrialLicense(context, moded);
      if(trialLicense == null) {
        throw new TrialNotSupportedException((MessageFormatter.message(decodeString(-938592270 - -27300, -938592270 - -20224, (int) lol))));
      } else {
        AccountInfo accountInfo = loginState.getAccount();
        LicenseType licenseType = LicenseType.TRIAL;
        List licenseeUrlHints = Collections.emptyList();
        trialLicense.request(new LicenseRequest(accountInfo, licenseType, licenseeUrlHints));
        final ConsentState acquiredLicense = trialLicense.getConsentState();
        return new TrialSession(trialLicense, acquiredLicense);
      }
    }

    UserAccount license = findLicense(image, this.context);
    if(license == null) {
      throw new TrialNotSupportedException((MessageFormatter.message(decodeString(-938592270 - -27299, 938592270 - (char) -24343, (int) lol))));
    }

    license.useKey(license.getKey());

    LicenseData data = license.getData();
    return new TrialSession(license, data);
  }

  private void notifyListeners(long l, String message, ErrorKind kind, char id) {
    long lol = l << 16 | ((long) id << 48) >>> 48;

    usageTracker.logDetail(kind, lol ^ 0x2131a8f446c0L);
    listeners.forEach(listener -> listener.accept(message));
  }

  private static UpdateChecker findTrialLicense(Delegate context, long lol) {
    Collection entries = context.getEntries(context.getCurrentItem());

    return (UpdateChecker) entries
      .stream()
      .filter((Predicate<LicenseEntry>) entry -> entry instanceof UpdateChecker)
      .map((Function<LicenseEntry, UpdateChecker>) entry -> (UpdateChecker) entry)
      .findAny()
      .orElse(null);
  }

  private static UserAccount findLicense(long lol, Delegate context) {
    Collection entries = context.getEntries(context.getCurrentItem());

    return (UserAccount) entries
      .stream()
      .filter((Predicate<LicenseEntry>) entry -> entry instanceof UserAccount)
      .map((Function<LicenseEntry, UserAccount>) entry -> (UserAccount) entry)
      .findAny()
      .orElse(null);
  }

  private static void runInBackground(Callable background, Consumer success, long lol, char id, Consumer fail) {
    ApplicationManager.getApplication().executeOnPooledThread((Runnable) () -> {
      try {
        final Object x = background.call();
        SwingUtilities.invokeLater(() -> success.accept(x));
      } catch (Exception e) {
        SwingUtilities.invokeLater(() -> fail.accept(e));
      }
    });
  }

  private static final String[] strings;
  private static final String[] decodeStringStorage;

  static {
    long stringKey = 29615446538133L;
    String[] decoded = new String[20];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u0018';
    int index = -1;
    boolean secondBlob = false;
    while (true) {
      int blobKey = secondBlob ? 38 : 112;
      index++;
      char[] chunk = blob.substring(index, index + chunkLength).toCharArray();
      // every character is masked with the blob key and a seven-step cycle
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 91;
            break;
          case 1:
            mask = 27;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 2;
            break;
          case 4:
            mask = 110;
            break;
          case 5:
            mask = 127;
            break;
          default:
            mask = 117;
            break;
        }
        chunk[pos] = (char) (chunk[pos] ^ (blobKey ^ mask));
        pos++;
      } while (pos < chunk.length);
      decoded[count++] = new String(chunk).intern();
      if ((index += chunkLength) < blobLength) {
        chunkLength = blob.charAt(index);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u000f';
      index = -1;
      secondBlob = true;
    }
    strings = decoded;
    decodeStringStorage = new String[20];
    LOG = Logger.getInstance(decodeString(1647025620 + 15765, 1647025620 + 25037, (int) stringKey));
  }

  // Decodes one of the packed string constants once and caches the result.
  private static String decodeString(int idxSeed, int strSeed, int magic) {
    int strIdx = (((idxSeed ^ magic) ^ 27893) & 65535);
    if (decodeStringStorage[strIdx] == null) {
      char[] str = strings[strIdx].toCharArray();
      byte key;
      switch (str[0] & 255) {
        case 0:
          key = 55;
          break;
        case 1:
          key = -125;
          break;
        case 2:
          key = 59;
          break;
        case 3:
          key = 87;
          break;
        case 4:
          key = 91;
          break;
        case 5:
          key = -75;
          break;
        case 6:
          key = -108;
          break;
        case 7:
          key = 32;
          break;
        case 8:
          key = 19;
          break;
        case 9:
          key = -123;
          break;
        case 10:
          key = -70;
          break;
        case 11:
          key = -8;
          break;
        case 12:
          key = -52;
          break;
        case 13:
          key = 127;
          break;
        case 14:
          key = 33;
          break;
        case 15:
          key = -72;
          break;
        case 16:
          key = -41;
          break;
        case 17:
          key = -73;
          break;
        case 18:
          key = -83;
          break;
        case 19:
          key = -23;
          break;
        case 20:
          key = 29;
          break;
        case 21:
          key = 95;
          break;
        case 22:
          key = 92;
          break;
        case 23:
          key = -74;
          break;
        case 24:
          key = -60;
          break;
        case 25:
          key = -36;
          break;
        case 26:
          key = 115;
          break;
        case 27:
          key = 24;
          break;
        case 28:
          key = 38;
          break;
        case 29:
          key = 0;
          break;
        case 30:
          key = 2;
          break;
        case 31:
          key = 122;
          break;
        case 32:
          key = -59;
          break;
        case 33:
          key = 94;
          break;
        case 34:
          key = 6;
          break;
        case 35:
          key = 43;
          break;
        case 36:
          key = -111;
          break;
        case 37:
          key = 25;
          break;
        case 38:
          key = -63;
          break;
        case 39:
          key = -92;
          break;
        case 40:
          key = -120;
          break;
        case 41:
          key = 110;
          break;
        case 42:
          key = -90;
          break;
        case 43:
          key = -69;
          break;
        case 44:
          key = 35;
          break;
        case 45:
          key = 84;
          break;
        case 46:
          key = 123;
          break;
        case 47:
          key = 65;
          break;
        case 48:
          key = 27;
          break;
        case 49:
          key = 11;
          break;
        case 50:
          key = 124;
          break;
        case 51:
          key = -2;
          break;
        case 52:
          key = -22;
          break;
        case 53:
          key = -127;
          break;
        case 54:
          key = -101;
          break;
        case 55:
          key = -30;
          break;
        case 56:
          key = -84;
          break;
        case 57:
          key = 120;
          break;
        case 58:
          key = 56;
          break;
        case 59:
          key = -68;
          break;
        case 60:
          key = -39;
          break;
        case 61:
          key = -1;
          break;
        case 62:
          key = -40;
          break;
        case 63:
          key = -104;
          break;
        case 64:
          key = -43;
          break;
        case 65:
          key = -19;
          break;
        case 66:
          key = -49;
          break;
        case 67:
          key = -54;
          break;
        case 68:
          key = -128;
          break;
        case 69:
          key = 68;
          break;
        case 70:
          key = 20;
          break;
        case 71:
          key = 22;
          break;
        case 72:
          key = -51;
          break;
        case 73:
          key = 23;
          break;
        case 74:
          key = 80;
          break;
        case 75:
          key = -126;
          break;
        case 76:
          key = 98;
          break;
        case 77:
          key = -78;
          break;
        case 78:
          key = -12;
          break;
        case 79:
          key = 112;
          break;
        case 80:
          key = 76;
          break;
        case 81:
          key = 41;
          break;
        case 82:
          key = -115;
          break;
        case 83:
          key = -50;
          break;
        case 84:
          key = 30;
          break;
        case 85:
          key = 113;
          break;
        case 86:
          key = 101;
          break;
        case 87:
          key = 86;
          break;
        case 88:
          key = 100;
          break;
        case 89:
          key = 45;
          break;
        case 90:
          key = -21;
          break;
        case 91:
          key = 63;
          break;
        case 92:
          key = 34;
          break;
        case 93:
          key = 93;
          break;
        case 94:
          key = -97;
          break;
        case 95:
          key = -85;
          break;
        case 96:
          key = 5;
          break;
        case 97:
          key = 44;
          break;
        case 98:
          key = -15;
          break;
        case 99:
          key = -5;
          break;
        case 100:
          key = 125;
          break;
        case 101:
          key = 3;
          break;
        case 102:
          key = 69;
          break;
        case 103:
          key = 102;
          break;
        case 104:
          key = 89;
          break;
        case 105:
          key = -58;
          break;
        case 106:
          key = 26;
          break;
        case 107:
          key = 9;
          break;
        case 108:
          key = 58;
          break;
        case 109:
          key = 72;
          break;
        case 110:
          key = 75;
          break;
        case 111:
          key = -118;
          break;
        case 112:
          key = 99;
          break;
        case 113:
          key = -113;
          break;
        case 114:
          key = 109;
          break;
        case 115:
          key = -62;
          break;
        case 116:
          key = -112;
          break;
        case 117:
          key = -7;
          break;
        case 118:
          key = 121;
          break;
        case 119:
          key = -121;
          break;
        case 120:
          key = 90;
          break;
        case 121:
          key = 118;
          break;
        case 122:
          key = -25;
          break;
        case 123:
          key = -10;
          break;
        case 124:
          key = 73;
          break;
        case 125:
          key = 7;
          break;
        case 126:
          key = -14;
          break;
        case 127:
          key = -89;
          break;
        case 128:
          key = 67;
          break;
        case 129:
          key = -46;
          break;
        case 130:
          key = 17;
          break;
        case 131:
          key = 1;
          break;
        case 132:
          key = -110;
          break;
        case 133:
          key = 42;
          break;
        case 134:
          key = 78;
          break;
        case 135:
          key = -87;
          break;
        case 136:
          key = -29;
          break;
        case 137:
          key = 53;
          break;
        case 138:
          key = 119;
          break;
        case 139:
          key = -24;
          break;
        case 140:
          key = 47;
          break;
        case 141:
          key = -86;
          break;
        case 142:
          key = -66;
          break;
        case 143:
          key = 57;
          break;
        case 144:
          key = 116;
          break;
        case 145:
          key = -16;
          break;
        case 146:
          key = -64;
          break;
        case 147:
          key = 28;
          break;
        case 148:
          key = -37;
          break;
        case 149:
          key = 105;
          break;
        case 150:
          key = -56;
          break;
        case 151:
          key = -119;
          break;
        case 152:
          key = 12;
          break;
        case 153:
          key = 66;
          break;
        case 154:
          key = 18;
          break;
        case 155:
          key = 13;
          break;
        case 156:
          key = 46;
          break;
        case 157:
          key = -95;
          break;
        case 158:
          key = -9;
          break;
        case 159:
          key = 50;
          break;
        case 160:
          key = -48;
          break;
        case 161:
          key = -42;
          break;
        case 162:
          key = 31;
          break;
        case 163:
          key = 64;
          break;
        case 164:
          key = -28;
          break;
        case 165:
          key = -82;
          break;
        case 166:
          key = -27;
          break;
        case 167:
          key = 16;
          break;
        case 168:
          key = 97;
          break;
        case 169:
          key = -38;
          break;
        case 170:
          key = -71;
          break;
        case 171:
          key = 106;
          break;
        case 172:
          key = 96;
          break;
        case 173:
          key = -20;
          break;
        case 174:
          key = 21;
          break;
        case 175:
          key = 126;
          break;
        case 176:
          key = -67;
          break;
        case 177:
          key = 37;
          break;
        case 178:
          key = -53;
          break;
        case 179:
          key = 108;
          break;
        case 180:
          key = 111;
          break;
        case 181:
          key = 61;
          break;
        case 182:
          key = -109;
          break;
        case 183:
          key = 62;
          break;
        case 184:
          key = 4;
          break;
        case 185:
          key = 81;
          break;
        case 186:
          key = -6;
          break;
        case 187:
          key = -57;
          break;
        case 188:
          key = 36;
          break;
        case 189:
          key = -98;
          break;
        case 190:
          key = 51;
          break;
        case 191:
          key = 49;
          break;
        case 192:
          key = -3;
          break;
        case 193:
          key = -102;
          break;
        case 194:
          key = -106;
          break;
        case 195:
          key = -91;
          break;
        case 196:
          key = 107;
          break;
        case 197:
          key = -47;
          break;
        case 198:
          key = -61;
          break;
        case 199:
          key = -79;
          break;
        case 200:
          key = -124;
          break;
        case 201:
          key = 54;
          break;
        case 202:
          key = -45;
          break;
        case 203:
          key = -103;
          break;
        case 204:
          key = -105;
          break;
        case 205:
          key = -17;
          break;
        case 206:
          key = 8;
          break;
        case 207:
          key = -100;
          break;
        case 208:
          key = 39;
          break;
        case 209:
          key = 10;
          break;
        case 210:
          key = -122;
          break;
        case 211:
          key = 77;
          break;
        case 212:
          key = -13;
          break;
        case 213:
          key = 117;
          break;
        case 214:
          key = -80;
          break;
        case 215:
          key = 83;
          break;
        case 216:
          key = -88;
          break;
        case 217:
          key = -35;
          break;
        case 218:
          key = -93;
          break;
        case 219:
          key = -77;
          break;
        case 220:
          key = -65;
          break;
        case 221:
          key = -99;
          break;
        case 222:
          key = -114;
          break;
        case 223:
          key = 85;
          break;
        case 224:
          key = -33;
          break;
        case 225:
          key = 114;
          break;
        case 226:
          key = -44;
          break;
        case 227:
          key = -32;
          break;
        case 228:
          key = 103;
          break;
        case 229:
          key = 82;
          break;
        case 230:
          key = -117;
          break;
        case 231:
          key = 71;
          break;
        case 232:
          key = -96;
          break;
        case 233:
          key = 15;
          break;
        case 234:
          key = -76;
          break;
        case 235:
          key = -26;
          break;
        case 236:
          key = -116;
          break;
        case 237:
          key = 70;
          break;
        case 238:
          key = -94;
          break;
        case 239:
          key = 79;
          break;
        case 240:
          key = -107;
          break;
        case 241:
          key = 52;
          break;
        case 242:
          key = 48;
          break;
        case 243:
          key = -31;
          break;
        case 244:
          key = 14;
          break;
        case 245:
          key = 40;
          break;
        case 246:
          key = -81;
          break;
        case 247:
          key = 74;
          break;
        case 248:
          key = 60;
          break;
        case 249:
          key = -18;
          break;
        case 250:
          key = 104;
          break;
        case 251:
          key = -11;
          break;
        case 252:
          key = -4;
          break;
        case 253:
          key = 88;
          break;
        case 254:
          key = -34;
          break;
        default:
          key = -55;
          break;
      }
      int seed = (strSeed ^ magic);
      int seed0 = ((seed & 0xFF) - key) & 0xFF;
      int seed1 = (((seed & 0xFFFF) >>> 8) - key) & 0xFF;
      for (int i = 0; i < str.length; i++) {
        switch (i % 2) {
          case 0:
            str[i] = (char)(str[i] ^ seed0);
            seed0 = (((seed0 >>> 3) | (seed0 << 5)) ^ str[i]) & 0xFF;
            break;
          case 1:
            str[i] = (char)(str[i] ^ seed1);
            seed1 = (((seed1 >>> 3) | (seed1 << 5)) ^ str[i]) & 0xFF;
            break;
        }
      }
      decodeStringStorage[strIdx] = new String(str).intern();
    }
    return decodeStringStorage[strIdx];
  }
}
