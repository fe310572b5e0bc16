/*
 * Builds and shows consent and feedback dialogs, and runs consent lookups that finish in a
 * CompletableFuture. Almost every step is a reflective call: ReflectionBridge.method or
 * ReflectionBridge.field is resolved from a numeric id and a long key, and the key is XORed with
 * constants to make the per-call keys handed on as arguments. The public entry points build
 * argument arrays in the shape of the private helpers below, for example the scheduling, wrapper
 * and configuration methods. Dialog titles are looked up through decodeString. That method reads
 * encodedStrings, which the static initializer fills once, and caches its results in
 * decodedStrings.
 */
package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ide.remote.Context;
import com.intellij.ide.dialogs.AccountState;
import com.intellij.ide.remote.session.CloudAccountBridge;
import com.intellij.ide.remote.session.ConsentResponse;
import com.intellij.ide.remote.session.ConsentSource;
import com.intellij.ide.remote.session.LookupResult;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogs {
    /**
     * Filled once by the static initializer with 15 entries; decodeString reads the slot with the
     * same index in both arrays.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache parallel to encodedStrings; a null slot means that entry has not been
     * decoded yet.
     */
    private static final String[] decodedStrings;

    /**
     * Fire-and-forget reflective static call taking the bridge, a value read from a static field,
     * and surveyId; nothing is returned to the caller.
     */
    public static void sendConsentEvent(CloudAccountBridge bridge, @NotNull @NlsSafe long key, @NotNull @NlsSafe String surveyId) {
        try {
            // The derived key travels as the first packed argument, while the caller's raw key is
            // what ReflectionBridge uses to resolve the field and the method.
            long argKey = key ^ 0x12d31acec6a1L;
            Object[] args = ReflectionBridge.args(argKey, bridge, ReflectionBridge.field(-5225609549977860928L, key).get(null), surveyId);
            Method method = ReflectionBridge.method(-5226111337822627444L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping keeps the reflected method's own exception as the one the caller
                // sees, instead of the reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked and unchecked throwables unchanged, so this method
            // needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads a Consent reflectively, builds a dialog for it when the key is non-negative, and shows
     * the dialog.
     */
    public static void showConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String surveyId) {
        try {
            long consentKey = key ^ 0x2da9a27861c1L;
            // Splits the 64-bit derived key into its upper 48 bits and its low 16 bits. For
            // example, 0x30002 gives a high part of 3 and a low char of 2; reportConsentChoice and
            // findEapConsent rebuild a key the same way from such a pair.
            long consentKeyHigh = consentKey >>> 16;
            int consentKeyLow = (int) (consentKey << 48 >>> 48);
            long dialogKey = key ^ 0x6c37dfaeaeaL;
            Object[] args = ReflectionBridge.args(consentKeyHigh, (char) consentKeyLow);
            Method method = ReflectionBridge.method(467784894019321801L, key);
            Consent consent;
            try {
                consent = (Consent) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = consent;
            // With a non-negative key, a null Consent ends the method before any dialog is built,
            // so no splash hiding and no show happen.
            if (key >= 0L) {
                if (result == null) {
                    return;
                }
                // The argument shape (long, String, Consent) matches createConsentDialog, which
                // wraps the consent in a ConsentPanel and configures it.
                Object[] dialogArgs = ReflectionBridge.args(dialogKey, surveyId, consent);
                Method dialogMethod = ReflectionBridge.method(467266045599554560L, key);
                try {
                    result = dialogMethod.invoke(null, dialogArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialogWrapper = (DialogWrapper) result;
            // The splash is hidden before show(), which blocks while a modal DialogWrapper is
            // open.
            SplashManagerKt.hideSplash();
            dialogWrapper.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Two reflective steps: a no-arg static call produces a value, and that value is passed last,
     * after the bridge and the target, to a second static call.
     */
    public static void submitConsent(CloudAccountBridge bridge, ConsentTarget consentTarget, long key) {
        try {
            long argKey = key ^ 0x15d492828eddL;
            Object[] noArgs = ReflectionBridge.noArgs();
            Method method = ReflectionBridge.method(-71154129894734028L, key);
            Object value;
            try {
                value = method.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] args = ReflectionBridge.args(argKey, bridge, consentTarget, value);
            Method submitMethod = ReflectionBridge.method(-70623371846708752L, key);
            try {
                submitMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a dialog from arguments shaped like createFeedbackWrapper (key, account, target,
     * surveyId), hides the splash and shows the dialog.
     */
    public static void openFeedbackDialog(long key, CloudAccountBridge account, @NotNull @NlsSafe ConsentTarget target, @NotNull @NlsSafe String surveyId) {
        try {
            long argKey = key ^ 0x7e856df994ebL;
            Object[] args = ReflectionBridge.args(argKey, account, target, surveyId);
            Method method = ReflectionBridge.method(8203729230421016302L, key);
            DialogWrapper dialogWrapper;
            try {
                dialogWrapper = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            SplashManagerKt.hideSplash();
            dialogWrapper.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts the key as a 48-bit upper part plus a 16-bit char and rejoins them before any
     * lookup.
     */
    public static void reportConsentChoice(DialogOwner dialogOwner, boolean accepted, @Nullable String surveyId, long key, char keySuffix) {
        try {
            // The shift pair keeps only the low 16 bits of keySuffix. For example, key 0x3 and
            // suffix 0x2 give fullKey 0x30002.
            long fullKey = key << 16 | (long) keySuffix << 48 >>> 48;
            long argKey = fullKey ^ 0x4e466c3b116dL;
            Object[] noArgs = ReflectionBridge.noArgs();
            Method method = ReflectionBridge.method(4046813778879922206L, fullKey);
            Object value;
            try {
                value = method.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The value from the preceding no-arg call is appended after the caller's choice data
            // and passed on to the reporting call.
            Object[] args = ReflectionBridge.args(argKey, dialogOwner, accepted, surveyId, value);
            Method reportMethod = ReflectionBridge.method(4048289629934016636L, fullKey);
            try {
                reportMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a dialog, then records the submit flag and comment on the owner through an instance
     * method, and only then shows the dialog.
     */
    public static void showDialogAndNotify(long key, DialogOwner owner, @Nullable boolean submit, @Nullable @NotNull @NlsSafe String comment,
            @NotNull @NlsSafe String surveyId) {
        try {
            long dialogKey = key ^ 0x312864ca2933L;
            long choiceKey = key ^ 0x32ee6ba7d3cfL;
            // The argument order (owner, static field value, surveyId, key) follows
            // createConsentWrapper's parameters.
            Object[] args = ReflectionBridge.args(owner, ReflectionBridge.field(2972974675688262131L, key).get(null), surveyId, dialogKey);
            Method method = ReflectionBridge.method(2972753277231109886L, key);
            DialogWrapper dialog;
            try {
                dialog = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] choiceArgs = ReflectionBridge.args(submit, comment, choiceKey);
            Method choiceMethod = ReflectionBridge.method(2973192952010248711L, key);
            try {
                // This runs before dialog.show(), so the owner already holds the submit flag and
                // comment while the dialog is open.
                choiceMethod.invoke(owner, choiceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            dialog.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a lookup on the bridge, then hands a supplier that reads its response, together with
     * the application executor service, to a static call whose CompletableFuture is returned.
     */
    public static CompletableFuture requestConsentAsync(@Nullable String surveyId, CloudAccountBridge bridge, ConsentSource consentSource, long key,
            Map map) {
        try {
            long lookupKey = key ^ 0x67e99e4047e8L;
            // The derived key is passed split into a 48-bit long and a 16-bit char, the same split
            // used in showConsentDialog.
            Object[] args = ReflectionBridge.args(surveyId, consentSource, lookupKey >>> 16, (char) (int) (lookupKey << 48 >>> 48), map);
            Method method = ReflectionBridge.method(-6691167231093913126L, key);
            LookupResult lookupResult;
            try {
                lookupResult = (LookupResult) method.invoke(bridge, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The supplier does not block this thread; it runs wherever the receiving method
            // schedules it on the executor service. It uses a fixed key instead of the caller's.
            Object[] supplyArgs = ReflectionBridge.args((Supplier<ConsentResponse>) () -> {
                try {
                    long resultKey = 96787896465068L;
                    Object[] noArgs = ReflectionBridge.noArgs();
                    Method resultMethod = ReflectionBridge.method(-641786643495406460L, resultKey);
                    Object response;
                    try {
                        // The response is fetched reflectively from the LookupResult captured by
                        // the lambda; awaitResult shows a variant of the same step that uses a
                        // 30000 ms timeout.
                        response = resultMethod.invoke(lookupResult, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (ConsentResponse) response;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ReflectionBridge.method(-6645126970572766499L, key);
            try {
                return (CompletableFuture) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the consent flow with firstRequest true and no previous value; the argument list has
     * the shape of scheduleConsentOnEdt's parameters.
     */
    public static CompletableFuture requestFeedbackAsync(long key, CloudAccountBridge account, @NotNull @NlsSafe ConsentSource consentSource,
            @NotNull @NlsSafe String surveyId, Map map) {
        try {
            long scheduleKey = key ^ 0x72c61ed99f3bL;
            Object[] args = ReflectionBridge.args(account, consentSource, true, null, surveyId, scheduleKey, map);
            Method method = ReflectionBridge.method(6092048504141505043L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns at once with an incomplete future. The dialog work is queued on the Swing event
     * dispatch thread.
     */
    private static CompletableFuture scheduleConsentOnEdt(CloudAccountBridge account, ConsentSource consentSource, boolean firstRequest,
            @Nullable String previousValue, @NotNull @NlsSafe String surveyId, long key, Map map) {
        // The future is not completed in this method; it is handed to the handler wrapped in a
        // FutureSetter, and completion depends on that setter being used.
        CompletableFuture completableFuture = new CompletableFuture<>();
        // invokeLater runs the runnable on the event dispatch thread after the current events. A
        // throwable raised inside it is rethrown on that thread and is not stored in the returned
        // future.
        SwingUtilities.invokeLater(() -> {
            try {
                // The runnable uses a fixed key because the caller's key parameter is not passed
                // into it; the other keys are derived from this one.
                long edtKey = 139189869302893L;
                long setterKey = edtKey ^ 0x16edfeb3f4f8L;
                long handlerKey = edtKey ^ 0x1c4e6b30905cL;
                long dialogKey = edtKey ^ 0x40ca03e7f7dL;
                ConsentHandler consentHandler = new ConsentHandler(account, consentSource);
                Object[] handlerArgs = ReflectionBridge.args(handlerKey, new FutureSetter(completableFuture, setterKey));
                Method handlerMethod = ReflectionBridge.method(6191702942207636686L, edtKey);
                try {
                    // The FutureSetter is installed on the handler before the dialog call runs, so
                    // the handler already holds it while the dialog is built.
                    handlerMethod.invoke(consentHandler, handlerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // firstRequest and previousValue tell the next call whether this is a first or a
                // repeated request; chainConsentRequest passes false and a value taken from the
                // previous response.
                Object[] dialogArgs = ReflectionBridge.args(dialogKey, consentHandler, firstRequest, previousValue, surveyId);
                Method dialogMethod = ReflectionBridge.method(6214443787257132652L, edtKey);
                try {
                    dialogMethod.invoke(null, dialogArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        return completableFuture;
    }

    /**
     * Reads the version name from the shadow ApplicationInfoImpl instance.
     */
    @NlsSafe
    private static String getCurrentVersionName() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Decides whether the consent flow should be shown again for a response; a null response, or a
     * null text read from it, counts as true.
     */
    private static boolean shouldShowConsent(long key, ConsentResponse consentResponse) {
        try {
            long checkKey = key ^ 0x5b1f0289e448L;
            Context[] contexts = ContextHolder.contexts();
            Object value = consentResponse;
            // The null check on the response applies only when ContextHolder.contexts() is
            // non-null; only then is the accessor read from consentResponse.
            if (contexts != null) {
                if (value == null) {
                    return true;
                }
                Object[] noArgs = ReflectionBridge.noArgs();
                Method method = ReflectionBridge.method(-2653328842934640674L, key);
                try {
                    value = method.invoke(consentResponse, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With a positive key, the current value is treated as an AccountState and a second
            // no-arg accessor is read from it to get the text.
            if (key > 0L) {
                if (contexts != null) {
                    if (value == null) {
                        return true;
                    }
                    Object[] noArgs = ReflectionBridge.noArgs();
                    Method method = ReflectionBridge.method(-2653328842934640674L, key);
                    try {
                        value = method.invoke(consentResponse, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                AccountState accountState = (AccountState) value;
                Object[] noArgs = ReflectionBridge.noArgs();
                Method method = ReflectionBridge.method(-2870166315331435936L, key);
                try {
                    value = method.invoke(accountState, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Null text returns true without the final check; otherwise the boolean comes from a
            // reflective call on the response that takes checkKey.
            String text = (String) value;
            if (text == null) {
                return true;
            }
            Object[] args = ReflectionBridge.args(checkKey);
            Method method = ReflectionBridge.method(-2653256509059438172L, key);
            boolean result;
            try {
                result = (Boolean) method.invoke(consentResponse, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up consents under the EAP feedback condition and returns the first one, or null when
     * the list is empty.
     */
    @Nullable
    static Consent findEapConsent(long key, char keySuffix) {
        try {
            // Rejoins the split key exactly as reportConsentChoice does: the upper 48 bits come
            // from key and the low 16 bits from keySuffix.
            long fullKey = key << 16 | (long) keySuffix << 48 >>> 48;
            Context[] contexts = ContextHolder.contexts();
            // The first component of the getConsents result is used as a list of consents and
            // walked through its iterator.
            List first = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            Object[] noArgs = ReflectionBridge.noArgs();
            Method method = ReflectionBridge.method(7245202521337701062L, fullKey);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(first, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = iterator;
            // The labeled block lets one path skip straight to the return with the current value.
            checked: {
                Object[] args = contexts;
                if (key >= 0L) {
                    if (args == null) {
                        break checked;
                    }
                    args = ReflectionBridge.noArgs();
                }
                Method hasNextMethod = ReflectionBridge.method(7256042641755219909L, fullKey);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(value, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // An exhausted iterator means no EAP consent is stored, and the method returns
                // null to the caller.
                if (!hasNext) {
                    return null;
                }
                Method nextMethod = ReflectionBridge.method(7256108606804326825L, fullKey);
                try {
                    // Only the first element is taken; any further consents in the list are
                    // ignored.
                    value = nextMethod.invoke(iterator, ReflectionBridge.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Consent) value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the account in a new ConsentHandler whose source is read from a static field, and
     * passes it with the target and surveyId to a static factory.
     */
    private static DialogWrapper createFeedbackWrapper(long key, CloudAccountBridge account, @NotNull @NlsSafe ConsentTarget target,
            @NotNull @NlsSafe String surveyId) {
        try {
            long wrapperKey = key ^ 0xa3d3693e542L;
            Object[] args = ReflectionBridge.args(
                    new ConsentHandler(account, (ConsentSource) ReflectionBridge.field(-1814270071958984523L, key).get(null)),
                    target, surveyId, wrapperKey);
            Method method = ReflectionBridge.method(-1931925150825653617L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Defers building a ConsentDialog to a supplier and hands it to a method with
     * configureDialog's shape, which creates and styles the dialog in one place.
     */
    private static DialogWrapper createConsentWrapper(DialogOwner dialogOwner, ConsentTarget target, @NotNull @NlsSafe String surveyId, long key) {
        try {
            long configureKey = key ^ 0x631f98dd2e19L;
            // Building the dialog inside the supplier means construction happens only when the
            // configuring method asks for it.
            Supplier<DialogWrapper> createConsentFunction =
                    () -> new ConsentDialog(dialogOwner, 0x4b78ff42c3f6L ^ 0x4183e6abc440L, target, surveyId);
            Object[] args = ReflectionBridge.args(configureKey, surveyId, createConsentFunction);
            Method method = ReflectionBridge.method(31681083806494969L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same pattern as createConsentWrapper, but the supplier builds a ConsentPanel from surveyId
     * and the loaded Consent.
     */
    private static DialogWrapper createConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String surveyId, Consent consent) {
        try {
            long configureKey = key ^ 0x2541aacfc2ffL;
            Supplier<DialogWrapper> createDialogFunction =
                    () -> new ConsentPanel(surveyId, 0x766555fb3e61L ^ 0x4564588790dcL, consent);
            Object[] args = ReflectionBridge.args(configureKey, surveyId, createDialogFunction);
            Method method = ReflectionBridge.method(-1398706775985726433L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets the dialog from the supplier and applies the common window setup shared by the consent
     * and feedback dialogs.
     */
    private static DialogWrapper configureDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String surveyId, @NotNull Supplier supplier) {
        try {
            Context[] contexts = ContextHolder.contexts();
            Object value = supplier;
            // The supplier's no-arg method is invoked only when contexts are present; its result
            // is the dialog that gets configured.
            if (contexts != null) {
                Object[] noArgs = ReflectionBridge.noArgs();
                Method method = ReflectionBridge.method(3313852789038358992L, key);
                try {
                    value = method.invoke(supplier, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialogWrapper = (DialogWrapper) value;
            // Fixed 600 by 500 size, and setResizable(false) keeps it; both panes get the theme
            // background so the content and root panes match.
            dialogWrapper.setSize(600, 500);
            dialogWrapper.getContentPanel().setBackground(JBColor.background());
            dialogWrapper.getRootPane().setBackground(JBColor.background());
            dialogWrapper.setResizable(false);
            // The title's bundle key comes from decodeString. The constant expressions fold to an
            // id and a seed, and the low bits of the key act as salt; surveyId fills the message's
            // parameter.
            dialogWrapper.setTitle(IdeBundle.message(decodeString(-157415070 - -19891, 157415070 - 15376, (int) key), new Object[]{surveyId}));
            // WindowCloser is built with the dialog itself, so the listener can act on that dialog
            // when window events arrive.
            dialogWrapper.getWindow().addWindowListener(new WindowCloser(dialogWrapper));
            return dialogWrapper;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Blocks for the lookup's response with a 30000 ms limit (30 seconds); a timeout or failure
     * from the reflected call is rethrown unchanged.
     */
    private static ConsentResponse awaitResult(LookupResult lookupResult) {
        try {
            long key = 29812096360645L;
            Object[] args = ReflectionBridge.args(30000L, TimeUnit.MILLISECONDS);
            Method method = ReflectionBridge.method(-2193177092419699576L, key);
            Object response;
            try {
                response = method.invoke(lookupResult, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ConsentResponse) response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Continues a lookup: it either asks again on the event dispatch thread or ends the chain with
     * the response it already has.
     */
    private static CompletionStage chainConsentRequest(CloudAccountBridge account, ConsentSource consentSource, String surveyId, Map map,
            ConsentResponse consentResponse) {
        try {
            long key = 81188261946407L;
            long checkKey = key ^ 0x5fbf481bbd5bL;
            long scheduleKey = key ^ 0x367a0d18adc7L;
            Context[] contexts = ContextHolder.contexts();
            if (contexts != null) {
                // The check takes a (key, response) pair, the same shape as shouldShowConsent.
                Object[] checkArgs = ReflectionBridge.args(checkKey, consentResponse);
                Method checkMethod = ReflectionBridge.method(7383592930887612448L, key);
                boolean showConsent;
                try {
                    showConsent = (Boolean) checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (showConsent) {
                    Object[] noArgs = ReflectionBridge.noArgs();
                    Method valueMethod = ReflectionBridge.method(7383474770230892810L, key);
                    Object value;
                    try {
                        value = valueMethod.invoke(consentResponse, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A repeated request passes firstRequest as false and a value read from the
                    // response as previousValue, in scheduleConsentOnEdt's argument order.
                    Object[] scheduleArgs = ReflectionBridge.args(account, consentSource, false, value, surveyId, scheduleKey, map);
                    Method scheduleMethod = ReflectionBridge.method(7383380466848289007L, key);
                    try {
                        return (CompletableFuture) scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // When contexts are absent or the check is false, the response is handed to a static
            // call whose CompletableFuture ends this stage.
            Object[] args = ReflectionBridge.args(consentResponse);
            Method method = ReflectionBridge.method(7379347490021832893L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the cached string for a slot, decoding and interning it on first use; later calls
     * with the same slot return the cached instance.
     */
    private static String decodeString(int id, int seed, int salt) {
        // The slot index mixes id, salt and a constant and keeps 16 bits, so the result must fall
        // within the 15 slots of both arrays.
        int index = (id ^ salt ^ 0x7b2f) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            // The low byte of the first stored char picks the starting key from this fixed 256-way
            // table.
            int initKey = switch (chars[0] & 0xff) {
                case 0 -> 128;
                case 1 -> 79;
                case 2 -> 96;
                case 3 -> 137;
                case 4 -> 121;
                case 5 -> 246;
                case 6 -> 93;
                case 7 -> 6;
                case 8 -> 101;
                case 9 -> 114;
                case 10 -> 198;
                case 11 -> 110;
                case 12 -> 251;
                case 13 -> 12;
                case 14 -> 103;
                case 15 -> 84;
                case 16 -> 58;
                case 17 -> 214;
                case 18 -> 95;
                case 19 -> 0;
                case 20 -> 20;
                case 21 -> 179;
                case 22 -> 231;
                case 23 -> 29;
                case 24 -> 158;
                case 25 -> 109;
                case 26 -> 129;
                case 27 -> 88;
                case 28 -> 99;
                case 29 -> 219;
                case 30 -> 180;
                case 31 -> 119;
                case 32 -> 94;
                case 33 -> 157;
                case 34 -> 139;
                case 35 -> 74;
                case 36 -> 117;
                case 37 -> 113;
                case 38 -> 136;
                case 39 -> 11;
                case 40 -> 18;
                case 41 -> 162;
                case 42 -> 159;
                case 43 -> 164;
                case 44 -> 36;
                case 45 -> 181;
                case 46 -> 26;
                case 47 -> 145;
                case 48 -> 193;
                case 49 -> 16;
                case 50 -> 135;
                case 51 -> 206;
                case 52 -> 230;
                case 53 -> 171;
                case 54 -> 98;
                case 55 -> 141;
                case 56 -> 75;
                case 57 -> 229;
                case 58 -> 239;
                case 59 -> 223;
                case 60 -> 190;
                case 61 -> 234;
                case 62 -> 13;
                case 63 -> 76;
                case 64 -> 35;
                case 65 -> 212;
                case 66 -> 132;
                case 67 -> 60;
                case 68 -> 177;
                case 69 -> 43;
                case 70 -> 27;
                case 71 -> 202;
                case 72 -> 14;
                case 73 -> 23;
                case 74 -> 5;
                case 75 -> 115;
                case 76 -> 207;
                case 77 -> 218;
                case 78 -> 21;
                case 79 -> 65;
                case 80 -> 241;
                case 81 -> 122;
                case 82 -> 252;
                case 83 -> 247;
                case 84 -> 182;
                case 85 -> 152;
                case 86 -> 34;
                case 87 -> 32;
                case 88 -> 3;
                case 89 -> 208;
                case 90 -> 54;
                case 91 -> 97;
                case 92 -> 38;
                case 93 -> 196;
                case 94 -> 46;
                case 95 -> 238;
                case 96 -> 165;
                case 97 -> 39;
                case 98 -> 188;
                case 99 -> 200;
                case 100 -> 254;
                case 101 -> 77;
                case 102 -> 183;
                case 103 -> 197;
                case 104 -> 143;
                case 105 -> 45;
                case 106 -> 221;
                case 107 -> 187;
                case 108 -> 111;
                case 109 -> 150;
                case 110 -> 44;
                case 111 -> 237;
                case 112 -> 78;
                case 113 -> 104;
                case 114 -> 184;
                case 115 -> 64;
                case 116 -> 203;
                case 117 -> 249;
                case 118 -> 148;
                case 119 -> 92;
                case 120 -> 53;
                case 121 -> 161;
                case 122 -> 210;
                case 123 -> 220;
                case 124 -> 245;
                case 125 -> 126;
                case 126 -> 63;
                case 127 -> 142;
                case 128 -> 155;
                case 129 -> 173;
                case 130 -> 130;
                case 131 -> 146;
                case 132 -> 222;
                case 133 -> 175;
                case 134 -> 235;
                case 135 -> 133;
                case 136 -> 67;
                case 137 -> 153;
                case 138 -> 244;
                case 139 -> 120;
                case 140 -> 71;
                case 141 -> 10;
                case 142 -> 185;
                case 143 -> 50;
                case 144 -> 178;
                case 145 -> 199;
                case 146 -> 108;
                case 147 -> 147;
                case 148 -> 66;
                case 149 -> 194;
                case 150 -> 73;
                case 151 -> 57;
                case 152 -> 102;
                case 153 -> 226;
                case 154 -> 56;
                case 155 -> 24;
                case 156 -> 236;
                case 157 -> 154;
                case 158 -> 232;
                case 159 -> 19;
                case 160 -> 172;
                case 161 -> 217;
                case 162 -> 166;
                case 163 -> 250;
                case 164 -> 89;
                case 165 -> 83;
                case 166 -> 242;
                case 167 -> 48;
                case 168 -> 7;
                case 169 -> 170;
                case 170 -> 90;
                case 171 -> 8;
                case 172 -> 112;
                case 173 -> 215;
                case 174 -> 191;
                case 175 -> 140;
                case 176 -> 149;
                case 177 -> 69;
                case 178 -> 160;
                case 179 -> 62;
                case 180 -> 30;
                case 181 -> 40;
                case 182 -> 31;
                case 183 -> 192;
                case 184 -> 91;
                case 185 -> 131;
                case 186 -> 156;
                case 187 -> 255;
                case 188 -> 2;
                case 189 -> 100;
                case 190 -> 227;
                case 191 -> 127;
                case 192 -> 124;
                case 193 -> 4;
                case 194 -> 22;
                case 195 -> 204;
                case 196 -> 106;
                case 197 -> 169;
                case 198 -> 105;
                case 199 -> 86;
                case 200 -> 61;
                case 201 -> 28;
                case 202 -> 51;
                case 203 -> 25;
                case 204 -> 17;
                case 205 -> 87;
                case 206 -> 163;
                case 207 -> 189;
                case 208 -> 118;
                case 209 -> 116;
                case 210 -> 52;
                case 211 -> 125;
                case 212 -> 213;
                case 213 -> 9;
                case 214 -> 195;
                case 215 -> 209;
                case 216 -> 37;
                case 217 -> 205;
                case 218 -> 168;
                case 219 -> 81;
                case 220 -> 144;
                case 221 -> 59;
                case 222 -> 68;
                case 223 -> 248;
                case 224 -> 123;
                case 225 -> 233;
                case 226 -> 72;
                case 227 -> 211;
                case 228 -> 253;
                case 229 -> 55;
                case 230 -> 176;
                case 231 -> 228;
                case 232 -> 107;
                case 233 -> 80;
                case 234 -> 186;
                case 235 -> 15;
                case 236 -> 201;
                case 237 -> 82;
                case 238 -> 167;
                case 239 -> 49;
                case 240 -> 225;
                case 241 -> 224;
                case 242 -> 240;
                case 243 -> 1;
                case 244 -> 42;
                case 245 -> 47;
                case 246 -> 138;
                case 247 -> 243;
                case 248 -> 216;
                case 249 -> 85;
                case 250 -> 70;
                case 251 -> 134;
                case 252 -> 41;
                case 253 -> 174;
                case 254 -> 33;
                default -> 151;
            };
            // seed XOR salt supplies two bytes: the low byte feeds the even key and the next byte
            // feeds the odd key.
            int mixed = seed ^ salt;
            int evenKey = (mixed & 0xff) - initKey;
            // The subtraction can go negative, so 256 is added to keep the key in 0 to 255. For
            // example, a byte of 10 with a starting key of 20 gives 246.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - initKey;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // Rotates the 8-bit key right by 3, then XORs in the just-decoded char, so
                    // each key depends on every earlier char at its parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning lets equal decoded strings share one instance. Two threads decoding the
            // same slot at once store the same value.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write "throw sneakyThrow(x)" so the compiler sees
     * the path end; the method itself never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the 15 encoded entries. Each segment's length is read from the char just before
        // it, and every char of the segment is XORed with the current key and a mask.
        String[] values = new String[15];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char segmentLength = '\u0012';
        int offset = -1;
        outer:
        while (true) {
            // The first pass uses key 119; after its data runs out, the second pass switches to
            // key 57 and a starting segment length of 20.
            int key = 119;
            offset++;
            String segment = data.substring(offset, offset + segmentLength);
            int phase = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int length = chars.length;
                int index = 0;
                boolean checkEnd = length > 1;
                while (true) {
                    if (checkEnd) {
                        if (length <= index) {
                            String value = new String(chars).intern();
                            // phase -1 marks the first pass and jumps back to the outer loop for
                            // each next segment; phase 0 marks the second pass, which ends the
                            // whole loop after publishing both arrays.
                            switch (phase) {
                                case 0:
                                    values[count++] = value;
                                    if ((offset += segmentLength) < dataLength) {
                                        segmentLength = data.charAt(offset);
                                        break;
                                    }
                                    // Both arrays are assigned only after every segment has been
                                    // read, so decodeString never sees a partly filled
                                    // encodedStrings.
                                    encodedStrings = values;
                                    decodedStrings = new String[15];
                                    break outer;
                                default:
                                    values[count++] = value;
                                    if ((offset += segmentLength) < dataLength) {
                                        segmentLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    segmentLength = '\u0014';
                                    offset = -1;
                                    break;
                            }
                            key = 57;
                            offset++;
                            segment = data.substring(offset, offset + segmentLength);
                            phase = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int mask;
                    // The mask repeats every 7 chars, so index 7 uses the same mask (108) as index
                    // 0.
                    switch (index % 7) {
                        case 0:
                            mask = 108;
                            break;
                        case 1:
                            mask = 34;
                            break;
                        case 2:
                            mask = 58;
                            break;
                        case 3:
                            mask = 123;
                            break;
                        case 4:
                            mask = 45;
                            break;
                        case 5:
                            mask = 18;
                            break;
                        default:
                            mask = 15;
                            break;
                    }
                    // Each char is XORed with key ^ mask. For example, on the first pass at index
                    // 0 that is 119 XOR 108, which is 27.
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                    checkEnd = true;
                }
            }
        }
    }
}
