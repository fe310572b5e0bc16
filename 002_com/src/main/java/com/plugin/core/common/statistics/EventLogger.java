/*
 * Records plugin usage events through the IntelliJ feature-usage statistics API. Each public log
 * method starts from createEventBuilder, which always adds this logger's session number and the
 * milliseconds since construction, then adds its own fields and passes the built pair list to
 * logEvent. logEvent hands a call to eventId.log to NotificationHelper.executeOnPool. Every method
 * takes a long key, either whole or split into a high part and a char low part, and XORs it with
 * its own constants to get the keys it passes on. The instance also holds an optional
 * ActiveSession and EventQueue: startSession/endSession and startQueue/clearQueue set and clear
 * them, and closeSession and the stop, flush and pause methods forward to them.
 */
package com.plugin.core.common.statistics;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.plugin.core.common.Session;
import com.r.R.w.formatting.NotificationHelper;
import com.r.R.w.r.licensing.SessionListener;
import com.r.R.w.license.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLogger {
    /**
     * Shared by every logger instance, so each constructor call reads one counter that all
     * instances use.
     */
    private static final AtomicInteger sessionCounter = new AtomicInteger(0);
    /**
     * Wall-clock time at construction; createEventBuilder subtracts it from the current time to
     * fill the duration field on every event.
     */
    private final long startTime;
    private final int sessionNumber;
    /**
     * Volatile so that a session set or cleared by one thread is seen by others that close or end
     * it; it is null until startSession runs and again after endSession.
     */
    private volatile ActiveSession activeSession;
    private volatile EventQueue pendingQueue;

    /**
     * Gets the session number by invoking a no-argument method, resolved by ReflectionHelper, on
     * the shared counter and unboxing its Integer result. A failure escapes unchecked through
     * sneakyThrow, so construction fails instead of leaving sessionNumber unset.
     */
    EventLogger() {
        try {
            long reflectionKey = 51227453450987L;
            startTime = System.currentTimeMillis();
            AtomicInteger counter = sessionCounter;
            Object[] args = ReflectionHelper.emptyArgs();
            // the counter method is resolved reflectively
            Method method = ReflectionHelper.resolveMethod(7665651201971200575L, reflectionKey);
            int number;
            try {
                number = (Integer) method.invoke(counter, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the exception the invoked method
                // actually threw.
                throw e.getTargetException();
            }
            sessionNumber = number;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splits the derived key into its top 48 bits and its low 16 bits as a char, the pair
     * NotificationHelper.executeOnPool takes, and submits a lambda that logs the prepared pairs
     * under the given event id.
     */
    private static void logEvent(VarargEventId eventId, long key, List pairs) {
        long derivedKey = key ^ 0x675f9fee6a0L;
        NotificationHelper.executeOnPool(derivedKey >>> 16, (char) (int) (derivedKey << 48 >>> 48), () -> eventId.log(pairs));
    }

    /**
     * Starts every event with the two common fields, session number and elapsed milliseconds, both
     * added with the same split key. For example, a derived key of 0x12345 gives a high part of
     * 0x1 and a low part of 0x2345. Shifting left 48 and then unsigned right 48 keeps only the low
     * 16 bits.
     */
    @NotNull
    private EventBuilder createEventBuilder(long key) {
        long derivedKey = key ^ 0x3280f7e71e17L;
        long fieldKeyHigh = derivedKey >>> 16;
        int fieldKeyLow = (int) (derivedKey << 48 >>> 48);
        return new EventBuilder().add(EventFields.sessionNumberField, fieldKeyHigh, sessionNumber, (char) fieldKeyLow)
                .add(EventFields.durationField, fieldKeyHigh, System.currentTimeMillis() - startTime, (char) fieldKeyLow);
    }

    /**
     * Delegates to the static ActionTracker.flush and does not touch this instance's session or
     * queue.
     */
    public void flush() {
        ActionTracker.flush();
    }

    /**
     * Each log method derives three separate keys from the caller's key: one for
     * createEventBuilder, one for the add calls (split into high and char low), and one for
     * logEvent. The three flags are added in parameter order after the common fields.
     */
    public void logThreeFlags(long key, boolean first, boolean second, boolean third) {
        long builderKey = key ^ 0xa652b2c15cfL;
        long fieldKey = key ^ 0x38e5dccb0bd8L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x1fb0cb74fc02L;
        List pairs = createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, first, (char) fieldKeyLow)
                .add(EventFields.flagSecondary, fieldKeyHigh, second, (char) fieldKeyLow)
                .add(EventFields.flagTertiary, fieldKeyHigh, third, (char) fieldKeyLow).build();
        logEvent(EventFields.threeFlagsEvent, logKey, pairs);
    }

    /**
     * The key sits between the two flags in the parameter list. Both flags are added after the
     * common fields.
     */
    public void logTwoFlags(boolean first, long key, boolean second) {
        long builderKey = key ^ 0x64bb27573613L;
        long fieldKey = key ^ 0x563bd0b02804L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x716ec70fdfdeL;
        List pairs = createEventBuilder(builderKey).add(EventFields.flagFirst, fieldKeyHigh, first, (char) fieldKeyLow)
                .add(EventFields.flagSecond, fieldKeyHigh, second, (char) fieldKeyLow).build();
        logEvent(EventFields.twoFlagsEvent, logKey, pairs);
    }

    /**
     * This and the next three methods log an event carrying only the session number and duration.
     * Each uses its own pair of XOR constants for the builder and for logEvent.
     */
    public void logActivated(long key) {
        logEvent(EventFields.activatedEvent, key ^ 0x32b99a37b8e9L, createEventBuilder(key ^ 0x276c7a6f5124L).build());
    }

    public void logDeactivated(long key) {
        logEvent(EventFields.deactivatedEvent, key ^ 0x4ed8797e041eL, createEventBuilder(key ^ 0x5b0d9926edd3L).build());
    }

    public void logRefreshed(long key) {
        logEvent(EventFields.refreshedEvent, key ^ 0x3e25de9bd09cL, createEventBuilder(key ^ 0x2bf03ec33951L).build());
    }

    public void logSummary(long key) {
        logEvent(EventFields.summaryEvent, key ^ 0x2c01f8a4133bL, createEventBuilder(key ^ 0x39d418fcfaf6L).build());
    }

    /**
     * Calls logSetFlags with a null set, so the event carries only the two booleans and the common
     * fields. The key is split here because logSetFlags rejoins it from high and low parts.
     */
    public void clearQueueFlag(boolean primary, long key, boolean secondary) {
        long derivedKey = key ^ 0x636d7d7cb77dL;
        logSetFlags(primary, secondary, null, derivedKey >>> 16, (char) (int) (derivedKey << 48 >>> 48));
    }

    /**
     * Logs the two booleans and, when a set is given, four extra booleans, one for each
     * SessionListener constant the set is asked about. When EventFields.stack() returns non-null,
     * the method returns after building the pairs and logs nothing.
     */
    public void logSetFlags(boolean primary, boolean secondary, @Nullable Set set, long keyHigh, char keyLow) {
        try {
            // Rejoins the split key. For example, a high part of 0x1 and a low part of 0x2345 give
            // 0x1 << 16 | 0x2345 = 0x12345. Because the high part came from an unsigned right
            // shift by 16, no bits are lost in the round trip.
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long builderKey = key ^ 0x1f5c164147eeL;
            long fieldKey = key ^ 0x2ddce1a659f9L;
            long fieldKeyHigh = fieldKey >>> 16;
            int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
            long logKey = key ^ 0xa89f619ae23L;
            Session[] stack = EventFields.stack();
            EventBuilder builder = createEventBuilder(builderKey).add(EventFields.setPrimary, fieldKeyHigh, primary, (char) fieldKeyLow)
                    .add(EventFields.setSecondary, fieldKeyHigh, secondary, (char) fieldKeyLow);
            if (stack != null) {
                return;
            }
            // A null set leaves out all four contains fields rather than logging them as false.
            if (set != null) {
                // each membership check on the set is resolved reflectively
                EventField firstField = EventFields.containsFirst;
                Object[] firstArgs = ReflectionHelper.wrapArgs(SessionListener.PRIMARY);
                Method firstMethod = ReflectionHelper.resolveMethod(3590623337313781296L, key);
                boolean hasFirst;
                try {
                    // The reflective result is unboxed to boolean, so a null return from the
                    // invoked method would fail here with a NullPointerException, which
                    // sneakyThrow passes on.
                    hasFirst = (Boolean) firstMethod.invoke(set, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                builder.add(firstField, fieldKeyHigh, hasFirst, (char) fieldKeyLow);
                EventField secondField = EventFields.containsSecond;
                Object[] secondArgs = ReflectionHelper.wrapArgs(SessionListener.SECONDARY);
                Method secondMethod = ReflectionHelper.resolveMethod(3590623337313781296L, key);
                boolean hasSecond;
                try {
                    hasSecond = (Boolean) secondMethod.invoke(set, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                builder.add(secondField, fieldKeyHigh, hasSecond, (char) fieldKeyLow);
                EventField thirdField = EventFields.containsThird;
                Object[] thirdArgs = ReflectionHelper.wrapArgs(SessionListener.TERTIARY);
                Method thirdMethod = ReflectionHelper.resolveMethod(3590623337313781296L, key);
                boolean hasThird;
                try {
                    hasThird = (Boolean) thirdMethod.invoke(set, thirdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                builder.add(thirdField, fieldKeyHigh, hasThird, (char) fieldKeyLow);
                EventField fourthField = EventFields.containsFourth;
                Object[] fourthArgs = ReflectionHelper.wrapArgs(SessionListener.QUATERNARY);
                Method fourthMethod = ReflectionHelper.resolveMethod(3590623337313781296L, key);
                boolean hasFourth;
                try {
                    hasFourth = (Boolean) fourthMethod.invoke(set, fourthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                builder.add(fourthField, fieldKeyHigh, hasFourth, (char) fieldKeyLow);
            }
            logEvent(EventFields.setFlagsEvent, logKey, builder.build());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the key already split into high and char parts and rejoins it before deriving the
     * three per-call keys. It records a single flag in the same field that logThreeFlags uses
     * first.
     */
    public void logFlagChar(boolean flag, long keyHigh, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long builderKey = key ^ 0x26da0c5ddb53L;
        long fieldKey = key ^ 0x145afbbac544L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x330fec05329eL;
        List pairs = createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, flag, (char) fieldKeyLow).build();
        logEvent(EventFields.charFlagEvent, logKey, pairs);
    }

    /**
     * Adds the product and the target to the common fields. A null target is passed straight to
     * EventBuilder.add.
     */
    public void logRecord(@NotNull Product product, @Nullable long key, @Nullable LoginDialogEvent target) {
        long builderKey = key ^ 0x4949389f79b6L;
        long fieldKey = key ^ 0x7bc9cf7867a1L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x5c9cd8c7907bL;
        logEvent(EventFields.recordEvent, logKey, createEventBuilder(builderKey).add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow)
                .add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow).build());
    }

    public void logRecordOnly(@NotNull Product product, long key) {
        long builderKey = key ^ 0x2929a805da35L;
        long fieldKey = key ^ 0x1ba95fe2c422L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x3cfc485d33f8L;
        logEvent(EventFields.recordOnlyEvent, logKey, createEventBuilder(builderKey).add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow).build());
    }

    /**
     * Same fields as logRecord, but under a different event id and with the key passed as a split
     * high/char pair.
     */
    public void logRecordWithCode(@NotNull long keyHigh, @Nullable char keyLow, @NotNull Product product, @Nullable LoginDialogEvent target) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long builderKey = key ^ 0x650aee3472aL;
        long fieldKey = key ^ 0x34d05904593dL;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x13854ebbaee7L;
        logEvent(EventFields.recordCodedEvent, logKey, createEventBuilder(builderKey).add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow)
                .add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow).build());
    }

    /**
     * Adds the input event, target and product in that order after the common fields. The key
     * comes split and is rejoined first.
     */
    public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable long keyHigh, @NotNull char keyLow, @Nullable LoginDialogEvent target, @NotNull Product product) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long builderKey = key ^ 0x509a7f5a2d23L;
        long fieldKey = key ^ 0x621a88bd3334L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x454f9f02c4eeL;
        logEvent(EventFields.inputEvent, logKey, createEventBuilder(builderKey).add(EventFields.inputEventField, fieldKeyHigh, inputEvent, (char) fieldKeyLow)
                .add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow)
                .add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow).build());
    }

    /**
     * Closes the current session when EventFields.stack() is null and a session exists. With a
     * null stack and no session it returns without effect.
     */
    public void closeSession() {
        Session[] stack = EventFields.stack();
        ActiveSession session = activeSession;
        if (stack == null) {
            if (session == null) {
                return;
            }
            session = activeSession;
        }
        session.close();
    }

    /**
     * Installs a new ActiveSession built from the same arguments before logging the start event.
     * The logged pairs hold the target, text, input event and product after the common fields.
     */
    public void startSession(@NotNull Product product, @Nullable long keyHigh, @Nullable LoginDialogEvent target, @Nullable String text, char keyLow,
            @Nullable FusInputEvent inputEvent) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long builderKey = key ^ 0x1d249ee7c9f7L;
        long fieldKey = key ^ 0x2fa46900d7e0L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x8f17ebf203aL;
        EventFields.stack();
        activeSession = new ActiveSession(this, product, target, text, inputEvent);
        List pairs = createEventBuilder(builderKey).add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow)
                .add(EventFields.stringField, fieldKeyHigh, text, (char) fieldKeyLow)
                .add(EventFields.inputEventField, fieldKeyHigh, inputEvent, (char) fieldKeyLow)
                .add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow).build();
        logEvent(EventFields.startSessionEvent, logKey, pairs);
        // When Session.isActive() is true, this stores a five-element array through
        // EventFields.setStack. The other methods here branch on whether EventFields.stack() is
        // null.
        if (Session.isActive()) {
            EventFields.setStack(new Session[5]);
        }
    }

    /**
     * Forwards the flag and the split derived key to ActiveSession.end only when
     * EventFields.stack() is null and a session is present.
     */
    public void endSession(boolean flag, long key) {
        long derivedKey = key ^ 0x432df48d25dbL;
        long keyHigh = derivedKey >>> 16;
        int keyLow = (int) (derivedKey << 48 >>> 48);
        Session[] stack = EventFields.stack();
        if (stack == null) {
            if (activeSession != null) {
                activeSession.end(keyHigh, flag, (char) keyLow);
            }
        }
        // Cleared in every case, so a later closeSession with a null stack returns early, and
        // startSession is needed before sessions are used again.
        activeSession = null;
    }

    /**
     * This and the next two methods follow the same pattern as closeSession. With a null stack
     * they forward to the pending queue only if one exists, and otherwise return quietly.
     */
    public void stopQueue() {
        Session[] stack = EventFields.stack();
        EventQueue queue = pendingQueue;
        if (stack == null) {
            if (queue == null) {
                return;
            }
            queue = pendingQueue;
        }
        queue.stop();
    }

    /**
     * Passes the caller's flag straight to EventQueue.flush.
     */
    public void flushQueueWithFlag(boolean flag) {
        Session[] stack = EventFields.stack();
        EventQueue queue = pendingQueue;
        if (stack == null) {
            if (queue == null) {
                return;
            }
            queue = pendingQueue;
        }
        queue.flush(flag);
    }

    public void pauseQueue() {
        Session[] stack = EventFields.stack();
        EventQueue queue = pendingQueue;
        if (stack == null) {
            if (queue == null) {
                return;
            }
            queue = pendingQueue;
        }
        queue.pause();
    }

    /**
     * Replaces any existing queue with a new one that holds a reference back to this logger.
     */
    public void startQueue() {
        pendingQueue = new EventQueue(this);
    }

    /**
     * Forwards to EventQueue.clear with the split derived key only when the stack is null and a
     * queue exists. In every case it drops the queue reference, so the stop, flush and pause calls
     * then do nothing until startQueue runs again.
     */
    public void clearQueue(boolean flag, long key) {
        long derivedKey = key ^ 0x6b1b36560dc7L;
        long keyHigh = derivedKey >>> 16;
        int keyLow = (int) (derivedKey << 48 >>> 48);
        Session[] stack = EventFields.stack();
        if (stack == null) {
            if (pendingQueue != null) {
                pendingQueue.clear(keyHigh, (char) keyLow, flag);
            }
        }
        pendingQueue = null;
    }

    /**
     * Logs the flag, product, license type and event in that order after the common fields, all
     * added with the same split field key.
     */
    public void logDetailed(boolean flag, @NotNull long key, @NotNull Product product, @NotNull @Nullable LicenseType licenseType, @Nullable Event event) {
        long builderKey = key ^ 0x3297af728f0aL;
        long fieldKey = key ^ 0x175895911dL;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x27424f2a66c7L;
        logEvent(EventFields.detailedEvent, logKey,
                createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, flag, (char) fieldKeyLow)
                        .add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow)
                        .add(EventFields.licenseField, fieldKeyHigh, licenseType, (char) fieldKeyLow)
                        .add(EventFields.eventField, fieldKeyHigh, event, (char) fieldKeyLow).build());
    }

    public void logWithRecord(long key, @NotNull boolean flag, @NotNull Product product) {
        long builderKey = key ^ 0x2c45c7c54be5L;
        long fieldKey = key ^ 0x1ec5302255f2L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x3990279da228L;
        logEvent(EventFields.recordWithEvent, logKey, createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, flag, (char) fieldKeyLow)
                .add(EventFields.productField, fieldKeyHigh, product, (char) fieldKeyLow).build());
    }

    /**
     * Logs the flag and license type after the common fields. It builds the pairs into a local
     * builder before logging, with no other step in between.
     */
    public void logQueueState(boolean flag, LicenseType licenseType, long key) {
        long builderKey = key ^ 0x14221da0af56L;
        long fieldKey = key ^ 0x26a2ea47b141L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x1f7fdf8469bL;
        EventBuilder builder = createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, flag, (char) fieldKeyLow)
                .add(EventFields.licenseField, fieldKeyHigh, licenseType, (char) fieldKeyLow);
        logEvent(EventFields.queueStateEvent, logKey, builder.build());
    }

    /**
     * Same as logQueueState, with the target added as a third field and logged under its own event
     * id.
     */
    public void logQueueRecord(boolean flag, LicenseType licenseType, @Nullable long key, @Nullable LoginDialogEvent target) {
        long builderKey = key ^ 0x7144d617e6d3L;
        long fieldKey = key ^ 0x43c421f0f8c4L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x6491364f0f1eL;
        EventBuilder builder = createEventBuilder(builderKey).add(EventFields.flagPrimary, fieldKeyHigh, flag, (char) fieldKeyLow)
                .add(EventFields.licenseField, fieldKeyHigh, licenseType, (char) fieldKeyLow)
                .add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow);
        logEvent(EventFields.queueRecordEvent, logKey, builder.build());
    }

    /**
     * Carries only the common fields under the start-queue event id. It does not create or touch
     * pendingQueue; startQueue does that.
     */
    public void logStartQueue(long key) {
        logEvent(EventFields.startQueueEvent, key ^ 0x77dc57f0d159L, createEventBuilder(key ^ 0x6209b7a83894L).build());
    }

    /**
     * Splits the field key inline instead of through locals. The target may be null and is added
     * as given.
     */
    public void logTarget(@Nullable LoginDialogEvent target, long key) {
        long builderKey = key ^ 0x1ebb27d576f3L;
        long fieldKey = key ^ 0x2c3bd03268e4L;
        logEvent(EventFields.targetEvent, key ^ 0xb6ec78d9f3eL,
                createEventBuilder(builderKey).add(EventFields.targetField, fieldKey >>> 16, target, (char) (int) (fieldKey << 48 >>> 48)).build());
    }

    /**
     * Rejoins the split key and logs only the common fields.
     */
    public void logLongState(long keyHigh, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        logEvent(EventFields.longStateEvent, key ^ 0x3374e6e8b38L, createEventBuilder(key ^ 0x16e2ae3662f5L).build());
    }

    public void logReset(long key) {
        logEvent(EventFields.resetEvent, key ^ 0x7c0e991dbe37L, createEventBuilder(key ^ 0x69db794557faL).build());
    }

    public void logCancelled(long key) {
        logEvent(EventFields.cancelledEvent, key ^ 0x6d11b2a690c1L, createEventBuilder(key ^ 0x78c452fe790cL).build());
    }

    /**
     * Like logLongState: the split key is rejoined and only the common fields are logged, under
     * the dismissed event id.
     */
    public void logDismissed(long keyHigh, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        logEvent(EventFields.dismissedEvent, key ^ 0xa577ad1044L, createEventBuilder(key ^ 0x157097f5f989L).build());
    }

    /**
     * Adds the single detail value after the common fields.
     */
    public void logDetail(Detail detail, long key) {
        long builderKey = key ^ 0x5810a753b32eL;
        long fieldKey = key ^ 0x6a9050b4ad39L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x4dc5470b5ae3L;
        List pairs = createEventBuilder(builderKey).add(EventFields.detailField, fieldKeyHigh, detail, (char) fieldKeyLow).build();
        logEvent(EventFields.detailLoggedEvent, logKey, pairs);
    }

    /**
     * Rejoins the split key and logs the target alone after the common fields, under its own event
     * id.
     */
    public void logCodedRecord(@Nullable LoginDialogEvent target, long keyHigh, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long builderKey = key ^ 0x35843f318b15L;
        long fieldKey = key ^ 0x704c8d69502L;
        long fieldKeyHigh = fieldKey >>> 16;
        int fieldKeyLow = (int) (fieldKey << 48 >>> 48);
        long logKey = key ^ 0x2051df6962d8L;
        List pairs = createEventBuilder(builderKey).add(EventFields.targetField, fieldKeyHigh, target, (char) fieldKeyLow).build();
        logEvent(EventFields.codedEvent, logKey, pairs);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
