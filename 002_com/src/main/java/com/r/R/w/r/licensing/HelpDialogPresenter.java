package com.r.R.w.r.licensing;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.account.core.model.Item;
import com.product.plugin.core.LicenseInfo;
import com.account.plugin.core.Session;
import com.app.platform.auth.dialogs.ConsentDialogs;
import com.app.platform.auth.dialogs.DialogHost;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.NotificationContext;
import com.product.plugin.core.formatting.Origin;
import com.r.R.w.license.ReflectionHelper;
import com.product.plugin.core.model.ModelUpdate;
import com.product.shared.data.Details;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class HelpDialogPresenter extends BasePresenter implements DialogActions {
    private static final Logger LOG = Logger.getInstance(HelpDialogPresenter.class);

    @NotNull
    private final Session context;
    private final Map<Item, DialogComponent> components;
    private final DialogHost controller;
    private final Delegate state;
    private final Executor executor = AppExecutorUtil.getAppExecutorService();

    HelpDialogPresenter(@NotNull Session context, long key, @NotNull DialogHost controller, @NotNull Delegate model, @NotNull Map<Item, DialogComponent> components) {
        super(Origin.DIALOG);
        long checkKey = key ^ 0x65c4357815d7L;
        long bindKey = key ^ 0x5dd152c91986L;

        this.context = context;
        this.components = components;
        state = model;
        this.controller = controller;
        loadState(checkKey);
        bindListeners(bindKey);
    }

    @Override
    public void cancel(long key, char keyPart) {
        this.controller.dismiss((key << 16 | (long) keyPart << 48 >>> 48) ^ 0x392e1207c384L, (com.jetbrains.w.w.s) null);
    }

    @Override
    public void showConsent(long key) {
        ConsentDialogs.open(this.controller, key ^ 0x309f7f70d41eL, true, null);
    }

    @Override
    public void confirm() {
        if (!state.tryComplete()) {
            return;
        }
        this.controller.close();
        this.state.finish();
    }

    @Override
    public void openLink(long key, char keyPart) {
        try {
            long methodKey = key << 16 | (long) keyPart << 48 >>> 48;
            // The executor call and the link lookup are resolved reflectively by id
            Object[] args = ReflectionHelper.args((Runnable) () -> {
                try {
                    long lambdaKey = 78729685371597L;
                    long urlKey = lambdaKey ^ 0x31fbd07af446L;
                    try {
                        Object[] urlArgs = ReflectionHelper.args(urlKey);
                        Method urlMethod = ReflectionHelper.method(761649211507132234L, lambdaKey);
                        String url;
                        try {
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        BrowserUtil.browse(url);
                    } catch (Exception e) {
                        LOG.error(e);
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method method = ReflectionHelper.method(-6103681414608199090L, methodKey);
            try {
                method.invoke(this.executor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void loadState(long key) {
        try {
            Item item = state.getCurrentItem();
            if (item == null) {
                return;
            }
            Object[] args = ReflectionHelper.args(item);
            Method method = ReflectionHelper.method(552993068838797931L, key);
            boolean known;
            try {
                known = (Boolean) method.invoke(components, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (known) {
                return;
            }
            throw new IllegalStateException(decodeString(-328199280 - -(char) -25986, 328199280 - (char) -8779, (int) key));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void bindListeners(long key) {
        try {
            long setKey = key ^ 0x5dfbb25e43d4L;
            long deriveKeyPair = key ^ 0x63770fb5ca0bL;
            long deriveKey = deriveKeyPair >>> 16;
            int deriveKeyPart = (int) (deriveKeyPair << 48 >>> 48);
            long pairKey = key ^ 0x8eaf1512e23L;
            long updateKeyPair = key ^ 0x3d18c7364ba2L;
            long updateKey = updateKeyPair >>> 16;
            int updateKeyPart = (int) (updateKeyPair << 48 >>> 48);
            long componentKeyPair = key ^ 0x29587312e53aL;
            long componentKey = componentKeyPair >>> 16;
            int componentKeyPart = (int) (componentKeyPair << 48 >>> 48);
            long callbackKey = key ^ 0x5dfbb25e43d4L;
            long notificationKeyPair = key ^ 0x3d18c7364ba2L;
            long notificationKey = notificationKeyPair >>> 16;
            int notificationKeyPart = (int) (notificationKeyPair << 48 >>> 48);
            long registerKey = key ^ 0x66f62b2866bcL;

            this.setValue(PRIMARY_VALUE, Values.of(this.controller.primaryValue()), setKey);
            this.setValue(SECONDARY_VALUE, Values.of(this.controller.secondaryValue()), setKey);
            this.deriveValue(deriveKey, SELECTED_COMPONENT, (char) deriveKeyPart, SELECTED_ITEM, (Function<Item, DialogComponent>) item -> {
                try {
                    long lambdaKey = 93763185454368L;
                    long activateKey = lambdaKey ^ 0x555777620413L;
                    Object[] args = ReflectionHelper.args(item);
                    Method method = ReflectionHelper.method(-5973815689448297771L, lambdaKey);
                    Object result;
                    try {
                        result = method.invoke(components, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    DialogComponent component = (DialogComponent) result;
                    if (component instanceof LicenseListener) {
                        ((LicenseListener) component).activate(activateKey);
                    }
                    return component;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Item value = state.getCurrentItem();
            if (value != null) {
                Object[] args = ReflectionHelper.args(value);
                Method method = ReflectionHelper.method(862670322479254581L, key);
                Object result;
                try {
                    result = method.invoke(components, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                LicenseListener listener = (LicenseListener) result;
                listener.subscribePair(Key2.ACCOUNT, Key2.DETAILS, pairKey, (Consumer<Pair>) pair -> {
                    long flagKey = 0x1d80b92d7bbcL ^ 0x796c7f4d33a8L;
                    Account account = (Account) pair.first;
                    Details details = (Details) pair.second;
                    boolean complete = (!account.requiresDetails() && account.getValue() != null) || details != null;
                    this.setValue(CAN_CONTINUE, Boolean.valueOf(complete), flagKey);
                });
                listener.subscribe(Key2.UPDATE, updateKey, (Consumer<ModelUpdate>) update -> this.setValue(Key2.UPDATE, update, 0x5b1c5d6a6d1fL ^ 0x3ff09b0a250bL),
                        (char) updateKeyPart);
            } else {
                this.setValue(CAN_CONTINUE, Boolean.valueOf(true), setKey);
            }

            Object[] valuesArgs = ReflectionHelper.noArgs();
            Method valuesMethod = ReflectionHelper.method(829289433357866791L, key);
            Object values;
            try {
                values = valuesMethod.invoke(components, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] listArgs = ReflectionHelper.args(values);
            Method listMethod = ReflectionHelper.method(841230200924222086L, key);
            List items;
            try {
                items = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.setValue(ITEMS, items, setKey);

            Item originalItem = state.getOriginalItem();
            if (originalItem == null) {
                originalItem = value;
            }
            if (originalItem == null) {
                Object[] emptyArgs = ReflectionHelper.noArgs();
                Method emptyMethod = ReflectionHelper.method(829205989400968555L, key);
                boolean empty;
                try {
                    empty = (Boolean) emptyMethod.invoke(items, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!empty) {
                    // Fall back to the first available item
                    Object[] firstArgs = ReflectionHelper.args(0);
                    Method firstMethod = ReflectionHelper.method(835929624883030602L, key);
                    Object first;
                    try {
                        first = firstMethod.invoke(items, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    originalItem = (Item) first;
                }
            }
            this.setValue(SELECTED_ITEM, originalItem, setKey);

            Callback returnContext = state.getCallback();
            DialogComponent component = (DialogComponent) this.getValue(componentKey, (char) componentKeyPart, SELECTED_COMPONENT);
            if (component instanceof LicenseListener) {
                LicenseListener listener = (LicenseListener) component;
                listener.setValue(LicenseListener.CALLBACK, returnContext, callbackKey);
            }

            this.subscribe(Key2.NOTIFICATION, notificationKey, (Consumer<NotificationContext>) notification -> {
                try {
                    long lambdaKey = 37165819315028L;
                    notification.provide(lambdaKey ^ 0x395603025051L, NotificationContext.ORIGIN, () -> Origin.DIALOG);
                    Object[] args = ReflectionHelper.noArgs();
                    Method method = ReflectionHelper.method(4857008747083267594L, lambdaKey);
                    Collection collection;
                    try {
                        collection = (Collection) method.invoke(components, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    collection.forEach((Consumer<DialogComponent>) child -> child.setValue(Key2.NOTIFICATION, notification, 0x37ff19a51242L ^ 0x5313dfc55a56L));
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }, (char) notificationKeyPart);
            AuthModel.register(registerKey, this, this.controller);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void openItemPage(long key) {
        long itemKeyPair = key ^ 0x64cd7dc8058eL;
        long itemKey = itemKeyPair >>> 16;
        int itemKeyPart = (int) (itemKeyPair << 48 >>> 48);
        LicenseInfo context = this.context.getLicenseInfo();
        Item item = (Item) this.getValue(itemKey, (char) itemKeyPart, SELECTED_ITEM);
        boolean isUpdate = !this.isCurrent(item);
        BrowserUtil.browse(context.buildUrl(item, isUpdate));
    }

    private boolean isCurrent(@NotNull Item item) {
        return item.equals(this.state.getCurrentItem());
    }

    private static String decodeString(int slot, int seed, int determinant) {
        int id = (slot ^ determinant ^ -22113) & 65535;
        if (decodedStrings[id] == null) {
            char[] chars = encodedStrings[id].toCharArray();
            char step;
            switch (chars[0] & 255) {
                case 0:
                    step = 20;
                    break;
                case 1:
                    step = 229;
                    break;
                case 2:
                    step = 242;
                    break;
                case 3:
                    step = 38;
                    break;
                case 4:
                    step = 85;
                    break;
                case 5:
                    step = 158;
                    break;
                case 6:
                    step = 110;
                    break;
                case 7:
                    step = 204;
                    break;
                case 8:
                    step = 180;
                    break;
                case 9:
                    step = 55;
                    break;
                case 10:
                    step = 9;
                    break;
                case 11:
                    step = 52;
                    break;
                case 12:
                    step = 217;
                    break;
                case 13:
                    step = 56;
                    break;
                case 14:
                    step = 184;
                    break;
                case 15:
                    step = 248;
                    break;
                case 16:
                    step = 11;
                    break;
                case 17:
                    step = 196;
                    break;
                case 18:
                    step = 133;
                    break;
                case 19:
                    step = 13;
                    break;
                case 20:
                    step = 213;
                    break;
                case 21:
                    step = 142;
                    break;
                case 22:
                    step = 127;
                    break;
                case 23:
                    step = 28;
                    break;
                case 24:
                    step = 53;
                    break;
                case 25:
                    step = 125;
                    break;
                case 26:
                    step = 77;
                    break;
                case 27:
                    step = 174;
                    break;
                case 28:
                    step = 40;
                    break;
                case 29:
                    step = 27;
                    break;
                case 30:
                    step = 41;
                    break;
                case 31:
                    step = 145;
                    break;
                case 32:
                    step = 93;
                    break;
                case 33:
                    step = 32;
                    break;
                case 34:
                    step = 4;
                    break;
                case 35:
                    step = 201;
                    break;
                case 36:
                    step = 155;
                    break;
                case 37:
                    step = 37;
                    break;
                case 38:
                    step = 230;
                    break;
                case 39:
                    step = 154;
                    break;
                case 40:
                    step = 7;
                    break;
                case 41:
                    step = 12;
                    break;
                case 42:
                    step = 105;
                    break;
                case 43:
                    step = 63;
                    break;
                case 44:
                    step = 111;
                    break;
                case 45:
                    step = 67;
                    break;
                case 46:
                    step = 97;
                    break;
                case 47:
                    step = 239;
                    break;
                case 48:
                    step = 247;
                    break;
                case 49:
                    step = 8;
                    break;
                case 50:
                    step = 200;
                    break;
                case 51:
                    step = 149;
                    break;
                case 52:
                    step = 160;
                    break;
                case 53:
                    step = 191;
                    break;
                case 54:
                    step = 132;
                    break;
                case 55:
                    step = 45;
                    break;
                case 56:
                    step = 182;
                    break;
                case 57:
                    step = 83;
                    break;
                case 58:
                    step = 165;
                    break;
                case 59:
                    step = 62;
                    break;
                case 60:
                    step = 222;
                    break;
                case 61:
                    step = 31;
                    break;
                case 62:
                    step = 90;
                    break;
                case 63:
                    step = 232;
                    break;
                case 64:
                    step = 122;
                    break;
                case 65:
                    step = 205;
                    break;
                case 66:
                    step = 116;
                    break;
                case 67:
                    step = 171;
                    break;
                case 68:
                    step = 224;
                    break;
                case 69:
                    step = 92;
                    break;
                case 70:
                    step = 33;
                    break;
                case 71:
                    step = 148;
                    break;
                case 72:
                    step = 94;
                    break;
                case 73:
                    step = 137;
                    break;
                case 74:
                    step = 1;
                    break;
                case 75:
                    step = 25;
                    break;
                case 76:
                    step = 241;
                    break;
                case 77:
                    step = 91;
                    break;
                case 78:
                    step = 48;
                    break;
                case 79:
                    step = 183;
                    break;
                case 80:
                    step = 42;
                    break;
                case 81:
                    step = 219;
                    break;
                case 82:
                    step = 126;
                    break;
                case 83:
                    step = 89;
                    break;
                case 84:
                    step = 231;
                    break;
                case 85:
                    step = 104;
                    break;
                case 86:
                    step = 195;
                    break;
                case 87:
                    step = 143;
                    break;
                case 88:
                    step = 99;
                    break;
                case 89:
                    step = 161;
                    break;
                case 90:
                    step = 169;
                    break;
                case 91:
                    step = 18;
                    break;
                case 92:
                    step = 141;
                    break;
                case 93:
                    step = 10;
                    break;
                case 94:
                    step = 70;
                    break;
                case 95:
                    step = 245;
                    break;
                case 96:
                    step = 252;
                    break;
                case 97:
                    step = 102;
                    break;
                case 98:
                    step = 15;
                    break;
                case 99:
                    step = 234;
                    break;
                case 100:
                    step = 17;
                    break;
                case 101:
                    step = 227;
                    break;
                case 102:
                    step = 106;
                    break;
                case 103:
                    step = 199;
                    break;
                case 104:
                    step = 223;
                    break;
                case 105:
                    step = 47;
                    break;
                case 106:
                    step = 146;
                    break;
                case 107:
                    step = 193;
                    break;
                case 108:
                    step = 255;
                    break;
                case 109:
                    step = 167;
                    break;
                case 110:
                    step = 51;
                    break;
                case 111:
                    step = 2;
                    break;
                case 112:
                    step = 130;
                    break;
                case 113:
                    step = 250;
                    break;
                case 114:
                    step = 236;
                    break;
                case 115:
                    step = 151;
                    break;
                case 116:
                    step = 0;
                    break;
                case 117:
                    step = 124;
                    break;
                case 118:
                    step = 35;
                    break;
                case 119:
                    step = 98;
                    break;
                case 120:
                    step = 59;
                    break;
                case 121:
                    step = 29;
                    break;
                case 122:
                    step = 249;
                    break;
                case 123:
                    step = 136;
                    break;
                case 124:
                    step = 78;
                    break;
                case 125:
                    step = 210;
                    break;
                case 126:
                    step = 60;
                    break;
                case 127:
                    step = 114;
                    break;
                case 128:
                    step = 220;
                    break;
                case 129:
                    step = 96;
                    break;
                case 130:
                    step = 30;
                    break;
                case 131:
                    step = 181;
                    break;
                case 132:
                    step = 168;
                    break;
                case 133:
                    step = 81;
                    break;
                case 134:
                    step = 153;
                    break;
                case 135:
                    step = 80;
                    break;
                case 136:
                    step = 34;
                    break;
                case 137:
                    step = 238;
                    break;
                case 138:
                    step = 186;
                    break;
                case 139:
                    step = 176;
                    break;
                case 140:
                    step = 36;
                    break;
                case 141:
                    step = 87;
                    break;
                case 142:
                    step = 95;
                    break;
                case 143:
                    step = 50;
                    break;
                case 144:
                    step = 22;
                    break;
                case 145:
                    step = 54;
                    break;
                case 146:
                    step = 139;
                    break;
                case 147:
                    step = 108;
                    break;
                case 148:
                    step = 177;
                    break;
                case 149:
                    step = 19;
                    break;
                case 150:
                    step = 120;
                    break;
                case 151:
                    step = 129;
                    break;
                case 152:
                    step = 128;
                    break;
                case 153:
                    step = 66;
                    break;
                case 154:
                    step = 39;
                    break;
                case 155:
                    step = 140;
                    break;
                case 156:
                    step = 118;
                    break;
                case 157:
                    step = 254;
                    break;
                case 158:
                    step = 115;
                    break;
                case 159:
                    step = 237;
                    break;
                case 160:
                    step = 208;
                    break;
                case 161:
                    step = 175;
                    break;
                case 162:
                    step = 156;
                    break;
                case 163:
                    step = 150;
                    break;
                case 164:
                    step = 207;
                    break;
                case 165:
                    step = 226;
                    break;
                case 166:
                    step = 197;
                    break;
                case 167:
                    step = 211;
                    break;
                case 168:
                    step = 189;
                    break;
                case 169:
                    step = 246;
                    break;
                case 170:
                    step = 135;
                    break;
                case 171:
                    step = 253;
                    break;
                case 172:
                    step = 123;
                    break;
                case 173:
                    step = 119;
                    break;
                case 174:
                    step = 192;
                    break;
                case 175:
                    step = 228;
                    break;
                case 176:
                    step = 107;
                    break;
                case 177:
                    step = 179;
                    break;
                case 178:
                    step = 86;
                    break;
                case 179:
                    step = 215;
                    break;
                case 180:
                    step = 172;
                    break;
                case 181:
                    step = 82;
                    break;
                case 182:
                    step = 218;
                    break;
                case 183:
                    step = 3;
                    break;
                case 184:
                    step = 121;
                    break;
                case 185:
                    step = 243;
                    break;
                case 186:
                    step = 164;
                    break;
                case 187:
                    step = 212;
                    break;
                case 188:
                    step = 113;
                    break;
                case 189:
                    step = 162;
                    break;
                case 190:
                    step = 117;
                    break;
                case 191:
                    step = 188;
                    break;
                case 192:
                    step = 26;
                    break;
                case 193:
                    step = 198;
                    break;
                case 194:
                    step = 225;
                    break;
                case 195:
                    step = 131;
                    break;
                case 196:
                    step = 72;
                    break;
                case 197:
                    step = 58;
                    break;
                case 198:
                    step = 173;
                    break;
                case 199:
                    step = 138;
                    break;
                case 200:
                    step = 178;
                    break;
                case 201:
                    step = 244;
                    break;
                case 202:
                    step = 152;
                    break;
                case 203:
                    step = 194;
                    break;
                case 204:
                    step = 221;
                    break;
                case 205:
                    step = 109;
                    break;
                case 206:
                    step = 157;
                    break;
                case 207:
                    step = 233;
                    break;
                case 208:
                    step = 75;
                    break;
                case 209:
                    step = 44;
                    break;
                case 210:
                    step = 134;
                    break;
                case 211:
                    step = 101;
                    break;
                case 212:
                    step = 214;
                    break;
                case 213:
                    step = 71;
                    break;
                case 214:
                    step = 216;
                    break;
                case 215:
                    step = 203;
                    break;
                case 216:
                    step = 144;
                    break;
                case 217:
                    step = 187;
                    break;
                case 218:
                    step = 14;
                    break;
                case 219:
                    step = 46;
                    break;
                case 220:
                    step = 79;
                    break;
                case 221:
                    step = 5;
                    break;
                case 222:
                    step = 159;
                    break;
                case 223:
                    step = 73;
                    break;
                case 224:
                    step = 69;
                    break;
                case 225:
                    step = 147;
                    break;
                case 226:
                    step = 68;
                    break;
                case 227:
                    step = 65;
                    break;
                case 228:
                    step = 206;
                    break;
                case 229:
                    step = 163;
                    break;
                case 230:
                    step = 185;
                    break;
                case 231:
                    step = 84;
                    break;
                case 232:
                    step = 49;
                    break;
                case 233:
                    step = 64;
                    break;
                case 234:
                    step = 16;
                    break;
                case 235:
                    step = 88;
                    break;
                case 236:
                    step = 190;
                    break;
                case 237:
                    step = 100;
                    break;
                case 238:
                    step = 76;
                    break;
                case 239:
                    step = 23;
                    break;
                case 240:
                    step = 235;
                    break;
                case 241:
                    step = 202;
                    break;
                case 242:
                    step = 74;
                    break;
                case 243:
                    step = 251;
                    break;
                case 244:
                    step = 170;
                    break;
                case 245:
                    step = 6;
                    break;
                case 246:
                    step = 21;
                    break;
                case 247:
                    step = 166;
                    break;
                case 248:
                    step = 61;
                    break;
                case 249:
                    step = 240;
                    break;
                case 250:
                    step = 209;
                    break;
                case 251:
                    step = 43;
                    break;
                case 252:
                    step = 103;
                    break;
                case 253:
                    step = 112;
                    break;
                case 254:
                    step = 24;
                    break;
                default:
                    step = '9';
            }

            int h1 = (determinant ^ seed) & 255;
            int step1 = h1 - step >= 0 ? h1 - step : h1 - step + 256;
            int h2 = (determinant ^ seed) & '\uffff';
            int h2h = h2 >>> 8;
            int step2 = h2h - step >= 0 ? h2h - step : h2h - step + 256;

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ step1);
                    step1 = ((step1 >>> 3 | step1 << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ step2);
                    step2 = ((step2 >>> 3 | step2 << 5) ^ chars[i]) & 255;
                }
            }

            decodedStrings[id] = (new String(chars)).intern();
        }

        return decodedStrings[id];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed string table; each chunk is XOR-masked with a rotating key
    static {
        String[] strings = new String[10];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '+';
        int position = -1;
        int key = 119;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 111;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 69;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 102;
        }
        encodedStrings = strings;
        decodedStrings = new String[10];
    }
}
