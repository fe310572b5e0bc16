/*
 * Runs a multi-step license wizard over an ordered list of step models, keeping the active step in
 * the CURRENT_STEP value and earlier steps on a back stack. The constructor wires listeners so
 * that values raised by the steps (license, dirty flag, notices, events) are copied into the
 * controller, and the data context and notices set on the controller are passed out to the steps.
 * The transition methods find a step by its type and move to it through enqueue; drain, installed
 * as BACK_ACTION, returns to the previous one. begin requests a license on the given executor and
 * records the result or the error as values. Call keys are derived by XOR from a caller's key and
 * are often split into a high part and a 16-bit char part. Messages come from a string table that
 * the static initializer builds and decodeString decodes on demand.
 */
package com.r.R.w.r.licensing;

import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.account.license.LimitItem;
import com.account.core.model.Item;
import com.plugin.core.licensing.MessageFormatter;
import com.app.plugin.core.Session;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.formatting.AuthContext;
import com.product.core.ui.dialog.DataContext;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseManager;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.license.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Drives the license wizard: holds its steps, the current step and a stack of steps to go back to.
 */
class WizardController extends BaseController implements SessionHandle {
    /**
     * Receives the outcome strings built by cancel and close through open.
     */
    @NotNull
    private final Presenter host;
    /**
     * Runs the completion handler of the license request made in begin, so the LICENSE and ERROR
     * values are written on this executor and not on the thread that completed the request.
     */
    @NotNull
    private final Executor executor;
    /**
     * Holds sessionState first, then the completion steps in their given order. Steps are looked
     * up by type with ContainerUtil.find, which returns the first match, so if several steps share
     * a type only the earliest one can be reached.
     */
    private final List<NotificationModel> steps;

    /**
     * Back stack filled by enqueue and emptied by drain. Whether it is empty decides if
     * BACK_ACTION is installed or removed.
     */
    @NotNull
    private final Deque<NotificationModel> pendingSteps = new ArrayDeque<NotificationModel>();
    /**
     * Issues the account or trial license request in begin.
     */
    @NotNull
    private final LicenseManager flowBuilder;

    /**
     * Encoded table of 31 entries, filled by the static initializer and read only by decodeString.
     */
    private static final String[] strings;
    /**
     * Decoded entries at the same indexes, null until an entry is first requested.
     */
    private static final String[] stringCache;

    /**
     * Order matters: the completion steps are validated first, the step list is filled before
     * resetState searches it, and the per-step listeners are added only after the steps have been
     * reset.
     */
    WizardController(@NotNull Session session, @NotNull Item productList, @NotNull Delegate storeFactory, @NotNull long decorator, @NotNull DialogHost hostProvider, @NotNull Presenter host, @NotNull StepProvider sessionState, @NotNull List<NotificationModel> completionHook, @NotNull Executor executor) {
        // The superclass gets its own key derived from decorator, so the caller's key is never
        // passed on unchanged.
        super(session, productList, storeFactory, decorator ^ 0x67bda872c814L, hostProvider, AuthContext.WIZARD);
        // keys for the calls below are derived from the caller's key
        long validateKey = decorator ^ 0x5ad67046c016L;
        // ownListenerKey and stepListenerKey are built from the same constant and so hold the same
        // value. They are kept as separate names for the controller's own listeners and for those
        // it adds to the steps.
        long ownListenerKey = decorator ^ 0x799605b24fadL;
        // Splitting keeps the top 32 bits in the long and the low 16 bits in a char; for example
        // 0x123456789ABC gives 0x12345678 and 0x9ABC.
        long ownListenerHigh = ownListenerKey >>> 16;
        // The left shift by 48 followed by an unsigned right shift by 48 clears every bit except
        // the low 16, which then fit exactly in a char.
        int ownListenerLow = (int) (ownListenerKey << 48 >>> 48);
        long stepListenerKey = decorator ^ 0x799605b24fadL;
        long stepListenerHigh = stepListenerKey >>> 16;
        int stepListenerLow = (int) (stepListenerKey << 48 >>> 48);
        // resetState joins these two parts back into the full 48-bit key before it XORs its own
        // constant.
        long resetKey = decorator ^ 0x48032db1aa00L;
        long resetHigh = resetKey >>> 16;
        int resetLow = (int) (resetKey << 48 >>> 48);
        // Used unsplit as the key for clearing each completion step's DIRTY flag.
        long stepValueKey = decorator ^ 0x197570da47dbL;
        // Split like the others and used to read the LICENSE value that is present before the
        // listeners are added.
        long licenseKey = decorator ^ 0x6dd6b196e135L;
        long licenseHigh = licenseKey >>> 16;
        int licenseLow = (int) (licenseKey << 48 >>> 48);

        this.host = host;
        this.executor = executor;
        // Throws before any field below is set, so a list that is empty or lacks a ValueItem or a
        // Tracker step stops construction.
        validateSteps(validateKey, completionHook);
        // Built from the same host provider, store factory and product list that the superclass
        // receives.
        this.flowBuilder = new LicenseManager(hostProvider, storeFactory, productList);
        this.steps = new ArrayList<NotificationModel>();
        // Together with the next listener, this links NOTICE both ways between the controller and
        // sessionState: a notice set on either side is written to the other.
        addListener(Keys.NOTICE, ownListenerHigh,
                (Consumer<Notice>) notice -> sessionState.setValue(Keys.NOTICE, notice, 0x35690a52080eL ^ 0x5185cc32401aL),
                (char) ownListenerLow);
        sessionState.addListener(Keys.NOTICE, stepListenerHigh,
                (Consumer<Notice>) notice -> setValue(Keys.NOTICE, notice, 0x37cca1806218L ^ 0x532067e02a0cL),
                (char) stepListenerLow);
        // sessionState goes first, so resetState and every type search look at it before any
        // completion step.
        this.steps.add(sessionState);
        // Completion steps keep their given order after sessionState.
        this.steps.addAll(completionHook);
        // Must run after steps is filled, because it picks the starting step by searching that
        // list.
        this.resetState(resetHigh, (char) resetLow, productList);
        for (NotificationModel step : completionHook) {
            // Each completion step starts out clean before its DIRTY listener is attached.
            step.setValue(DIRTY, Boolean.valueOf(false), stepValueKey);
            // A completion step's LICENSE, DIRTY, NOTICE and EVENT values are all copied into the
            // controller. sessionState is not in this loop and forwards only NOTICE.
            step.addListener(Keys.LICENSE, stepListenerHigh,
                    (Consumer<Loadable>) license -> setValue(Keys.LICENSE, license, 0x5ad3fcbb5abfL ^ 0x3e3f3adb12abL),
                    (char) stepListenerLow);
            step.addListener(DIRTY, stepListenerHigh,
                    (Consumer<Boolean>) dirty -> setValue(DIRTY, dirty, 0x77110f1b376fL ^ 0x13fdc97b7f7bL),
                    (char) stepListenerLow);
            step.addListener(Keys.NOTICE, stepListenerHigh,
                    (Consumer<Notice>) notice -> setValue(Keys.NOTICE, notice, 0x3c3d3c980b7cL ^ 0x58d1faf84368L),
                    (char) stepListenerLow);
            step.addListener(Keys.EVENT, stepListenerHigh,
                    (Consumer<Event>) event -> setValue(Keys.EVENT, event, 0x113903ae1afL ^ 0x65ff565aa9bbL),
                    (char) stepListenerLow);
        }
        // Whenever the controller gets a data context, MODE is registered on it to report WIZARD,
        // and the same context is then handed to sessionState and to each completion step.
        addListener(Keys.DATA_CONTEXT, ownListenerHigh, (Consumer<DataContext>) context -> {
            long base = 75021524489134L;
            long registerKey = base ^ 0x5ca01b2640abL;
            long forwardKey = base ^ 0x20d789311bbaL;
            // The supplier is stored rather than a value, so MODE is looked up from the context
            // each time it is read.
            context.register(registerKey, DataContext.MODE, () -> AuthContext.WIZARD);
            sessionState.setValue(Keys.DATA_CONTEXT, context, forwardKey);
            completionHook.forEach(step -> step.setValue(Keys.DATA_CONTEXT, context, 0x375577001abaL ^ 0x53b9b16052aeL));
        }, (char) ownListenerLow);

        // Read once at construction. A missing value gives a null initialLicense, so any license
        // that loads later counts as different from it.
        Loadable currentLicense = (Loadable) getValue(licenseHigh, (char) licenseLow, Keys.LICENSE);
        LimitItem initialLicense = currentLicense == null ? null : (LimitItem) currentLicense.get();
        // Sets DIRTY only when the active step is a Tracker or a StepProvider and a loaded,
        // non-null license differs from the initial one.
        addListener(Keys.LICENSE, ownListenerHigh, (Consumer<Loadable>) value -> {
            long base = 37319911556491L;
            long stepKey = base ^ 0x31be3f3eab71L;
            long stepHigh = stepKey >>> 16;
            int stepLow = (int) (stepKey << 48 >>> 48);
            long dirtyKey = base ^ 0x451dfe720d9fL;
            // The active step is read at the moment the license arrives, not when the listener was
            // added.
            NotificationModel current = (NotificationModel) getValue(stepHigh, (char) stepLow, CURRENT_STEP);
            LimitItem license;
            // A missing value and a value that is still loading are both treated as no license, so
            // the loading marker that begin sets never sets DIRTY.
            if (value == null || value.isLoading()) {
                license = null;
            } else {
                license = (LimitItem) value.get();
            }
            // For any other kind of active step, license changes leave the dirty flag unchanged.
            if (!(current instanceof Tracker) && !(current instanceof StepProvider)) {
                return;
            }
            if (license == null) {
                return;
            }
            // the wizard is marked dirty once a license other than the initial one arrives
            if (license != initialLicense) {
                // The check uses reference identity, so an equal license held in a different
                // object still sets DIRTY. The listener never sets DIRTY back to false.
                setValue(DIRTY, Boolean.valueOf(true), dirtyKey);
            }
        }, (char) ownListenerLow);
    }

    /**
     * The low 32 bits of functionRef serve as the decoding key for each of the three error
     * messages.
     */
    private static void validateSteps(long functionRef, List<NotificationModel> completionHook) {
        // Checked first, so an empty list reports this message and not the missing-type ones.
        if (completionHook.isEmpty()) {
            throw new IllegalArgumentException(decodeString(956548860 - (char) -30011, 956548860 - (char) -25776, (int) functionRef));
        }
        // A ValueItem is required because skip searches for one.
        if (!ContainerUtil.exists(completionHook, step -> step instanceof ValueItem)) {
            throw new IllegalStateException(decodeString(956548860 - (char) -30010, 956548860 - (char) -21812, (int) functionRef));
        }
        // A Tracker is required because submit searches for one and casts it.
        if (!ContainerUtil.exists(completionHook, step -> step instanceof Tracker)) {
            throw new IllegalStateException(decodeString(956548860 - (char) -30009, -956548860 - -(char) -21804, (int) functionRef));
        }
    }

    /**
     * Example: decorator 0x12345678 with keyPart 0x9ABC rebuilds 0x123456789ABC, which is then
     * XORed with the constant to give the key for all three writes.
     */
    private void resetState(long decorator, char keyPart, Item data) {
        long sessionId = (decorator << 16 | (long) keyPart << 48 >>> 48) ^ 0x51765d6beddbL;
        // Clears the dirty flag, stores the product item that cancel and close read back, and sets
        // the first StepProvider as the active step.
        setValue(DIRTY, Boolean.valueOf(false), sessionId);
        setValue(Keys.ITEM, data, sessionId);
        // If no step is a StepProvider, find returns null and the wizard starts with no active
        // step.
        setValue(CURRENT_STEP, ContainerUtil.find(this.steps, step -> step instanceof StepProvider), sessionId);
    }

    /**
     * Moves the wizard to controller and records the step being left on pendingSteps.
     */
    private void enqueue(@NotNull NotificationModel controller, long fid) {
        try {
            long valueKey = fid ^ 0x766e1717f4b5L;
            long currentKey = fid ^ 0x2cdd65b525bL;
            long currentHigh = currentKey >>> 16;
            int currentLow = (int) (currentKey << 48 >>> 48);
            // Checked before the current step is recorded, so BACK_ACTION is installed only when
            // the stack goes from empty to one entry and is not reinstalled on later moves.
            if (this.pendingSteps.isEmpty()) {
                // The back action calls drain with a fixed key and does not reuse fid.
                setValue(BACK_ACTION, (Runnable) () -> this.drain(0x558116a89c12L ^ 0x6dc84d5e46e4L), valueKey);
            }
            // the current step is stored on the back stack through a method resolved from the key
            Object[] args = ReflectionHelper.args((NotificationModel) getValue(currentHigh, (char) currentLow, CURRENT_STEP));
            // The method is resolved with fid, so a different key can resolve a different method.
            Method method = ReflectionHelper.resolve(-4845811406466563474L, fid);
            try {
                method.invoke(this.pendingSteps, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so that the caller sees the exception the invoked
                // method actually threw.
                throw e.getTargetException();
            }
            // The new step becomes active only after the old one has been recorded; if recording
            // throws, the active step stays unchanged.
            setValue(CURRENT_STEP, controller, valueKey);
        } catch (Throwable thrown) {
            // Passes any Throwable on unchanged, including checked ones, without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns to the step that the resolved method takes from pendingSteps and removes the back
     * action once the stack is empty.
     */
    private void drain(long decorator) {
        try {
            long valueKey = decorator ^ 0x5ca59d9692e2L;
            // the previous step is taken from the back stack through a method resolved from the key
            Method method = ReflectionHelper.resolve(-2695558646204898334L, decorator);
            Object previous;
            try {
                previous = method.invoke(this.pendingSteps, ReflectionHelper.noArgs());
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Whatever the call returns becomes the active step, even before the emptiness check
            // below.
            setValue(CURRENT_STEP, (NotificationModel) previous, valueKey);
            // While earlier steps remain, BACK_ACTION stays installed so that the next back action
            // can pop again.
            if (!this.pendingSteps.isEmpty()) {
                return;
            }
            // With the stack empty, BACK_ACTION is set to null, so no back action is offered on
            // the first step.
            setValue(BACK_ACTION, null, valueKey);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Starts the wizard. When the trial survey option is on in WIZARD mode, it jumps to the survey
     * step and finishes at once. Otherwise it requests a license and returns a stage that
     * completes after the result or error has been stored.
     */
    @Override
    public CompletionStage<Void> begin() {
        try {
            long l = 103894243266744L;
            long valueKey = l ^ 0x3a91051698acL;
            long loginKey = l ^ 0x4e32c45a3e42L;
            long loginHigh = loginKey >>> 16;
            int loginLow = (int) (loginKey << 48 >>> 48);
            long accountKey = l ^ 0x58e1b2f1d246L;
            long anonymousKey = l ^ 0x1ac8a97700fL;
            // In this branch no license request is made and LICENSE is left as it is.
            if (ShowTrialSurveyOption.isTrialSurveyEnabled() && getMode() == AuthContext.WIZARD) {
                // If no step is a SubscriptionApi, the active step becomes null.
                SubscriptionApi surveyStep = (SubscriptionApi) ContainerUtil.find(this.steps, step -> step instanceof SubscriptionApi);
                setValue(CURRENT_STEP, surveyStep, valueKey);
                return CompletableFuture.completedFuture(null);
            }
            // The login state decides which request is made, and it is captured once for both the
            // request and the event reported later.
            Object loginState = ((Loadable) getValue(loginHigh, (char) loginLow, LOGIN_STATE)).get();
            boolean loggedIn = loginState == LoginState.LOGGED_IN;
            // LICENSE is marked as loading before the request, so anything reading it in the
            // meantime sees a pending value and not the old license.
            setValue(Keys.LICENSE, Loadables.loading(), valueKey);
            CompletableFuture result;
            if (loggedIn) {
                // the list passed on comes from a static method resolved from the key
                Method method = ReflectionHelper.resolve(-3388955062898961499L, l);
                List list;
                try {
                    list = (List) method.invoke(null, ReflectionHelper.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A logged-in user gets an account license request with the reflectively obtained
                // list and a zero char part.
                result = this.flowBuilder.submitLicense(accountKey, list, (char) 0);
            } else {
                // Otherwise an anonymous trial license is requested with an empty list.
                result = this.flowBuilder.submitTrialLicense(anonymousKey, List.of());
            }
            // Because the handler returns null on both paths, the returned stage completes
            // normally even when the request fails; the failure is reported only through the ERROR
            // value.
            return result.handleAsync((BiFunction<LimitItem, Throwable, Void>) (license, throwable) -> {
                long base = 2724372120188L;
                long eventKey = base ^ 0x2becc1f3e1a0L;
                long licenseKey = base ^ 0x6696975bca68L;
                long errorKey = base ^ 0x2eb65901e078L;
                long errorHigh = errorKey >>> 16;
                int errorLow = (int) (errorKey << 48 >>> 48);
                long noticeKey = base ^ 0x6e6fd8a13869L;
                if (throwable == null) {
                    // The event reported depends on which request was made: Event.JBA for the
                    // account request, Event.AnonymousTrial for the trial.
                    trackEvent(eventKey, loggedIn ? Event.JBA : Event.AnonymousTrial);
                    setValue(Keys.LICENSE, Loadables.of(license), licenseKey);
                    // A successful request clears any earlier ERROR notice.
                    updateValue(Keys.ERROR, errorHigh, (Notice) null, (char) errorLow);
                    return null;
                }
                // On failure LICENSE is set to a loaded null, which ends the loading state but
                // carries no license.
                setValue(Keys.LICENSE, Loadables.of((Object) null), licenseKey);
                // The notice is built from the throwable as received, which for handleAsync may be
                // wrapped in a CompletionException.
                setValue(Keys.ERROR, ErrorNotices.fromError(throwable, noticeKey), licenseKey);
                return null;
            }, this.executor);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Moves to the first ValueItem step. validateSteps ensures that one exists, but the null check
     * still yields a decoded message.
     */
    @Override
    public void skip() {
        long l = 60373827015192L;
        long stepKey = l ^ 0x246a31f4eeb9L;
        // requireNonNull throws a NullPointerException with the decoded message if no step
        // matches.
        NotificationModel step = Objects.requireNonNull(ContainerUtil.find(this.steps, candidate -> candidate instanceof ValueItem),
                decodeString(528212100 + (char) -16015, -528212100 + -(char) -2169, (int) l));
        this.enqueue(step, stepKey);
    }

    /**
     * Moves to the first PendingCheck step, throwing with a decoded message if there is none.
     */
    @Override
    public void continueFlow() {
        long l = 80482919510931L;
        long stepKey = l ^ 0x5bb032a44f32L;
        NotificationModel step = Objects.requireNonNull(ContainerUtil.find(this.steps, candidate -> candidate instanceof PendingCheck),
                decodeString(472638420 + 7333, 472638420 + 10672, (int) l));
        this.enqueue(step, stepKey);
    }

    /**
     * Moves to the first SessionListener step, throwing with a decoded message if there is none.
     */
    @Override
    public void finish() {
        long l = 139886764679253L;
        long stepKey = l ^ 0x6dbb3d9d5cf4L;
        NotificationModel step = Objects.requireNonNull(ContainerUtil.find(this.steps, candidate -> candidate instanceof SessionListener),
                decodeString(320204010 - (char) -9940, 320204010 - (char) -8437, (int) l));
        this.enqueue(step, stepKey);
    }

    /**
     * Like the other transitions, this moves forward through enqueue, here to the first
     * SessionStateCheck step; returning to an earlier step is done by BACK_ACTION.
     */
    @Override
    public void navigateBack(long fid) {
        long stepKey = fid ^ 0x3b28c6546b28L;
        NotificationModel step = Objects.requireNonNull(ContainerUtil.find(this.steps, candidate -> candidate instanceof SessionStateCheck),
                decodeString(-388229340 - -3389, -388229340 - 43, (int) fid));
        this.enqueue(step, stepKey);
    }

    /**
     * Opens the cancelled outcome for the stored product item; the key is a fixed constant split
     * into its two parts inline.
     */
    @Override
    public void cancel() {
        long l = 0x16ebf4fc4308L ^ 0x6a4f3d0adf2L;
        this.host.open(OUTCOMES.getInstance().cancelled((Item) getValue(l >>> 16, (char) (int) (l << 48 >>> 48), Keys.ITEM), false));
    }

    /**
     * Moves to the first Tracker step and starts it only if that step reports a logged-in state.
     */
    @Override
    public void submit(long decorator) {
        long stepKey = decorator ^ 0x355e5d436b2bL;
        long loginKey = decorator ^ 0x37938b183970L;
        long loginHigh = loginKey >>> 16;
        int loginLow = (int) (loginKey << 48 >>> 48);
        long startKey = decorator ^ 0x20215b0e8186L;
        long startHigh = startKey >>> 16;
        int startLow = (int) (startKey << 48 >>> 48);
        Tracker tracker = (Tracker) Objects.requireNonNull(ContainerUtil.find(this.steps, candidate -> candidate instanceof Tracker),
                decodeString(1942719540 - 26577, -1942719540 - -15644, (int) decorator));
        // The Tracker becomes the active step before its login state is checked, so it is active
        // even when it is not started.
        this.enqueue(tracker, stepKey);
        // The login state is read from the tracker itself, not from the controller.
        if (((Loadable) tracker.getValue(loginHigh, (char) loginLow, LOGIN_STATE)).get() != LoginState.LOGGED_IN) {
            return;
        }
        // Starting happens last, after the tracker is already the active step.
        tracker.start(startHigh, (char) startLow);
    }

    /**
     * Same as cancel, except that it builds the closed outcome and takes its key from fid.
     */
    @Override
    public void close(long fid) {
        long itemKey = fid ^ 0x64cd7dc8058eL;
        // The item read is the one resetState stored at construction.
        String result = OUTCOMES.getInstance().closed((Item) getValue(itemKey >>> 16, (char) (int) (itemKey << 48 >>> 48), Keys.ITEM), false);
        this.host.open(result);
    }

    /**
     * Turns step models into UI steps bound to detectionContext's actions, keeping the order of
     * the list.
     */
    static List collectSteps(@NotNull SessionHandle detectionContext, List list, long onCompletion) {
        long titleKey = onCompletion ^ 0xee5f59a7c14L;
        long titleHigh = titleKey >>> 16;
        int titleLow = (int) (titleKey << 48 >>> 48);
        // A model can match several of the checks below and then adds one UI step for each match.
        List<Step> processedData = new ArrayList<>();
        boolean hasFinishStep = false;
        // Every element is cast to NotificationModel, so any other element type throws
        // ClassCastException.
        for (Object element : list) {
            NotificationModel notificationModel = (NotificationModel) element;
            // Survey steps get a title and a description and run begin, whose stage the UI step
            // receives.
            if (notificationModel instanceof SubscriptionApi) {
                String title = MessageFormatter.message(decodeString(701617710 - 48, 701617710 - 6318, (int) onCompletion));
                String description = MessageFormatter.message(decodeString(701617710 - 47, 701617710 - 10394, (int) onCompletion));
                processedData.add(createStep(title, description, detectionContext::begin));
            }
            if (notificationModel instanceof ValueItem) {
                // This title comes from the step itself, not from the message bundle.
                String q = ((ValueItem) notificationModel).buildTitle(titleHigh, (char) titleLow);
                processedData.add(createActionStep(q, detectionContext::skip));
            }
            if (notificationModel instanceof PendingCheck) {
                String q2 = MessageFormatter.message(decodeString(701617710 - 50, 701617710 - 15183, (int) onCompletion));
                processedData.add(createActionStep(q2, detectionContext::continueFlow));
            }
            // Only this branch sets hasFinishStep.
            if (notificationModel instanceof SessionListener) {
                String q3 = MessageFormatter.message(decodeString(701617710 - 49, -701617710 - -9936, (int) onCompletion));
                processedData.add(createActionStep(q3, detectionContext::finish));
                hasFinishStep = true;
            }
        }
        // Without a SessionListener step, a cancel step is appended at the end; an empty list
        // therefore yields only this step.
        if (!hasFinishStep) {
            String q4 = MessageFormatter.message(decodeString(701617710 - 52, 701617710 - 8868, (int) onCompletion));
            processedData.add(createSimpleStep(q4, detectionContext::cancel));
        }
        return processedData;
    }

    /**
     * NamedStep receives the action first, then value as the title text and icon as the
     * description.
     */
    private static Step createStep(String value, String icon, Supplier<CompletionStage<Void>> title) {
        return new NamedStep(title, value, icon);
    }

    private static Step createActionStep(@NotNull String label, @NotNull Runnable activeRepos) {
        return new ActionStep(activeRepos, label);
    }

    private static Step createSimpleStep(@Nls String text, Runnable owner) {
        return new SimpleStep(owner, text);
    }

    // Decodes and caches an entry of the string table; the index and the seed are derived from the arguments.
    private static String decodeString(int encodedString, int it, int key) {
        // The index is the low 16 bits of the mixed value and must fall within the 31-entry table.
        int index = (encodedString ^ key ^ 0xfffff3ee) & 0xffff;
        // Each entry is decoded at most once; later calls return the cached, interned string.
        if (stringCache[index] == null) {
            char[] chars = strings[index].toCharArray();
            int mask;
            // The low byte of the entry's first char selects the mask.
            switch (chars[0] & 0xff) {
                case 0: mask = 231; break;
                case 1: mask = 212; break;
                case 2: mask = 26; break;
                case 3: mask = 197; break;
                case 4: mask = 217; break;
                case 5: mask = 83; break;
                case 6: mask = 15; break;
                case 7: mask = 191; break;
                case 8: mask = 185; break;
                case 9: mask = 235; break;
                case 10: mask = 131; break;
                case 11: mask = 143; break;
                case 12: mask = 31; break;
                case 13: mask = 183; break;
                case 14: mask = 2; break;
                case 15: mask = 248; break;
                case 16: mask = 171; break;
                case 17: mask = 47; break;
                case 18: mask = 227; break;
                case 19: mask = 113; break;
                case 20: mask = 220; break;
                case 21: mask = 58; break;
                case 22: mask = 174; break;
                case 23: mask = 8; break;
                case 24: mask = 169; break;
                case 25: mask = 86; break;
                case 26: mask = 153; break;
                case 27: mask = 200; break;
                case 28: mask = 206; break;
                case 29: mask = 103; break;
                case 30: mask = 159; break;
                case 31: mask = 30; break;
                case 32: mask = 7; break;
                case 33: mask = 230; break;
                case 34: mask = 157; break;
                case 35: mask = 137; break;
                case 36: mask = 35; break;
                case 37: mask = 148; break;
                case 38: mask = 139; break;
                case 39: mask = 100; break;
                case 40: mask = 56; break;
                case 41: mask = 150; break;
                case 42: mask = 124; break;
                case 43: mask = 98; break;
                case 44: mask = 198; break;
                case 45: mask = 64; break;
                case 46: mask = 199; break;
                case 47: mask = 238; break;
                case 48: mask = 96; break;
                case 49: mask = 239; break;
                case 50: mask = 24; break;
                case 51: mask = 208; break;
                case 52: mask = 66; break;
                case 53: mask = 168; break;
                case 54: mask = 145; break;
                case 55: mask = 25; break;
                case 56: mask = 65; break;
                case 57: mask = 226; break;
                case 58: mask = 14; break;
                case 59: mask = 78; break;
                case 60: mask = 94; break;
                case 61: mask = 152; break;
                case 62: mask = 21; break;
                case 63: mask = 46; break;
                case 64: mask = 20; break;
                case 65: mask = 204; break;
                case 66: mask = 173; break;
                case 67: mask = 0; break;
                case 68: mask = 160; break;
                case 69: mask = 136; break;
                case 70: mask = 219; break;
                case 71: mask = 89; break;
                case 72: mask = 111; break;
                case 73: mask = 253; break;
                case 74: mask = 101; break;
                case 75: mask = 29; break;
                case 76: mask = 120; break;
                case 77: mask = 167; break;
                case 78: mask = 170; break;
                case 79: mask = 53; break;
                case 80: mask = 82; break;
                case 81: mask = 104; break;
                case 82: mask = 246; break;
                case 83: mask = 80; break;
                case 84: mask = 149; break;
                case 85: mask = 27; break;
                case 86: mask = 37; break;
                case 87: mask = 43; break;
                case 88: mask = 41; break;
                case 89: mask = 156; break;
                case 90: mask = 19; break;
                case 91: mask = 158; break;
                case 92: mask = 74; break;
                case 93: mask = 176; break;
                case 94: mask = 93; break;
                case 95: mask = 114; break;
                case 96: mask = 72; break;
                case 97: mask = 12; break;
                case 98: mask = 95; break;
                case 99: mask = 33; break;
                case 100: mask = 213; break;
                case 101: mask = 225; break;
                case 102: mask = 242; break;
                case 103: mask = 118; break;
                case 104: mask = 194; break;
                case 105: mask = 3; break;
                case 106: mask = 165; break;
                case 107: mask = 162; break;
                case 108: mask = 123; break;
                case 109: mask = 221; break;
                case 110: mask = 201; break;
                case 111: mask = 97; break;
                case 112: mask = 88; break;
                case 113: mask = 4; break;
                case 114: mask = 195; break;
                case 115: mask = 121; break;
                case 116: mask = 76; break;
                case 117: mask = 48; break;
                case 118: mask = 247; break;
                case 119: mask = 186; break;
                case 120: mask = 1; break;
                case 121: mask = 210; break;
                case 122: mask = 161; break;
                case 123: mask = 9; break;
                case 124: mask = 151; break;
                case 125: mask = 129; break;
                case 126: mask = 155; break;
                case 127: mask = 67; break;
                case 128: mask = 240; break;
                case 129: mask = 135; break;
                case 130: mask = 255; break;
                case 131: mask = 49; break;
                case 132: mask = 34; break;
                case 133: mask = 117; break;
                case 134: mask = 154; break;
                case 135: mask = 126; break;
                case 136: mask = 10; break;
                case 137: mask = 189; break;
                case 138: mask = 36; break;
                case 139: mask = 134; break;
                case 140: mask = 59; break;
                case 141: mask = 243; break;
                case 142: mask = 175; break;
                case 143: mask = 144; break;
                case 144: mask = 71; break;
                case 145: mask = 62; break;
                case 146: mask = 223; break;
                case 147: mask = 32; break;
                case 148: mask = 233; break;
                case 149: mask = 181; break;
                case 150: mask = 218; break;
                case 151: mask = 84; break;
                case 152: mask = 22; break;
                case 153: mask = 52; break;
                case 154: mask = 55; break;
                case 155: mask = 184; break;
                case 156: mask = 245; break;
                case 157: mask = 140; break;
                case 158: mask = 42; break;
                case 159: mask = 203; break;
                case 160: mask = 211; break;
                case 161: mask = 87; break;
                case 162: mask = 90; break;
                case 163: mask = 102; break;
                case 164: mask = 241; break;
                case 165: mask = 107; break;
                case 166: mask = 188; break;
                case 167: mask = 209; break;
                case 168: mask = 179; break;
                case 169: mask = 38; break;
                case 170: mask = 77; break;
                case 171: mask = 69; break;
                case 172: mask = 70; break;
                case 173: mask = 109; break;
                case 174: mask = 187; break;
                case 175: mask = 232; break;
                case 176: mask = 23; break;
                case 177: mask = 234; break;
                case 178: mask = 108; break;
                case 179: mask = 79; break;
                case 180: mask = 207; break;
                case 181: mask = 192; break;
                case 182: mask = 215; break;
                case 183: mask = 115; break;
                case 184: mask = 196; break;
                case 185: mask = 6; break;
                case 186: mask = 75; break;
                case 187: mask = 205; break;
                case 188: mask = 60; break;
                case 189: mask = 249; break;
                case 190: mask = 5; break;
                case 191: mask = 133; break;
                case 192: mask = 116; break;
                case 193: mask = 182; break;
                case 194: mask = 105; break;
                case 195: mask = 39; break;
                case 196: mask = 13; break;
                case 197: mask = 222; break;
                case 198: mask = 61; break;
                case 199: mask = 122; break;
                case 200: mask = 146; break;
                case 201: mask = 166; break;
                case 202: mask = 54; break;
                case 203: mask = 91; break;
                case 204: mask = 236; break;
                case 205: mask = 18; break;
                case 206: mask = 128; break;
                case 207: mask = 214; break;
                case 208: mask = 110; break;
                case 209: mask = 138; break;
                case 210: mask = 224; break;
                case 211: mask = 132; break;
                case 212: mask = 254; break;
                case 213: mask = 119; break;
                case 214: mask = 99; break;
                case 215: mask = 147; break;
                case 216: mask = 44; break;
                case 217: mask = 85; break;
                case 218: mask = 172; break;
                case 219: mask = 216; break;
                case 220: mask = 229; break;
                case 221: mask = 142; break;
                case 222: mask = 252; break;
                case 223: mask = 193; break;
                case 224: mask = 130; break;
                case 225: mask = 178; break;
                case 226: mask = 50; break;
                case 227: mask = 51; break;
                case 228: mask = 190; break;
                case 229: mask = 73; break;
                case 230: mask = 11; break;
                case 231: mask = 106; break;
                case 232: mask = 68; break;
                case 233: mask = 112; break;
                case 234: mask = 28; break;
                case 235: mask = 16; break;
                case 236: mask = 92; break;
                case 237: mask = 228; break;
                case 238: mask = 141; break;
                case 239: mask = 17; break;
                case 240: mask = 164; break;
                case 241: mask = 125; break;
                case 242: mask = 45; break;
                case 243: mask = 40; break;
                case 244: mask = 180; break;
                case 245: mask = 251; break;
                case 246: mask = 250; break;
                case 247: mask = 57; break;
                case 248: mask = 177; break;
                case 249: mask = 127; break;
                case 250: mask = 81; break;
                case 251: mask = 63; break;
                case 252: mask = 163; break;
                case 253: mask = 202; break;
                case 254: mask = 237; break;
                default: mask = 244; break;
            }
            // seed supplies two bytes: the low byte starts the even positions and the next byte
            // starts the odd ones.
            int seed = it ^ key;
            // Subtraction wraps into 0..255; for example, a low byte of 16 with mask 231 gives
            // -215, which becomes 41.
            int evenKey = (seed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, each rotated right by 3 within 8
            // bits and mixed with the char just decoded, so every output char depends on the chars
            // before it at the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes repeated requests return the same String instance.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    /**
     * The generic T is inferred as RuntimeException at each call site, so checked exceptions pass
     * through without a throws clause. The declared return type lets callers write throw
     * rethrow(...), although the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the encoded string table from two length-prefixed segment lists.
    static {
        // Sized for the 31 entries that decodeString can index.
        String[] decoded = new String[31];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first segment's length is given here; every later length is read from the text
        // itself.
        char segmentLength = '\u001b';
        // Starts at -1 because each pass increments first, which skips the length char that the
        // previous pass left position on.
        int position = -1;
        // Each list has its own key, combined at each char with a pattern that repeats every 7
        // positions.
        int segmentKey = 34;
        // -1 means the first list is being read; 0 means the second, after which the loop ends.
        int stage = -1;
        while (true) {
            position++;
            // The segment is the segmentLength chars after position, copied so that they can be
            // changed in place.
            char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int pattern;
                switch (index % 7) {
                    case 0:
                        pattern = 71;
                        break;
                    case 1:
                        pattern = 108;
                        break;
                    case 2:
                        pattern = 80;
                        break;
                    case 3:
                        pattern = 30;
                        break;
                    case 4:
                        pattern = 87;
                        break;
                    case 5:
                        pattern = 90;
                        break;
                    default:
                        pattern = 18;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (segmentKey ^ pattern));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // position now points at the char holding the next segment's length, or past the end
            // of the text.
            position += segmentLength;
            if (position < encodedLength) {
                // The length char is read here, and the next pass steps over it before taking its
                // segment.
                segmentLength = encoded.charAt(position);
                continue;
            }
            if (stage == 0) {
                break;
            }
            // Switches to the second list, with its own starting length and key.
            encoded = "";
            encodedLength = "".length();
            segmentLength = '\r';
            position = -1;
            segmentKey = 117;
            stage = 0;
        }
        // strings is assigned only after both lists have been read.
        strings = decoded;
        // The cache has the same size as the table, so every valid index has a slot.
        stringCache = new String[31];
    }
}
