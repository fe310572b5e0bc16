/*
 * Builds and publishes the subscription state for one item, and submits licence requests for it.
 * The constructor checks its arguments and works out whether the item is the delegate's demo item
 * or a free one. It builds the tip providers from that, seeds a flag map with each provider id set
 * to false, and pushes the tips, period and free-mode properties through refresh. load() reads the
 * account property and sends every flag that putFlag has set to true with a trial or full licence
 * request. The outcome is published on the DATA and ERROR channels from the given executor.
 * Message texts come from decodeString, which decodes lazily from a table filled by the static
 * initializer.
 */
package com.r.R.w.r.licensing;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.account.core.model.Item;
import com.plugin.core.licensing.MessageFormatter;
import com.app.plugin.core.Session;
import com.app.core.ide.account.AccountState;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseManager;
import com.r.R.w.formatting.LicenseUtil;
import com.account.api.license.LicenseResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

/**
 * Loads subscription data and keeps the tips and feature flags for it.
 */
public final class SubscriptionTipsLoader extends BaseController implements SubscriptionApi {

    /**
     * Declared first but assigned at the end of the static initializer; only load() uses it, to
     * log an invalid account before throwing.
     */
    private static final @NotNull Logger LOGGER;

    /**
     * True when the item equals delegate.getDemoItem(); refresh uses it to set a period of 30 and
     * free mode, and collectProviders uses it to pick the demo branch.
     */
    private final boolean isDemo;
    private final boolean isFree;
    private final @NotNull Executor executor;

    /**
     * Built once in the constructor from the dialog, delegate and item; every load() submits its
     * request through it.
     */
    private @NotNull LicenseManager subscriptionRequest;
    private final @NotNull ApplicationInfoEx applicationInfo;
    /**
     * A LinkedHashMap keeps names in first-insertion order, so the flag list sent by load()
     * follows the order in which names first appeared; overwriting a value keeps the original
     * position.
     */
    private final @NotNull Map<String, Boolean> featureFlags = new LinkedHashMap<String, Boolean>();

    /**
     * Holds whatever collectProviders returned, so it may be an immutable List.of or a mutable
     * ArrayList; nothing in this class changes it after construction.
     */
    private final @NotNull List<TipProvider> tipProviders;
    /**
     * Fixed at construction from LicenseUtil.hasLicenseOverride and only read back by
     * isAvailable().
     */
    private final boolean available;

    public SubscriptionTipsLoader(final @NotNull Session session,
                                  final @NotNull Item item,
                                  final @NotNull Delegate delegate,
                                  final long k,
                                  final @NotNull DialogHost dialog,
                                  final @NotNull Executor executor,
                                  final @NotNull ApplicationInfoEx applicationInfo,
                                  final @NotNull AuthContext authContext) {
        // Java requires super(...) first, so the superclass receives the arguments before the null
        // checks below run; each callee gets k XORed with a different constant.
        super(session, item, delegate, k ^ 0x67be622cc138L, dialog, authContext);
        // Positions 0 to 6 follow the parameter order with k skipped (session 0, item 1, delegate
        // 2, dialog 3, executor 4, applicationInfo 5, authContext 6); fail always throws, so
        // construction stops at the first null.
        if (null == session) {
            fail(0);
        }

        if (null == item) {
            fail(1);
        }

        if (null == delegate) {
            fail(2);
        }

        if (null == dialog) {
            fail(3);
        }

        if (null == executor) {
            fail(4);
        }

        if (null == applicationInfo) {
            fail(5);
        }

        if (null == authContext) {
            fail(6);
        }

        // isDemo, isFree and applicationInfo must all be assigned before collectProviders is
        // called, because it reads all three to choose its result.
        this.isDemo = item.equals(delegate.getDemoItem());
        this.isFree = delegate.isFree(item);

        this.executor = executor;
        this.subscriptionRequest = new LicenseManager(dialog, delegate, item);
        this.applicationInfo = applicationInfo;
        this.tipProviders = collectProviders(k ^ 0x58808b645542L, item, delegate);
        // Every provider id starts as false, so isFlagSet reports false until putFlag stores true;
        // two providers with the same id leave a single entry.
        this.tipProviders.forEach((TipProvider provider) -> featureFlags.put(provider.getId(), false));

        this.available = LicenseUtil.hasLicenseOverride(item, k ^ 0x24a659a088a1L, delegate);

        // Runs last, once tipProviders and the mode fields are set, since refresh reads all of
        // them.
        refresh(k ^ 0x1222830e8e4aL);
    }

    /**
     * All three properties use the same derived key m. For example, the demo item gives period 30
     * and free mode true; a free non-demo item gives period null and free mode true; any other
     * item gives null and false.
     */
    private void refresh(long k) {
        final long m = k ^ 0xb54398ac0bdL;
        // List.copyOf publishes an unmodifiable snapshot and throws on null elements;
        // collectProviders only adds non-null providers.
        setProperty(tipsProperty, List.copyOf(tipProviders), m);
        setProperty(periodProperty, isDemo ? 30 : null, m);
        setProperty(freeModeProperty, isDemo || isFree, m);
    }

    @Override
    public CompletionStage<Void> load() {
        final long k = 56650112821085L;
        // the upper bits and the low char of this key are passed separately
        final long accountKey = k ^ 0x23cae6f509a7L;

        // accountKey >>> 16 passes the upper 48 bits, and << 48 >>> 48 keeps only the low 16 bits
        // for the char argument.
        final AccountState account = (AccountState) getProperty(accountKey >>> 16,
            (char) (accountKey << 48 >>> 48), accountProperty);
        // An invalid account is logged and thrown synchronously, before any publish, so no loading
        // state is published and no request is sent.
        if (account.isInvalid()) {
            final String s = decodeString(505799130 + 32380, -505799130 - 31362, (int) k);
            LOGGER.error(s);
            throw new IllegalStateException(s);
        }

        // Only names whose value is true are sent, in the map's insertion order; names seeded from
        // providers and never set stay out.
        final List<String> flags = featureFlags.entrySet().stream()
            .filter(entry -> entry.getValue())
            .map(Map.Entry::getKey)
            .toList();

        // The loading state goes out before the request is made and outside updateLock.
        publish(Channel.DATA, DataState.loading(), k ^ 0x576927b9af49L);
        // Only LOGGED_OUT selects the trial submission; every other login state goes through
        // submitLicense.
        final boolean isLoggedOut = account.getLoginState() == LoginState.LOGGED_OUT;
        // The lock covers only choosing and starting the request and attaching the handler; the
        // handler itself runs later on the executor, outside the lock.
        synchronized (updateLock) {
            final CompletableFuture<LicenseResult> task = isLoggedOut
                ? subscriptionRequest.submitTrialLicense(k ^ 0x6c54a83847eaL, flags)
                : subscriptionRequest.submitLicense(k ^ 0x3519905ee5a3L, flags, (char) 0);

            // handleAsync runs for both success and failure on this.executor and returns null, so
            // the returned stage completes normally even when the request failed. The error
            // reaches callers only through the ERROR channel.
            return task.handleAsync((response, error) -> {
                final long m = 76322695295949L;
                if (null == error) {
                    // On success, the event recorded depends on the branch taken above. The
                    // response is then published as loaded, followed by a null value on the ERROR
                    // channel.
                    recordEvent(m ^ 0x6cfcd3ec5011L, isLoggedOut ? Event.AnonymousTrial : Event.JBA);
                    publish(Channel.DATA, DataState.loaded(response), m ^ 0x218685447bd9L);
                    final long failureKey = m ^ 0x69a64b1e51c9L;
                    publishFailure(Channel.ERROR, failureKey >>> 16, null, (char) (failureKey << 48 >>> 48));
                } else {
                    // On failure, DATA is still moved out of loading, with a null payload, before
                    // the wrapped error is published; both publishes reuse the key m ^
                    // 0x218685447bd9L.
                    publish(Channel.DATA, DataState.loaded((Object) null), m ^ 0x218685447bd9L);
                    publish(Channel.ERROR, Failures.of(error, m ^ 0x297fcabe89d8L), m ^ 0x218685447bd9L);
                }

                return null;
            }, this.executor);
        }
    }

    /**
     * The key k is ignored; any name is accepted, including ones no provider seeded, and the last
     * value stored wins.
     */
    @Override
    public void putFlag(String name, long k, boolean value) {
        featureFlags.put(name, value);
    }

    /**
     * k and keyPart are ignored; an unknown name returns false because Boolean.TRUE.equals(null)
     * is false.
     */
    @Override
    public boolean isFlagSet(long k, char keyPart, String name) {
        return Boolean.TRUE.equals(featureFlags.get(name));
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    /**
     * Both tips are built before the mode checks, so delegate.describe(item) runs even when the
     * result is empty.
     */
    @NotNull
    private List collectProviders(final long k, @NotNull Item item, @NotNull Delegate delegate) {
        if (null == item) {
            fail(8);
        }

        if (null == delegate) {
            fail(9);
        }

        final TipProvider detailsTip = new TipProvider(decodeString(142604160 - 8917, -142604160 - -1981, (int) k),
            MessageFormatter.format(decodeString(142604160 - 8920, 142604160 - 3982, (int) k),
                delegate.describe(item)));

        final TipProvider generalTip = new TipProvider(decodeString(142604160 - 8919, 142604160 - 13568, (int) k),
            MessageFormatter.format(decodeString(142604160 - 8914, 142604160 - 5846, (int) k)));

        // A demo item that is also free takes the demo branch below, because isDemo is checked
        // after this combined test.
        if (!isDemo && !isFree) {
            return List.of();
        }

        // A free non-demo item always gets the details tip followed by the general tip, with no
        // check of applicationInfo.
        if (!isDemo) {
            return List.of(detailsTip, generalTip);
        }

        // A demo item gets no tips at all when the application has no subscription form id.
        if (null == applicationInfo.getSubscriptionFormId()) {
            return List.of();
        }

        // A demo item with a form id always gets the general tip, preceded by the details tip only
        // when areSubscriptionTipsAvailable() is true.
        final List<TipProvider> providers = new ArrayList<TipProvider>();

        if (applicationInfo.areSubscriptionTipsAvailable()) {
            providers.add(detailsTip);
        }
        providers.add(generalTip);

        if (null == providers) {
            fail(13);
        }
        return providers;
    }

    // Reports a violated @NotNull contract; positions 10 to 13 are return values
    private static void fail(int position) {
        // Every path ends in a throw. Positions 10 to 13 take the return-value message, a two-slot
        // argument array and IllegalStateException; every other position takes the parameter
        // message, three slots and IllegalArgumentException.
        final long key = 23754706213729L;
        final String message;
        switch (position) {
            case 10:
            case 11:
            case 12:
            case 13:
                message = decodeString(757977810 - (char) -2458, -757977810 - -(char) -2937, (int) key);
                break;
            default:
                message = decodeString(757977810 - (char) -2461, 757846740 + (char) -990, (int) key);
        }
        final Object[] args;
        switch (position) {
            case 10:
            case 11:
            case 12:
            case 13:
                args = new Object[2];
                break;
            default:
                args = new Object[3];
        }
        // Positions 2 and 9 share a first argument, and position 0 has no case of its own, so it
        // falls to the default.
        switch (position) {
            case 1:
                args[0] = decodeString(757977810 - (char) -2448, 757846740 + (char) -17477, (int) key);
                break;
            case 2:
            case 9:
                args[0] = decodeString(757977810 - (char) -2449, -757846740 + -(char) -15363, (int) key);
                break;
            case 3:
                args[0] = decodeString(757977810 - (char) -2446, -757846740 + -(char) -7191, (int) key);
                break;
            case 4:
                args[0] = decodeString(757977810 - (char) -2447, -757846740 + -(char) -10895, (int) key);
                break;
            case 5:
                args[0] = decodeString(757977810 - (char) -2452, 757846740 + (char) -1942, (int) key);
                break;
            case 6:
                args[0] = decodeString(757977810 - (char) -2453, 757977810 - (char) -7335, (int) key);
                break;
            case 7:
                args[0] = decodeString(757977810 - (char) -2450, 757846740 + (char) -3535, (int) key);
                break;
            case 8:
                args[0] = decodeString(757977810 - (char) -2451, 757977810 - (char) -4795, (int) key);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                args[0] = decodeString(757977810 - (char) -2472, 757846740 + (char) -2983, (int) key);
                break;
            default:
                args[0] = decodeString(757977810 - (char) -2459, 757846740 + (char) -12582, (int) key);
        }
        // The second argument has just two choices: one for return-value positions 10 to 13 and
        // one for all others.
        switch (position) {
            case 10:
            case 11:
            case 12:
            case 13:
                args[1] = decodeString(757977810 - (char) -2470, 757977810 - (char) -1760, (int) key);
                break;
            default:
                args[1] = decodeString(757977810 - (char) -2473, 757846740 + (char) -3502, (int) key);
        }
        // Positions 10 to 13 write no third argument, matching their two-slot array; 8 and 9 share
        // one text, and 7 has its own.
        switch (position) {
            case 7:
                args[2] = decodeString(757977810 - (char) -2476, 757846740 + (char) -9822, (int) key);
                break;
            case 8:
            case 9:
                args[2] = decodeString(757977810 - (char) -2477, 757846740 + (char) -18814, (int) key);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                break;
            default:
                args[2] = decodeString(757977810 - (char) -2471, 757846740 + (char) -11656, (int) key);
        }
        // The filled array is the format's argument list, so the chosen message must use as many
        // arguments as the array holds.
        final String format = String.format(message, args);
        final RuntimeException exception;
        switch (position) {
            case 10:
            case 11:
            case 12:
            case 13:
                exception = new IllegalStateException(format);
                break;
            default:
                exception = new IllegalArgumentException(format);
        }
        throw exception;
    }

    /**
     * Decodes table entry number idx once and caches the interned result, so later calls with the
     * same index return the cached string. The index must fall within the 22-entry table, or the
     * array access throws.
     */
    static private String decodeString(int off1, int off2, int key) {
        // The mask keeps the low 16 bits of key ^ 0xffff870b ^ off1, giving 0 to 65535 before the
        // table lookup.
        int idx = 65535 & (key ^ 0xffff870b ^ off1);
        if (null == decodedStrings[idx]) {
            char arr[] = encodedStrings[idx].toCharArray();

            char k1,k2;
            // The low byte of the stored string's first char selects an 8-bit value k1 from a
            // fixed table, and byte 255 falls to the default; k1 offsets both starting values
            // below.
            switch (arr[0] & 0xff) {
                case 0: k1 = 3; break;
                case 1: k1 = 234; break;
                case 2: k1 = 0; break;
                case 3: k1 = 238; break;
                case 4: k1 = 164; break;
                case 5: k1 = 113; break;
                case 6: k1 = 34; break;
                case 7: k1 = 206; break;
                case 8: k1 = 217; break;
                case 9: k1 = 192; break;
                case 10: k1 = 16; break;
                case 11: k1 = 85; break;
                case 12: k1 = 172; break;
                case 13: k1 = 135; break;
                case 14: k1 = 19; break;
                case 15: k1 = 40; break;
                case 16: k1 = 67; break;
                case 17: k1 = 4; break;
                case 18: k1 = 210; break;
                case 19: k1 = 129; break;
                case 20: k1 = 50; break;
                case 21: k1 = 203; break;
                case 22: k1 = 185; break;
                case 23: k1 = 178; break;
                case 24: k1 = 93; break;
                case 25: k1 = 215; break;
                case 26: k1 = 87; break;
                case 27: k1 = 168; break;
                case 28: k1 = 29; break;
                case 29: k1 = 96; break;
                case 30: k1 = 200; break;
                case 31: k1 = 173; break;
                case 32: k1 = 104; break;
                case 33: k1 = 82; break;
                case 34: k1 = 143; break;
                case 35: k1 = 110; break;
                case 36: k1 = 225; break;
                case 37: k1 = 136; break;
                case 38: k1 = 26; break;
                case 39: k1 = 32; break;
                case 40: k1 = 64; break;
                case 41: k1 = 9; break;
                case 42: k1 = 188; break;
                case 43: k1 = 195; break;
                case 44: k1 = 44; break;
                case 45: k1 = 243; break;
                case 46: k1 = 43; break;
                case 47: k1 = 22; break;
                case 48: k1 = 79; break;
                case 49: k1 = 189; break;
                case 50: k1 = 247; break;
                case 51: k1 = 30; break;
                case 52: k1 = 179; break;
                case 53: k1 = 153; break;
                case 54: k1 = 2; break;
                case 55: k1 = 53; break;
                case 56: k1 = 42; break;
                case 57: k1 = 23; break;
                case 58: k1 = 74; break;
                case 59: k1 = 101; break;
                case 60: k1 = 47; break;
                case 61: k1 = 65; break;
                case 62: k1 = 182; break;
                case 63: k1 = 90; break;
                case 64: k1 = 152; break;
                case 65: k1 = 71; break;
                case 66: k1 = 139; break;
                case 67: k1 = 14; break;
                case 68: k1 = 62; break;
                case 69: k1 = 248; break;
                case 70: k1 = 226; break;
                case 71: k1 = 219; break;
                case 72: k1 = 224; break;
                case 73: k1 = 12; break;
                case 74: k1 = 209; break;
                case 75: k1 = 177; break;
                case 76: k1 = 175; break;
                case 77: k1 = 165; break;
                case 78: k1 = 166; break;
                case 79: k1 = 241; break;
                case 80: k1 = 25; break;
                case 81: k1 = 162; break;
                case 82: k1 = 245; break;
                case 83: k1 = 18; break;
                case 84: k1 = 205; break;
                case 85: k1 = 141; break;
                case 86: k1 = 35; break;
                case 87: k1 = 159; break;
                case 88: k1 = 15; break;
                case 89: k1 = 39; break;
                case 90: k1 = 220; break;
                case 91: k1 = 46; break;
                case 92: k1 = 33; break;
                case 93: k1 = 227; break;
                case 94: k1 = 246; break;
                case 95: k1 = 7; break;
                case 96: k1 = 232; break;
                case 97: k1 = 122; break;
                case 98: k1 = 161; break;
                case 99: k1 = 187; break;
                case 100: k1 = 147; break;
                case 101: k1 = 131; break;
                case 102: k1 = 156; break;
                case 103: k1 = 119; break;
                case 104: k1 = 148; break;
                case 105: k1 = 117; break;
                case 106: k1 = 77; break;
                case 107: k1 = 197; break;
                case 108: k1 = 201; break;
                case 109: k1 = 130; break;
                case 110: k1 = 174; break;
                case 111: k1 = 1; break;
                case 112: k1 = 6; break;
                case 113: k1 = 239; break;
                case 114: k1 = 190; break;
                case 115: k1 = 255; break;
                case 116: k1 = 103; break;
                case 117: k1 = 244; break;
                case 118: k1 = 109; break;
                case 119: k1 = 216; break;
                case 120: k1 = 83; break;
                case 121: k1 = 251; break;
                case 122: k1 = 114; break;
                case 123: k1 = 95; break;
                case 124: k1 = 254; break;
                case 125: k1 = 207; break;
                case 126: k1 = 198; break;
                case 127: k1 = 45; break;
                case 128: k1 = 10; break;
                case 129: k1 = 151; break;
                case 130: k1 = 31; break;
                case 131: k1 = 52; break;
                case 132: k1 = 163; break;
                case 133: k1 = 38; break;
                case 134: k1 = 230; break;
                case 135: k1 = 105; break;
                case 136: k1 = 36; break;
                case 137: k1 = 196; break;
                case 138: k1 = 138; break;
                case 139: k1 = 213; break;
                case 140: k1 = 86; break;
                case 141: k1 = 127; break;
                case 142: k1 = 99; break;
                case 143: k1 = 80; break;
                case 144: k1 = 70; break;
                case 145: k1 = 81; break;
                case 146: k1 = 221; break;
                case 147: k1 = 137; break;
                case 148: k1 = 106; break;
                case 149: k1 = 111; break;
                case 150: k1 = 229; break;
                case 151: k1 = 112; break;
                case 152: k1 = 202; break;
                case 153: k1 = 155; break;
                case 154: k1 = 54; break;
                case 155: k1 = 78; break;
                case 156: k1 = 223; break;
                case 157: k1 = 145; break;
                case 158: k1 = 102; break;
                case 159: k1 = 124; break;
                case 160: k1 = 146; break;
                case 161: k1 = 183; break;
                case 162: k1 = 28; break;
                case 163: k1 = 181; break;
                case 164: k1 = 231; break;
                case 165: k1 = 49; break;
                case 166: k1 = 218; break;
                case 167: k1 = 191; break;
                case 168: k1 = 24; break;
                case 169: k1 = 253; break;
                case 170: k1 = 132; break;
                case 171: k1 = 167; break;
                case 172: k1 = 108; break;
                case 173: k1 = 116; break;
                case 174: k1 = 21; break;
                case 175: k1 = 91; break;
                case 176: k1 = 214; break;
                case 177: k1 = 37; break;
                case 178: k1 = 194; break;
                case 179: k1 = 76; break;
                case 180: k1 = 204; break;
                case 181: k1 = 5; break;
                case 182: k1 = 184; break;
                case 183: k1 = 157; break;
                case 184: k1 = 48; break;
                case 185: k1 = 59; break;
                case 186: k1 = 235; break;
                case 187: k1 = 92; break;
                case 188: k1 = 55; break;
                case 189: k1 = 240; break;
                case 190: k1 = 236; break;
                case 191: k1 = 88; break;
                case 192: k1 = 51; break;
                case 193: k1 = 61; break;
                case 194: k1 = 222; break;
                case 195: k1 = 56; break;
                case 196: k1 = 193; break;
                case 197: k1 = 97; break;
                case 198: k1 = 66; break;
                case 199: k1 = 242; break;
                case 200: k1 = 41; break;
                case 201: k1 = 100; break;
                case 202: k1 = 98; break;
                case 203: k1 = 89; break;
                case 204: k1 = 158; break;
                case 205: k1 = 27; break;
                case 206: k1 = 115; break;
                case 207: k1 = 142; break;
                case 208: k1 = 11; break;
                case 209: k1 = 249; break;
                case 210: k1 = 126; break;
                case 211: k1 = 154; break;
                case 212: k1 = 125; break;
                case 213: k1 = 58; break;
                case 214: k1 = 170; break;
                case 215: k1 = 250; break;
                case 216: k1 = 252; break;
                case 217: k1 = 233; break;
                case 218: k1 = 84; break;
                case 219: k1 = 69; break;
                case 220: k1 = 128; break;
                case 221: k1 = 13; break;
                case 222: k1 = 20; break;
                case 223: k1 = 57; break;
                case 224: k1 = 94; break;
                case 225: k1 = 75; break;
                case 226: k1 = 17; break;
                case 227: k1 = 72; break;
                case 228: k1 = 228; break;
                case 229: k1 = 68; break;
                case 230: k1 = 186; break;
                case 231: k1 = 118; break;
                case 232: k1 = 123; break;
                case 233: k1 = 63; break;
                case 234: k1 = 176; break;
                case 235: k1 = 171; break;
                case 236: k1 = 150; break;
                case 237: k1 = 212; break;
                case 238: k1 = 73; break;
                case 239: k1 = 133; break;
                case 240: k1 = 180; break;
                case 241: k1 = 237; break;
                case 242: k1 = 121; break;
                case 243: k1 = 208; break;
                case 244: k1 = 160; break;
                case 245: k1 = 211; break;
                case 246: k1 = 107; break;
                case 247: k1 = 199; break;
                case 248: k1 = 169; break;
                case 249: k1 = 134; break;
                case 250: k1 = 120; break;
                case 251: k1 = 8; break;
                case 252: k1 = 144; break;
                case 253: k1 = 149; break;
                case 254: k1 = 60; break;
                default: k1 = 140;
            }

            int first, second;
            // The low byte of key ^ off2 minus k1 gives the even-position start, and the next byte
            // minus k1 gives the odd one, each wrapped into 0 to 255. For example, byte 0x10 with
            // k1 0x20 gives -16, then 240.
            int add = key ^ off2;
            first = 0xff & add;
            first -= k1;
            if (first < 0)
                first += 0x100;
            second = (0xffff & add) >>> 8;
            second -= k1;
            if (second < 0)
                second += 0x100;

            int code = 0xff;
            // The loop starts at 0, so the first char that selected k1 is also decoded; even and
            // odd positions keep separate running values, and only the low 8 bits of each char
            // change.
            for (int i = 0; i < arr.length; i++) {
                if (i % 2 == 0) {
                    k2 = (char) first;
                    arr[i] ^= k2;
                    // (x >>> 3) | (x << 5) masked with 0xff rotates an 8-bit value right by 3; for
                    // example, 0x01 becomes 0x20. The decoded char XOR that rotation becomes the
                    // next key for the same parity.
                    first = (arr[i] ^ ((first >>> 3) | (first << 5))) & code;
                } else {
                    k2 = (char) second;
                    arr[i] ^= k2;
                    second = (arr[i] ^ ((second >>> 3) | (second << 5))) & code;
                }
            }

            // Interning means equal decoded texts share one instance, and caching means the table
            // entry is decoded at most once per index.
            decodedStrings[idx] = (new String(arr)).intern();
        }
        return decodedStrings[idx];
    }
    /**
     * Filled once by the static initializer; decodeString indexes it and decodedStrings in
     * parallel, so both hold 22 entries.
     */
    private final static String[] encodedStrings;
    private final static String[] decodedStrings;
    static {
        // The 22 slots are filled in the order the parts appear, first block then second, so a
        // part's order fixes its decodeString index.
        String[] strings = new String[22];
        int count = 0;

        // two packed blocks; each part is preceded by its length and xored with the block's salt
        String packed = "";
        int packedLength = packed.length();
        // A char used as a number: its code is the length of the first part, and every later
        // length is read from the packed text itself.
        char partLength = '5';
        // Starts at -1 because the loop increments position before each substring, which also
        // steps over each length char read at the end of the previous part.
        int position = -1;
        int salt = 27;
        boolean lastBlock = false;

        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();

            int i = 0;
            do {
                short byKey;
                // The XOR mask cycles through seven fixed values by index, each combined with the
                // current block's salt, so the same char decodes differently in the second block.
                switch (i % 7) {
                    case 0: byKey = 110; break;
                    case 1: byKey = 95; break;
                    case 2: byKey = 50; break;
                    case 3: byKey = 69; break;
                    case 4: byKey = 39; break;
                    case 5: byKey = 100; break;
                    default: byKey = 3;
                }
                chars[i] ^= (char) (salt ^ byKey);
                i++;
            } while (i < chars.length);

            strings[count++] = new String(chars).intern();

            // After a part, position points at the next length char; while it is inside the block,
            // that char becomes the next part's length.
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }

            // Reaching the end of the second block ends the loop; reaching the end of the first
            // switches to the second block with its own first length and salt, and position resets
            // to -1.
            if (lastBlock) {
                break;
            }

            packed = "";
            packedLength = packed.length();
            partLength = '\u0015';
            position = -1;
            salt = 88;
            lastBlock = true;
        }

        encodedStrings = strings;
        // Starts all null, which decodeString treats as not yet decoded.
        decodedStrings = new String[22];

        // Assigned here, after the tables, because a static final field must be set exactly once
        // in static initialization; nothing above reads it.
        LOGGER = Logger.getInstance(SubscriptionTipsLoader.class);
    }
}
