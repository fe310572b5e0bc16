package com.r.R.w.r.licensing;

import com.account.api.license.LicenseResult;
import com.account.core.model.Item;
import com.app.core.ide.Messages;
import com.app.core.ide.PluginContext;
import com.app.core.ide.account.AccountState;
import com.app.platform.auth.dialogs.DialogHost;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.formatting.Delegate;
import com.app.core.ide.flow.FlowType;
import com.r.R.w.formatting.LicenseManager;
import com.r.R.w.formatting.NotificationContext;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialWizardFlow extends BaseController implements NotificationImpl {
    private static final Logger LOG;
    private final List<NotificationModel> steps;
    private final LicenseManager stepsProvider;

    private final Executor executor;

    // Builds the encoded string table read by decryptString.
    static {
        String[] strings = new String[22];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u001b';
        int position = -1;
        int key = 98;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 65;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 96;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 22;
                        break;
                    default:
                        mask = 104;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 85;
            lastBlock = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[22];
        LOG = Logger.getInstance(TrialWizardFlow.class);
    }

    static List collectSteps(@NotNull NotificationImpl target, List list, long key) {
        ArrayList result = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            NotificationModel step = (NotificationModel) iterator.next();
            if (step instanceof ScheduleItem) {
                String title = Messages.format(decryptString(172488120 - 3947, -172488120 - -5317, (int) key));
                result.add(createStep(title, target::openScheduleStep));
            }
            if (step instanceof TemplateItem) {
                String title = Messages.format(decryptString(172488120 - 3948, 172488120 + 1898, (int) key));
                String description = Messages.format(decryptString(172488120 - 3949, 172488120 - 8673, (int) key));
                result.add(createNamedStep(title, description, target::startTrial));
            }
            if (step instanceof LoginStep) {
                String title = Messages.format(decryptString(172488120 - 3950, 172488120 - 15001, (int) key));
                result.add(createStep(title, target::openLoginStep));
            }
        }
        return result;
    }

    public TrialWizardFlow(@NotNull PluginContext context, @NotNull Item item, @NotNull Delegate delegate, @NotNull DialogHost dialogHost, @NotNull long key, @NotNull ReplaceItem replaceItem, @NotNull List list, @NotNull Executor callbackExecutor) {
        super(context, item, delegate, key ^ 0x76ac1c76711dL, dialogHost, FlowType.WIZARD);
        long verifyKey = key ^ 0x606143761d26L;
        long verifyHigh = verifyKey >>> 16;
        int verifyLow = (int) (verifyKey << 48 >>> 48);
        long listenerKey = key ^ 0x6887b1b6f6a4L;
        long listenerHigh = listenerKey >>> 16;
        int listenerLow = (int) (listenerKey << 48 >>> 48);
        long subscribeKey = key ^ 0x6887b1b6f6a4L;
        long subscribeHigh = subscribeKey >>> 16;
        int subscribeLow = (int) (subscribeKey << 48 >>> 48);
        long navigationKey = key ^ 0x20f4cedd8918L;
        executor = callbackExecutor;
        verifySteps(list, verifyHigh, (char) verifyLow);
        steps = new ArrayList<>();
        addListener(Key2.STATUS, listenerHigh, (Consumer<StatusMessage>) status -> replaceItem.dispatch(Key2.STATUS, status, 0x5b9837b28a54L ^ 0x3f74f1d2c240L), (char) listenerLow);
        replaceItem.subscribe(Key2.STATUS, subscribeHigh, (Consumer<StatusMessage>) status -> fire(Key2.STATUS, status, 0xffabf8edbb6L ^ 0x6b1679ee93a2L), (char) subscribeLow);
        steps.add(replaceItem);
        steps.addAll(list);
        stepsProvider = new LicenseManager(dialogHost, delegate, item);
        setUpNavigation(navigationKey, item);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            NotificationModel step = (NotificationModel) iterator.next();
            step.subscribe(Key2.SESSION, subscribeHigh, (Consumer<Session>) session -> fire(Key2.SESSION, session, 0x4268b611d284L ^ 0x268470719a90L), (char) subscribeLow);
            step.subscribe(Key2.STATUS, subscribeHigh, (Consumer<StatusMessage>) status -> fire(Key2.STATUS, status, 0x45b776779f2cL ^ 0x215bb017d738L), (char) subscribeLow);
            step.subscribe(Key2.EVENT, subscribeHigh, (Consumer<Event>) event -> fire(Key2.EVENT, event, 0x593d7324d8cdL ^ 0x3dd1b54490d9L), (char) subscribeLow);
        }
        addListener(Key2.CONTEXT, listenerHigh, (Consumer<NotificationContext>) notificationContext -> {
            long lambdaKey = 54519044645964L;
            long putKey = lambdaKey ^ 0x290ee03d3749L;
            long dispatchKey = lambdaKey ^ 0x5579722a6c58L;
            notificationContext.put(putKey, NotificationContext.FLOW_TYPE, () -> FlowType.WIZARD);
            replaceItem.dispatch(Key2.CONTEXT, notificationContext, dispatchKey);
            list.forEach((Consumer<NotificationModel>) model -> model.dispatch(Key2.CONTEXT, notificationContext, 0x2327b7de92ddL ^ 0x47cb71bedac9L));
        }, (char) listenerLow);
    }

    private static void verifySteps(List list, long key, char suffix) {
        long decryptKey = key << 16 | (long) suffix << 48 >>> 48;
        if (list.isEmpty()) {
            throw new IllegalArgumentException(decryptString(-1103740470 - -(char) -3318, 1103740470 - (char) -15859, (int) decryptKey));
        }
        boolean hasLogin = ContainerUtil.exists(list, step -> hasLoginStep((NotificationModel) step));
        if (!hasLogin) {
            throw new IllegalStateException(decryptString(-1103740470 - -(char) -3317, 1103740470 - (char) -6815, (int) decryptKey));
        }
    }

    private void setUpNavigation(long key, Item item) {
        long backKey = key ^ 0x161cb7e8fe15L;
        long backHigh = backKey >>> 16;
        int backLow = (int) (backKey << 48 >>> 48);
        long showKey = key ^ 0x28900a0377caL;
        bindBackNavigation(backHigh, backAction, (char) backLow, stepHost, (Function<NotificationModel, Runnable>) step -> {
            // The replace step is the start of the flow and has no way back.
            if (step instanceof ReplaceItem) {
                return null;
            }
            return () -> showStep(stepHost, (NotificationModel) ContainerUtil.find(steps, model -> isBackTarget(model)),
                    0x7ae4cb8cf091L ^ 0x1e080decb885L);
        });
        fire(Key2.ITEM, item, showKey);
        showStep(stepHost, (NotificationModel) ContainerUtil.find(steps, model -> isReplaceItem(model)), showKey);
    }

    @NotNull
    private static Step createStep(String title, Supplier<CompletionStage<Void>> action) {
        return createNamedStep(title, title, action);
    }

    private static Step createNamedStep(String title, String description, Supplier<CompletionStage<Void>> action) {
        return new NamedStep(action, title, description);
    }

    @Override
    public void openInBrowser(long key) {
        long itemKey = key ^ 0x64cd7dc8058eL;
        String url = controller.getUrls().pageUrl((Item) getValue(itemKey >>> 16, (char) (int) (itemKey << 48 >>> 48), Key2.ITEM), false);
        BrowserUtil.browse(url);
    }

    @Override
    public CompletionStage<Void> openLoginStep() {
        long key = 46523719854801L;
        long showKey = key ^ 0x4ebce3abe2c5L;
        long sessionKey = key ^ 0x3a1f22e7442bL;
        long sessionHigh = sessionKey >>> 16;
        int sessionLow = (int) (sessionKey << 48 >>> 48);
        long refreshKey = key ^ 0x2dadf2f1fcddL;
        long refreshHigh = refreshKey >>> 16;
        int refreshLow = (int) (refreshKey << 48 >>> 48);
        LoginStep loginStep = (LoginStep) ContainerUtil.find(steps, step -> isLoginStep(step));
        showStep(stepHost, loginStep, showKey);
        if (((Session) loginStep.readValue(sessionHigh, (char) sessionLow, sessionSupplier)).getState() == AccountState.LOGGED_IN) {
            loginStep.refresh(refreshHigh, (char) refreshLow);
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletionStage<Void> openScheduleStep() {
        long key = 48297415899013L;
        long notifyKey = key ^ 0x1bab2415180fL;
        long notifyHigh = notifyKey >>> 16;
        int notifyLow = (int) (notifyKey << 48 >>> 48);
        long showKey = key ^ 0x4f01d8313f91L;
        NotificationModel scheduleStep = ContainerUtil.find(steps, step -> isScheduleItem(step));
        if (scheduleStep == null) {
            String message = Messages.format(decryptString(-508682670 - -(char) -13723, 508682670 - (char) -12711, (int) key));
            showNotification(Key2.MESSAGE, notifyHigh, message, (char) notifyLow, new NotificationAction[0]);
            return CompletableFuture.failedFuture(new IllegalArgumentException(message));
        }
        showStep(stepHost, scheduleStep, showKey);
        return CompletableFuture.completedFuture(null);
    }

    // Decodes an entry of the string table once and caches it.
    private static String decryptString(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffff9f34) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 108;
                    break;
                case 1:
                    shift = 194;
                    break;
                case 2:
                    shift = 145;
                    break;
                case 3:
                    shift = 87;
                    break;
                case 4:
                    shift = 180;
                    break;
                case 5:
                    shift = 187;
                    break;
                case 6:
                    shift = 237;
                    break;
                case 7:
                    shift = 241;
                    break;
                case 8:
                    shift = 63;
                    break;
                case 9:
                    shift = 244;
                    break;
                case 10:
                    shift = 197;
                    break;
                case 11:
                    shift = 155;
                    break;
                case 12:
                    shift = 43;
                    break;
                case 13:
                    shift = 210;
                    break;
                case 14:
                    shift = 134;
                    break;
                case 15:
                    shift = 229;
                    break;
                case 16:
                    shift = 166;
                    break;
                case 17:
                    shift = 103;
                    break;
                case 18:
                    shift = 36;
                    break;
                case 19:
                    shift = 37;
                    break;
                case 20:
                    shift = 167;
                    break;
                case 21:
                    shift = 67;
                    break;
                case 22:
                    shift = 82;
                    break;
                case 23:
                    shift = 101;
                    break;
                case 24:
                    shift = 140;
                    break;
                case 25:
                    shift = 54;
                    break;
                case 26:
                    shift = 196;
                    break;
                case 27:
                    shift = 13;
                    break;
                case 28:
                    shift = 178;
                    break;
                case 29:
                    shift = 56;
                    break;
                case 30:
                    shift = 64;
                    break;
                case 31:
                    shift = 27;
                    break;
                case 32:
                    shift = 213;
                    break;
                case 33:
                    shift = 15;
                    break;
                case 34:
                    shift = 104;
                    break;
                case 35:
                    shift = 207;
                    break;
                case 36:
                    shift = 83;
                    break;
                case 37:
                    shift = 10;
                    break;
                case 38:
                    shift = 48;
                    break;
                case 39:
                    shift = 98;
                    break;
                case 40:
                    shift = 86;
                    break;
                case 41:
                    shift = 200;
                    break;
                case 42:
                    shift = 143;
                    break;
                case 43:
                    shift = 49;
                    break;
                case 44:
                    shift = 102;
                    break;
                case 45:
                    shift = 141;
                    break;
                case 46:
                    shift = 160;
                    break;
                case 47:
                    shift = 251;
                    break;
                case 48:
                    shift = 215;
                    break;
                case 49:
                    shift = 110;
                    break;
                case 50:
                    shift = 117;
                    break;
                case 51:
                    shift = 206;
                    break;
                case 52:
                    shift = 25;
                    break;
                case 53:
                    shift = 111;
                    break;
                case 54:
                    shift = 16;
                    break;
                case 55:
                    shift = 112;
                    break;
                case 56:
                    shift = 233;
                    break;
                case 57:
                    shift = 118;
                    break;
                case 58:
                    shift = 106;
                    break;
                case 59:
                    shift = 52;
                    break;
                case 60:
                    shift = 158;
                    break;
                case 61:
                    shift = 32;
                    break;
                case 62:
                    shift = 4;
                    break;
                case 63:
                    shift = 105;
                    break;
                case 64:
                    shift = 224;
                    break;
                case 65:
                    shift = 122;
                    break;
                case 66:
                    shift = 153;
                    break;
                case 67:
                    shift = 125;
                    break;
                case 68:
                    shift = 2;
                    break;
                case 69:
                    shift = 78;
                    break;
                case 70:
                    shift = 90;
                    break;
                case 71:
                    shift = 61;
                    break;
                case 72:
                    shift = 217;
                    break;
                case 73:
                    shift = 163;
                    break;
                case 74:
                    shift = 77;
                    break;
                case 75:
                    shift = 99;
                    break;
                case 76:
                    shift = 240;
                    break;
                case 77:
                    shift = 235;
                    break;
                case 78:
                    shift = 191;
                    break;
                case 79:
                    shift = 172;
                    break;
                case 80:
                    shift = 55;
                    break;
                case 81:
                    shift = 221;
                    break;
                case 82:
                    shift = 214;
                    break;
                case 83:
                    shift = 124;
                    break;
                case 84:
                    shift = 176;
                    break;
                case 85:
                    shift = 199;
                    break;
                case 86:
                    shift = 70;
                    break;
                case 87:
                    shift = 195;
                    break;
                case 88:
                    shift = 173;
                    break;
                case 89:
                    shift = 14;
                    break;
                case 90:
                    shift = 60;
                    break;
                case 91:
                    shift = 57;
                    break;
                case 92:
                    shift = 157;
                    break;
                case 93:
                    shift = 24;
                    break;
                case 94:
                    shift = 222;
                    break;
                case 95:
                    shift = 1;
                    break;
                case 96:
                    shift = 169;
                    break;
                case 97:
                    shift = 12;
                    break;
                case 98:
                    shift = 6;
                    break;
                case 99:
                    shift = 115;
                    break;
                case 100:
                    shift = 216;
                    break;
                case 101:
                    shift = 71;
                    break;
                case 102:
                    shift = 3;
                    break;
                case 103:
                    shift = 164;
                    break;
                case 104:
                    shift = 226;
                    break;
                case 105:
                    shift = 152;
                    break;
                case 106:
                    shift = 23;
                    break;
                case 107:
                    shift = 201;
                    break;
                case 108:
                    shift = 136;
                    break;
                case 109:
                    shift = 69;
                    break;
                case 110:
                    shift = 184;
                    break;
                case 111:
                    shift = 92;
                    break;
                case 112:
                    shift = 34;
                    break;
                case 113:
                    shift = 123;
                    break;
                case 114:
                    shift = 150;
                    break;
                case 115:
                    shift = 45;
                    break;
                case 116:
                    shift = 234;
                    break;
                case 117:
                    shift = 239;
                    break;
                case 118:
                    shift = 144;
                    break;
                case 119:
                    shift = 41;
                    break;
                case 120:
                    shift = 245;
                    break;
                case 121:
                    shift = 72;
                    break;
                case 122:
                    shift = 248;
                    break;
                case 123:
                    shift = 255;
                    break;
                case 124:
                    shift = 126;
                    break;
                case 125:
                    shift = 208;
                    break;
                case 126:
                    shift = 62;
                    break;
                case 127:
                    shift = 205;
                    break;
                case 128:
                    shift = 29;
                    break;
                case 129:
                    shift = 219;
                    break;
                case 130:
                    shift = 47;
                    break;
                case 131:
                    shift = 243;
                    break;
                case 132:
                    shift = 85;
                    break;
                case 133:
                    shift = 107;
                    break;
                case 134:
                    shift = 228;
                    break;
                case 135:
                    shift = 142;
                    break;
                case 136:
                    shift = 40;
                    break;
                case 137:
                    shift = 121;
                    break;
                case 138:
                    shift = 168;
                    break;
                case 139:
                    shift = 81;
                    break;
                case 140:
                    shift = 97;
                    break;
                case 141:
                    shift = 252;
                    break;
                case 142:
                    shift = 33;
                    break;
                case 143:
                    shift = 138;
                    break;
                case 144:
                    shift = 80;
                    break;
                case 145:
                    shift = 131;
                    break;
                case 146:
                    shift = 149;
                    break;
                case 147:
                    shift = 119;
                    break;
                case 148:
                    shift = 230;
                    break;
                case 149:
                    shift = 246;
                    break;
                case 150:
                    shift = 175;
                    break;
                case 151:
                    shift = 162;
                    break;
                case 152:
                    shift = 93;
                    break;
                case 153:
                    shift = 68;
                    break;
                case 154:
                    shift = 30;
                    break;
                case 155:
                    shift = 170;
                    break;
                case 156:
                    shift = 247;
                    break;
                case 157:
                    shift = 31;
                    break;
                case 158:
                    shift = 253;
                    break;
                case 159:
                    shift = 100;
                    break;
                case 160:
                    shift = 250;
                    break;
                case 161:
                    shift = 231;
                    break;
                case 162:
                    shift = 42;
                    break;
                case 163:
                    shift = 232;
                    break;
                case 164:
                    shift = 238;
                    break;
                case 165:
                    shift = 242;
                    break;
                case 166:
                    shift = 114;
                    break;
                case 167:
                    shift = 227;
                    break;
                case 168:
                    shift = 128;
                    break;
                case 169:
                    shift = 182;
                    break;
                case 170:
                    shift = 8;
                    break;
                case 171:
                    shift = 129;
                    break;
                case 172:
                    shift = 132;
                    break;
                case 173:
                    shift = 181;
                    break;
                case 174:
                    shift = 53;
                    break;
                case 175:
                    shift = 95;
                    break;
                case 176:
                    shift = 137;
                    break;
                case 177:
                    shift = 177;
                    break;
                case 178:
                    shift = 148;
                    break;
                case 179:
                    shift = 225;
                    break;
                case 180:
                    shift = 35;
                    break;
                case 181:
                    shift = 76;
                    break;
                case 182:
                    shift = 147;
                    break;
                case 183:
                    shift = 188;
                    break;
                case 184:
                    shift = 94;
                    break;
                case 185:
                    shift = 154;
                    break;
                case 186:
                    shift = 254;
                    break;
                case 187:
                    shift = 91;
                    break;
                case 188:
                    shift = 17;
                    break;
                case 189:
                    shift = 135;
                    break;
                case 190:
                    shift = 174;
                    break;
                case 191:
                    shift = 211;
                    break;
                case 192:
                    shift = 39;
                    break;
                case 193:
                    shift = 223;
                    break;
                case 194:
                    shift = 51;
                    break;
                case 195:
                    shift = 204;
                    break;
                case 196:
                    shift = 18;
                    break;
                case 197:
                    shift = 44;
                    break;
                case 198:
                    shift = 73;
                    break;
                case 199:
                    shift = 151;
                    break;
                case 200:
                    shift = 59;
                    break;
                case 201:
                    shift = 21;
                    break;
                case 202:
                    shift = 5;
                    break;
                case 203:
                    shift = 198;
                    break;
                case 204:
                    shift = 26;
                    break;
                case 205:
                    shift = 79;
                    break;
                case 206:
                    shift = 11;
                    break;
                case 207:
                    shift = 88;
                    break;
                case 208:
                    shift = 183;
                    break;
                case 209:
                    shift = 146;
                    break;
                case 210:
                    shift = 120;
                    break;
                case 211:
                    shift = 127;
                    break;
                case 212:
                    shift = 74;
                    break;
                case 213:
                    shift = 185;
                    break;
                case 214:
                    shift = 209;
                    break;
                case 215:
                    shift = 139;
                    break;
                case 216:
                    shift = 7;
                    break;
                case 217:
                    shift = 186;
                    break;
                case 218:
                    shift = 50;
                    break;
                case 219:
                    shift = 220;
                    break;
                case 220:
                    shift = 20;
                    break;
                case 221:
                    shift = 165;
                    break;
                case 222:
                    shift = 171;
                    break;
                case 223:
                    shift = 28;
                    break;
                case 224:
                    shift = 116;
                    break;
                case 225:
                    shift = 189;
                    break;
                case 226:
                    shift = 19;
                    break;
                case 227:
                    shift = 249;
                    break;
                case 228:
                    shift = 179;
                    break;
                case 229:
                    shift = 190;
                    break;
                case 230:
                    shift = 38;
                    break;
                case 231:
                    shift = 193;
                    break;
                case 232:
                    shift = 192;
                    break;
                case 233:
                    shift = 130;
                    break;
                case 234:
                    shift = 133;
                    break;
                case 235:
                    shift = 66;
                    break;
                case 236:
                    shift = 212;
                    break;
                case 237:
                    shift = 75;
                    break;
                case 238:
                    shift = 109;
                    break;
                case 239:
                    shift = 0;
                    break;
                case 240:
                    shift = 159;
                    break;
                case 241:
                    shift = 218;
                    break;
                case 242:
                    shift = 84;
                    break;
                case 243:
                    shift = 46;
                    break;
                case 244:
                    shift = 161;
                    break;
                case 245:
                    shift = 65;
                    break;
                case 246:
                    shift = 236;
                    break;
                case 247:
                    shift = 156;
                    break;
                case 248:
                    shift = 58;
                    break;
                case 249:
                    shift = 22;
                    break;
                case 250:
                    shift = 202;
                    break;
                case 251:
                    shift = 203;
                    break;
                case 252:
                    shift = 89;
                    break;
                case 253:
                    shift = 113;
                    break;
                case 254:
                    shift = 9;
                    break;
                default:
                    shift = 96;
                    break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    private static final String[] encryptedStrings;

    private static final String[] decryptedStrings;

    @Override
    public CompletionStage<Void> startTrial() {
        long key = 67415898206340L;
        long dispatchKey = key ^ 0x59bcbaca7890L;
        long sessionKey = key ^ 0x2d1f7b86de7eL;
        long sessionHigh = sessionKey >>> 16;
        int sessionLow = (int) (sessionKey << 48 >>> 48);
        long accountTrialKey = key ^ 0x3bcc0d2d327aL;
        long anonymousTrialKey = key ^ 0x6281354b9033L;
        boolean trialSurveyEnabled = ShowTrialSurveyOption.isTrialSurveyEnabled();
        if (trialSurveyEnabled && getLicense() == FlowType.WIZARD) {
            TemplateItem surveyStep = (TemplateItem) ContainerUtil.find(steps, step -> isTemplateItem(step));
            showStep(stepHost, surveyStep, dispatchKey);
            return CompletableFuture.completedFuture(null);
        }
        boolean loggedIn = ((Session) getValue(sessionHigh, (char) sessionLow, sessionSupplier)).getState() == AccountState.LOGGED_IN;
        fire(Key2.SESSION, ItemFactory.pending(), dispatchKey);
        CompletableFuture future;
        if (loggedIn) {
            future = stepsProvider.submitTrialLicense(accountTrialKey, List.of());
        } else {
            future = stepsProvider.submitTrialLicense(anonymousTrialKey, List.of());
        }
        return (CompletableFuture) future.handleAsync((BiFunction<LicenseResult, Throwable, Void>) (result, error) -> {
            long lambdaKey = 93150987789753L;
            long eventKey = lambdaKey ^ 0x7d2ef741c665L;
            long fireKey = lambdaKey ^ 0x3054a1e9edadL;
            long messageKey = lambdaKey ^ 0x78746fb3c7bdL;
            long messageHigh = messageKey >>> 16;
            int messageLow = (int) (messageKey << 48 >>> 48);
            long errorKey = lambdaKey ^ 0x38adee131facL;
            if (error != null) {
                fire(Key2.SESSION, ItemFactory.fromResult((Object) null), fireKey);
                fire(Key2.MESSAGE, LimitItem.fromError(error, errorKey), fireKey);
                return null;
            }
            Event event = loggedIn ? Event.JBA : Event.AnonymousTrial;
            logEvent(eventKey, event);
            fire(Key2.SESSION, ItemFactory.fromResult(result), fireKey);
            setValue(Key2.MESSAGE, messageHigh, (StatusMessage) null, (char) messageLow);
            return null;
        }, executor);
    }

    private static boolean isTemplateItem(NotificationModel step) {
        return step instanceof TemplateItem;
    }

    private static boolean isScheduleItem(NotificationModel step) {
        return step instanceof ScheduleItem;
    }

    private static boolean isLoginStep(NotificationModel step) {
        return step instanceof LoginStep;
    }

    private static boolean isReplaceItem(NotificationModel step) {
        return step instanceof ReplaceItem;
    }

    private static boolean isBackTarget(NotificationModel step) {
        return step instanceof ReplaceItem;
    }

    private static boolean hasLoginStep(NotificationModel step) {
        return step instanceof LoginStep;
    }
}
