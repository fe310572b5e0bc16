/*
 * Builds, through keyed calls on the base class, a small state graph for one item. An effective
 * state is chosen between override and primary slots, a result is resolved from the item, a queued
 * entry exposes a runnable action that moves it into the result, and a description is derived from
 * the item. Several paths branch on whether NotificationTarget.marker() returns null. Every key
 * passed to the base class is derived by XOR from a caller's key and often split into a high part
 * and a 16-bit low part.
 */
package com.r.R.w.r.licensing;

import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.app.client.core.Session;
import com.plugin.core.common.statistics.Event;
import com.r.R.w.formatting.AuthContext;
import com.app.client.core.formatting.RecordItem;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.license.Entry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Gateway extends BaseGateway {
   @NotNull
   protected final Session session;
   protected final RecordItem target;
   // Set when the effective state was taken from the override slot.
   private boolean pending;

   protected Gateway(@NotNull Session session, @NotNull Item item, @NotNull RecordItem target, @NotNull AuthContext context, long key) {
      super(context);
      // Every call into the base class takes its own key, derived from the one passed in.
      long registerKey = key ^ 0x2d142404c2a9L;
      // The shift keeps all but the low 16 bits, and the next line keeps only those 16 bits, which
      // are later passed as a char; for example 0x12345 splits into high 0x1 and low 0x2345.
      long registerHigh = registerKey >>> 16;
      int registerLow = (int) (registerKey << 48 >>> 48);
      long storeKey = key ^ 0x6534ea5ee8b9L;
      long combineKey = key ^ 0x6657c3851addL;
      long listenKey = key ^ 0x5d79f36e0cfL;
      long listenHigh = listenKey >>> 16;
      int listenLow = (int) (listenKey << 48 >>> 48);
      long linkKey = key ^ 0x5bb857b56166L;
      long linkHigh = linkKey >>> 16;
      int linkLow = (int) (linkKey << 48 >>> 48);
      this.session = session;
      this.target = target;
      // Both slots start empty, so the effective state starts as null until one of them is filled.
      this.register(Keys.OVERRIDE, registerHigh, (State) null, (char) registerLow);
      this.register(Keys.PRIMARY, registerHigh, (State) null, (char) registerLow);
      this.store(Keys.DETAIL, null, storeKey);
      // With a null marker the override is always taken. Otherwise a non-null override wins over
      // the primary, and pending records which slot supplied the value so the listener below can
      // clear the right one.
      this.combine(Keys.EFFECTIVE, Keys.PRIMARY, Keys.OVERRIDE, combineKey, (BiFunction<State, State, State>) (primary, override) -> {
         if (NotificationTarget.marker() == null) {
            return override;
         }
         if (override != null) {
            this.pending = true;
            return override;
         }
         this.pending = false;
         return primary;
      });
      // Only a null effective state acts: it re-registers null into the slot that last supplied
      // the value, as recorded in pending.
      this.listen(Keys.EFFECTIVE, listenHigh, (Consumer<State>) state -> {
         long resetKey = 0x1bd08b7689c6L ^ 0x371c834cebc2L;
         long resetHigh = resetKey >>> 16;
         int resetLow = (int) (resetKey << 48 >>> 48);
         if (state != null) {
            return;
         }
         NotificationTarget slot = this.pending ? Keys.OVERRIDE : Keys.PRIMARY;
         this.register(slot, resetHigh, (State) null, (char) resetLow);
      }, (char) listenLow);
      // The result is recomputed from the item through open whenever the item changes.
      this.link(linkHigh, Keys.RESULT, (char) linkLow, Keys.ITEM, (Function<Item, Result>) this::open);
      this.store(Keys.QUEUED_ENTRY, null, storeKey);
      // Once a result holds a value, the queued entry is cleared. With a non-null marker a pending
      // result is ignored and its value is used; with a null marker any non-null result counts.
      this.listen(Keys.RESULT, listenHigh, (Consumer<Result>) result -> {
         long clearKey = 0x25e6e047ddd4L ^ 0x410a262795c0L;
         String flag = NotificationTarget.marker();
         Object value = result;
         if (flag != null) {
            if (result.isPending()) {
               return;
            }
            value = result.value();
         }
         if (value != null) {
            this.store(Keys.QUEUED_ENTRY, null, clearKey);
         }
      }, (char) listenLow);
      // The action exists only while an entry is queued, and running it calls emit.
      this.link(linkHigh, Keys.ACTION, (char) linkLow, Keys.QUEUED_ENTRY, (Function<Entry, Runnable>) entry -> entry != null ? (() -> {
         long emitKey = 0x59f9dcadcafL ^ 0x3dd92eda7fe2L;
         this.emit(emitKey >>> 16, (char) (int) (emitKey << 48 >>> 48));
      }) : null);
      // The item is stored after every link and listener is in place, so they all see this first
      // value.
      this.store(Keys.ITEM, item, storeKey);
      this.link(linkHigh, Keys.DESCRIPTION, (char) linkLow, Keys.ITEM, (Function<Item, String>) value -> describe(value, target));
   }

   /**
    * Wraps the entry resolved for the item, which may be null, in a result.
    */
   protected final Result<Entry> open(@NotNull Item item) {
      long key = 0x1387e1d5a5e0L ^ 0x55e0f7d317aeL;
      return Results.of(invoke(key, item, this.target));
   }

   @Nullable
   public static Entry invoke(@NotNull long key, @NotNull Item item, @NotNull RecordItem target) {
      try {
         String flag = NotificationTarget.marker();
         Object result = target;
         // With a null marker no calls are made and the target itself is cast and returned.
         if (flag != null) {
            // Three chained calls resolved at run time from the key.
            Object[] sourceArgs = ReflectionHelper.args(target.entriesFor(item));
            // Each method is looked up from a constant and the caller's key, and each call's
            // return value becomes the receiver of the next. The middle call gets a function
            // mapping each EntryInfo to its entry.
            Method sourceMethod = ReflectionHelper.method(-5615266737770442860L, key);
            Object source;
            try {
               source = sourceMethod.invoke(null, sourceArgs);
            } catch (InvocationTargetException e) {
               // Unwrapping the reflective wrapper lets the outer catch rethrow the callee's own
               // exception.
               throw e.getTargetException();
            }
            Object[] mapArgs = ReflectionHelper.args((Function<EntryInfo, Entry>) info -> info.getEntry());
            Method mapMethod = ReflectionHelper.method(-5615010482264146394L, key);
            Object mapped;
            try {
               mapped = mapMethod.invoke(source, mapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] finishArgs = ReflectionHelper.args(null);
            Method finishMethod = ReflectionHelper.method(-5610168337076637678L, key);
            try {
               result = finishMethod.invoke(mapped, finishArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         return (Entry) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   protected static String describe(Item item, @NotNull RecordItem target) {
      return target.describe(item);
   }

   private void emit(long key, char low) {
      // Rebuilds the full key from its parts; high 0x1 with low 0x2345 gives 0x12345.
      long fullKey = key << 16 | (long) low << 48 >>> 48;
      long lookupKey = fullKey ^ 0x2809b43c4db7L;
      long lookupHigh = lookupKey >>> 16;
      int lookupLow = (int) (lookupKey << 48 >>> 48);
      long storeKey = fullKey ^ 0x5caa7570eb59L;
      // Moves the queued entry into the result and then empties the queue, which turns the action
      // link back to null.
      this.store(Keys.RESULT, Results.of((Entry) this.lookup(lookupHigh, (char) lookupLow, Keys.QUEUED_ENTRY)), storeKey);
      this.store(Keys.QUEUED_ENTRY, null, storeKey);
   }

   boolean matchesTarget(long key, char low) {
      long lookupKey = (key << 16 | (long) low << 48 >>> 48) ^ 0x156e835d3748L;
      // Compares the stored item with the target's current item using equals.
      return ((Item) this.lookup(lookupKey >>> 16, (char) (int) (lookupKey << 48 >>> 48), Keys.ITEM)).equals(this.target.currentItem());
   }

   public boolean isReady(long key) {
      long matchKey = key ^ 0x15795d76c396L;
      long matchHigh = matchKey >>> 16;
      int matchLow = (int) (matchKey << 48 >>> 48);
      String flag = NotificationTarget.marker();
      boolean ready = this.matchesTarget(matchHigh, (char) matchLow);
      if (flag == null) {
         return ready;
      }
      // With a non-null marker the session must also be active.
      return ready && this.session.isActive();
   }

   void dispatch(@NotNull long key, @NotNull Event event) {
      long matchKey = key ^ 0x2cb714b9ba6eL;
      long matchHigh = matchKey >>> 16;
      int matchLow = (int) (matchKey << 48 >>> 48);
      long storeKey = key ^ 0x4d7a56a82bc8L;
      String flag = NotificationTarget.marker();
      // With a null marker the event is always stored; otherwise only when the stored item is the
      // target's current item.
      if (flag != null && !this.matchesTarget(matchHigh, (char) matchLow)) {
         return;
      }
      this.store(Keys.EVENT, event, storeKey);
   }

   // Throws a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the throwable escapes unchanged. The declared return type
      // lets callers write throw rethrow(...) to satisfy the compiler.
      throw (T) thrown;
   }
}
