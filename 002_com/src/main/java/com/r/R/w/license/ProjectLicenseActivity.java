/*
 * Runs a license check for a product tied to a project that may still be opening, then either
 * finishes quietly or shows a license dialog on the UI thread. handleEvent is the entry point: it
 * processes the incoming event, builds one Entry per licensed project, evaluates them through a
 * fresh StateManager, and picks a branch from the resulting LicenseState. Work that needs the
 * project waits on projectFuture through ProductCacheService.runLater, and UI work goes through
 * Application.invokeLater. Results reach callers through two callbacks: onFinished gets the accept
 * or reject outcome, and onLicensingFacade gets a facade produced by launch. reset marks the
 * activity inactive and persists its state before the base class resets. Strings come from a table
 * unpacked in the static initializer and decoded lazily, and some calls are resolved reflectively
 * through ReflectiveCalls.
 */
package com.r.R.w.license;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import com.plugin.common.data.LicenseRecord;
import com.account.core.model.Descriptor;
import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.plugin.core.licensing.LicenseInfo;
import com.plugin.core.licensing.MessageFormatter;
import com.plugin.core.licensing.model.LicenseProjectFactory;
import com.plugin.core.licensing.model.LicenseProjectHandler;
import com.plugin.core.licensing.model.LicensedProject;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseAdapter;
import com.r.R.w.formatting.LicenseMode;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds what one license check needs: the root item, the product name, the licensed projects, a
 * token, the license file, and the two callbacks that report back to the opening project.
 */
public class ProjectLicenseActivity extends BaseLicenseActivity {
   final String name;
   final Date date;
   private final int index;
   private final String productName;
   private final Collection<LicensedProject> projects;
   /**
    * The project being opened; it may not be ready yet, so each use either waits through
    * ProductCacheService.runLater or polls with a short timeout.
    */
   private final Future<? extends Project> projectFuture;
   private final LicenseInfo licenseInfo;
   private final String token;
   private final BiConsumer<? super Project, Boolean> onFinished;
   private final BiConsumer<? super Project, ? super LicensingFacade> onLicensingFacade;
   @NotNull
   private File licenseFile;
   /**
    * Starts true, is read by isActive and is cleared by reset; volatile so a reset on one thread
    * is seen by checks running on another.
    */
   private volatile boolean active = true;
   /**
    * Built once in the static initializer from a decoded table entry followed by the default
    * item's text.
    */
   final static String tag;
   private final Item rootItem;
   /**
    * Raw table entries filled by the static initializer; decode reads them by index.
    */
   private static final String[] encodedStrings;
   /**
    * Lazily filled cache parallel to encodedStrings; a null slot means that entry has not been
    * decoded yet.
    */
   private static final String[] decodedStrings;

   static {
      // Unpacks the encoded string table; each chunk is prefixed by its length.
      String[] strings = new String[14];
      // count is the next free slot in strings; each decoded chunk takes one slot.
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk length comes from this constant; after that, the character that follows
      // each chunk gives the length of the next one.
      char chunkLength = '\u001a';
      int xorKey = 27;
      // Starts at -1 because the loop increments it before the first substring, so the first chunk
      // begins at offset 0.
      int position = -1;
      // The loop runs over two packed strings in turn; this flag records that the second one has
      // started, so running out of it ends the loop.
      boolean lastPart = false;
      while (true) {
         position++;
         // Takes the next chunkLength characters as one table entry.
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int charIndex = 0;
         do {
            int mask;
            // The XOR mask cycles through seven values by character position within the chunk,
            // combined with the per-string xorKey.
            switch (charIndex % 7) {
               case 0: mask = 85; break;
               case 1: mask = 20; break;
               case 2: mask = 83; break;
               case 3: mask = 121; break;
               case 4: mask = 19; break;
               case 5: mask = 20; break;
               default: mask = 69; break;
            }
            chars[charIndex] = (char) (chars[charIndex] ^ (xorKey ^ mask));
            charIndex++;
         } while (charIndex < chars.length);
         // Entries are interned so equal strings share one instance.
         strings[count++] = new String(chars).intern();
         // Skips past the chunk; if data remains, the character at the new position is the next
         // chunk's length, and the increment at the top of the loop steps over that length
         // character.
         if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }
         if (lastPart) {
            break;
         }
         // Switches to the second packed string, with its own starting chunk length and XOR key.
         lastPart = true;
         packed = "";
         packedLength = packed.length();
         chunkLength = '\u0019';
         xorKey = 92;
         position = -1;
      }
      // Decoding happens later in decode, one entry at a time; decodedStrings starts all null with
      // the same 14 slots.
      encodedStrings = strings;
      decodedStrings = new String[14];
      String suffix = Item.DEFAULT.asText();
      // Must run after both tables are assigned, because decode reads encodedStrings and writes
      // into decodedStrings.
      tag = decode(-687593220 - -31884, -687593220 - -(char) -21302, (int) 28862867786791L) + suffix + "";
   }

   /**
    * Stores the inputs and derives the projects collection and license info; nothing is evaluated
    * until handleEvent runs.
    */
   public ProjectLicenseActivity(Item rootItem,
                                 Date date,
                                 int index,
                                 String productName,
                                 String name,
                                 Collection<LicensedProject> projects,
                                 String token,
                                 Future<? extends Project> projectFuture,
                                 BiConsumer<? super Project, Boolean> onFinished,
                                 BiConsumer<? super Project, ? super LicensingFacade> onLicensingFacade,
                                 @NotNull File licenseFile) {
      super(new LicenseRequest2(productName, rootItem));
      this.rootItem = rootItem;
      // A null date falls back to the time of construction, so later code can rely on date being
      // non-null.
      this.date = date != null ? date : new Date();
      this.index = index;
      this.productName = productName;
      this.name = name;
      this.token = token;
      // The given collection is passed through a reflectively resolved static method (null target)
      // and its result is stored instead of the argument.
      this.projects = (Collection<LicensedProject>) invokeHidden(4051404949977252733L, 5436428466299L, null,
                                                                 ReflectiveCalls.args(projects));
      this.projectFuture = projectFuture;
      // License info wraps a LicenseProjectFactory built from a key derived by XOR and the root
      // item's code.
      licenseInfo = new LicenseAdapter(new LicenseProjectFactory(5436428466299L ^ 0x2fd5d3317545L, rootItem.getCode()));
      this.onFinished = onFinished;
      this.onLicensingFacade = onLicensingFacade;
      this.licenseFile = licenseFile;
   }

   @Override
   protected boolean isActive() {
      return active;
   }

   @Override
   public LicenseInfo getLicenseInfo() {
      return licenseInfo;
   }

   @Override
   @NotNull
   protected Descriptor createDescriptor() {
      // Passes this activity twice, in two roles, and passes the index both as a number and as its
      // decimal string.
      return new CacheWorker(this, rootItem, index, String.valueOf(index), token, this, licenseFile);
   }

   @Override
   @NotNull
   protected Delegate createDelegate(Item psiElement,
                                     @NotNull Callback callback,
                                     @NotNull LicenseMode licenseMode,
                                     LicenseEvent extEvent,
                                     @Nullable String licensed) {
      // Each delegate is a LicenseSession bound to this activity and the product name; the other
      // arguments are forwarded unchanged.
      return new LicenseSession(this, productName, psiElement, callback, licenseMode, extEvent, licensed);
   }

   @Override
   public void handleEvent(@NotNull LicenseEvent event) {
      // A fresh StateManager is made for every event, so state from an earlier event is not
      // reused.
      stateManager = new StateManager(this, getRootDescriptor());
      // The evaluation is in finally, so it runs even when event.process throws; the exception
      // then still propagates after the branch below has been scheduled.
      try {
         event.process();
      } finally {
         // The Iterable is lazy: each call to iterator() fetches the projects again through a
         // hidden call and maps each LicensedProject to a new Entry with its own handler, so
         // evaluate may iterate more than once and gets fresh entries each time.
         LicenseState state = evaluate((Iterable<Entry>) () -> {
            Object source = invokeHidden(3620525840910123579L, 81998831890957L, projects, ReflectiveCalls.noArgs());
            return (Iterator<Entry>) invokeHidden(3624385385334201368L, 81998831890957L, null, ReflectiveCalls.args(
               source,
               (Function<LicensedProject, Entry>) project -> new Entry(
                  this, project,
                  new LicenseProjectHandler(project, token, 0xeb627dd46d4L ^ 0x23149fdade6aL, licenseFile))));
         });
         // The elements are later cast to Entry, so loadEntries must return Entry objects or the
         // cast in the dialog branch fails.
         Collection<?> results = loadEntries(true, null);
         entriesLoaded = true;
         LicenseRecord license = stateManager.getLicense();
         // The schedule is only set when the state is LICENSED and the state manager actually
         // holds a license record.
         if (state == LicenseState.LICENSED && license != null) {
            LicenseScheduler.schedule(stateManager.getSource(), license, new Date());
         }
         // Usable state with nothing left in results counts as success: DONE is sent at once and
         // the follow-up waits for the project.
         if (state.isUsable() && results.isEmpty()) {
            dispatch(LicenseEvent.DONE);
            ProductCacheService.runLater(projectFuture, application -> {
               try {
                  long key = 13620234456463L ^ 0x5c985b9d1d91L;
                  // The long key is split in two: key >>> 16 keeps its upper 48 bits, and (char)
                  // (key << 48 >>> 48) keeps its lowest 16 bits as a char.
                  if (checkLicense(key >>> 16, (char) (key << 48 >>> 48)) && getOptions().isEnabled() &&
                      ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond()) {
                     ModalityState state1 = ModalityState.nonModal();
                     // Refresh only runs when all three checks pass, and it is queued non-modally
                     // so it waits for open modal dialogs to close.
                     application.invokeLater(() -> refresh(true), state1);
                  }
               } finally {
                  // launch runs in finally, so the facade is produced whether or not the checks
                  // above pass or throw.
                  launch();
               }
            });
         } else {
            // The recheck delay is clamped to between 5 seconds and 15 minutes: a getDelay of 2000
            // ms becomes 5000 ms, and 20 minutes (1,200,000 ms) becomes 900,000 ms.
            LicenseScheduler.scheduleRecheck(Math.min(Math.max(5000L, getDelay()), 15 * 60 * 1000L), this);
            ProductCacheService.runLater(projectFuture, application -> {
               // A blocked state only notifies the application; no dialog is shown and DONE is not
               // sent.
               if (state == LicenseState.BLOCKED) {
                  notifyApplication(application);
                  return;
               }
               // When shouldRun accepts the state and results, the check ends with DONE instead of
               // a dialog.
               if (shouldRun(state, results)) {
                  dispatch(LicenseEvent.DONE);
                  return;
               }
               Item current = null;
               // Only a valid server license in a usable state picks an item to focus; otherwise
               // current stays null and the dialog opens with no item selected.
               if (state.isUsable() && license instanceof ServerLicense &&
                   ((ServerLicense) license).isValid()) {
                  // Picks the first entry that has no result yet, meaning the first item still
                  // needing a license.
                  for (Object result : results) {
                     Entry entry = (Entry) result;
                     if (entry.getResult() != null) continue;
                     current = entry.getItem();
                     break;
                  }
               }
               // TRIAL and TRIAL_EXPIRED get their own dialog modes; every other state, BLOCKED
               // excepted since it returned above, opens license management.
               LicenseMode licenseMode =
                  state == LicenseState.TRIAL ? LicenseMode.Trial :
                                                state == LicenseState.TRIAL_EXPIRED ? LicenseMode.TrialExpired :
                                                                                      LicenseMode.ManageLicenses;
               long key = 98409244112787L ^ 0x97bdea8278dL;
               // Extra message data is attached only when the state is not usable and checkLicense
               // passes for the split key; otherwise null is passed.
               com.jetbrains.w.w.C certData = !state.isUsable() && checkLicense(key >>> 16, (char) (key << 48 >>> 48)) ?
                                              new com.jetbrains.w.w.C<>(null, MessageFormatter.format(
                                                 decode(1341501450 + (char) -20941, 1341501450 + 26874,
                                                        (int) 98409244112787L), productName)) :
                                              null;
               // The dialog is always given Callback.LICENSE, whatever mode was chosen.
               showLicenseDialog(application, current, Callback.LICENSE, licenseMode, certData);
            });
         }
      }
   }

   @Override
   protected final void onRejected() {
      // Reports rejection to onFinished as false; onAccepted reports true through the same path.
      runOnUi(false);
   }

   @Override
   protected final void onAccepted() {
      runOnUi(true);
   }

   /**
    * Reports the outcome only if the project is already available; it never blocks for long, and
    * every failure is swallowed, so the callback may simply not fire.
    */
   private void runOnUi(boolean contains) {
      try {
         // Waits at most 10 ms; a project still opening makes get throw a timeout, which the catch
         // below drops.
         Project p = projectFuture.get(10, TimeUnit.MILLISECONDS);
         if (p == null) return;
         if (p.isDisposed()) return;
         Application application = ApplicationManager.getApplication();
         if (application == null) return;
         application.invokeLater(
            () -> {
               // Disposal is checked again on the UI thread because the project can be disposed
               // between scheduling and running.
               if (!p.isDisposed()) onFinished.accept(p, contains);
            }, ModalityState.nonModal());
      } catch (Throwable e) {
         /* NOP */
      }
   }

   @Override
   @NotNull
   public Deferred<?> launch() {
      Deferred<?> result = super.launch();
      // If the project is not ready or was cancelled, the base result is returned untouched and
      // onLicensingFacade is never called for it.
      return !projectFuture.isDone() || projectFuture.isCancelled() ?
             result :
             com.plugin.core.licensing.DeferredSupport.transform(135583393834052L ^ 0x81d1de0a24L, GlobalScope.INSTANCE, result,
                           o -> {
                              if (o instanceof LicensingFacade) {
                                 try {
                                    // get does not block here, since the future was done when
                                    // launch checked it; if it completed with an error, the
                                    // exception is swallowed.
                                    Project p = projectFuture.get();
                                    Application application = ApplicationManager.getApplication();
                                    application.invokeLater(
                                       () -> onLicensingFacade.accept(p, (LicensingFacade) o),
                                       ModalityState.any());
                                 } catch (Throwable it) {
                                    /* NOP */
                                 }
                              }
                              return o;
                           });
   }

   @Override
   protected void reset() {
      try {
         // Cleared first so isActive reports false before any persistence work starts.
         active = false;
         ActivityHolder.set(null);
         // stateManager is null when no event has been handled, so only the session state is
         // persisted in that case.
         SmartList<Object> holder = new SmartList<>();
         if (stateManager != null) {
            holder.add(stateManager);
         }
         holder.add(sessionState);
         persist(holder);
      } finally {
         // The base reset is in finally, so it runs even if persist throws.
         super.reset();
      }
   }

   /**
    * Calls the method that {@link ReflectiveCalls} resolves for the given id.
    */
   private static Object invokeHidden(long id, long key, Object target, Object[] args) {
      try {
         // Looks up the Method for the given id and key pair; target is null for static methods,
         // as in the constructor's call.
         Method method = ReflectiveCalls.find(id, key);
         return method.invoke(target, args);
      } catch (InvocationTargetException e) {
         // Rethrows the exception thrown inside the called method itself rather than the
         // reflection wrapper, so callers see the real cause.
         throw sneakyThrow(e.getTargetException());
      } catch (Throwable e) {
         // Any other failure, such as a failed lookup or access error, is rethrown as is,
         // unchecked.
         throw sneakyThrow(e);
      }
   }

   /**
    * Decodes an entry of the encoded string table and caches the result.
    */
   private static String decode(int id, int salt, int key) {
      // The slot is the low 16 bits of id, key and a fixed mask XORed together; callers build id
      // and key so this lands inside the 14-entry table.
      int tableIndex = (id ^ key ^ 0xffffe9ae) & 0xffff;
      // Each entry is decoded at most once per slot; later calls return the cached string.
      if (decodedStrings[tableIndex] == null) {
         char[] chars = encodedStrings[tableIndex].toCharArray();
         int shift;
         // The starting shift is picked by substitution from the low byte of the entry's first,
         // still encoded, character.
         switch (chars[0] & 0xff) {
            case 0: shift = 6; break;
            case 1: shift = 67; break;
            case 2: shift = 113; break;
            case 3: shift = 184; break;
            case 4: shift = 124; break;
            case 5: shift = 94; break;
            case 6: shift = 174; break;
            case 7: shift = 60; break;
            case 8: shift = 200; break;
            case 9: shift = 144; break;
            case 10: shift = 154; break;
            case 11: shift = 53; break;
            case 12: shift = 111; break;
            case 13: shift = 117; break;
            case 14: shift = 252; break;
            case 15: shift = 102; break;
            case 16: shift = 237; break;
            case 17: shift = 55; break;
            case 18: shift = 148; break;
            case 19: shift = 208; break;
            case 20: shift = 25; break;
            case 21: shift = 243; break;
            case 22: shift = 239; break;
            case 23: shift = 207; break;
            case 24: shift = 246; break;
            case 25: shift = 201; break;
            case 26: shift = 127; break;
            case 27: shift = 250; break;
            case 28: shift = 172; break;
            case 29: shift = 136; break;
            case 30: shift = 149; break;
            case 31: shift = 212; break;
            case 32: shift = 83; break;
            case 33: shift = 22; break;
            case 34: shift = 99; break;
            case 35: shift = 223; break;
            case 36: shift = 34; break;
            case 37: shift = 16; break;
            case 38: shift = 64; break;
            case 39: shift = 178; break;
            case 40: shift = 40; break;
            case 41: shift = 57; break;
            case 42: shift = 188; break;
            case 43: shift = 51; break;
            case 44: shift = 109; break;
            case 45: shift = 166; break;
            case 46: shift = 254; break;
            case 47: shift = 132; break;
            case 48: shift = 72; break;
            case 49: shift = 12; break;
            case 50: shift = 115; break;
            case 51: shift = 17; break;
            case 52: shift = 179; break;
            case 53: shift = 164; break;
            case 54: shift = 232; break;
            case 55: shift = 98; break;
            case 56: shift = 209; break;
            case 57: shift = 219; break;
            case 58: shift = 227; break;
            case 59: shift = 20; break;
            case 60: shift = 129; break;
            case 61: shift = 161; break;
            case 62: shift = 192; break;
            case 63: shift = 27; break;
            case 64: shift = 128; break;
            case 65: shift = 3; break;
            case 66: shift = 4; break;
            case 67: shift = 245; break;
            case 68: shift = 78; break;
            case 69: shift = 90; break;
            case 70: shift = 235; break;
            case 71: shift = 75; break;
            case 72: shift = 110; break;
            case 73: shift = 222; break;
            case 74: shift = 68; break;
            case 75: shift = 176; break;
            case 76: shift = 248; break;
            case 77: shift = 29; break;
            case 78: shift = 126; break;
            case 79: shift = 121; break;
            case 80: shift = 157; break;
            case 81: shift = 21; break;
            case 82: shift = 193; break;
            case 83: shift = 88; break;
            case 84: shift = 56; break;
            case 85: shift = 5; break;
            case 86: shift = 238; break;
            case 87: shift = 93; break;
            case 88: shift = 35; break;
            case 89: shift = 234; break;
            case 90: shift = 140; break;
            case 91: shift = 214; break;
            case 92: shift = 104; break;
            case 93: shift = 251; break;
            case 94: shift = 185; break;
            case 95: shift = 91; break;
            case 96: shift = 145; break;
            case 97: shift = 1; break;
            case 98: shift = 181; break;
            case 99: shift = 108; break;
            case 100: shift = 187; break;
            case 101: shift = 92; break;
            case 102: shift = 169; break;
            case 103: shift = 84; break;
            case 104: shift = 247; break;
            case 105: shift = 76; break;
            case 106: shift = 87; break;
            case 107: shift = 13; break;
            case 108: shift = 163; break;
            case 109: shift = 50; break;
            case 110: shift = 153; break;
            case 111: shift = 159; break;
            case 112: shift = 189; break;
            case 113: shift = 155; break;
            case 114: shift = 225; break;
            case 115: shift = 175; break;
            case 116: shift = 224; break;
            case 117: shift = 182; break;
            case 118: shift = 119; break;
            case 119: shift = 205; break;
            case 120: shift = 202; break;
            case 121: shift = 160; break;
            case 122: shift = 0; break;
            case 123: shift = 81; break;
            case 124: shift = 105; break;
            case 125: shift = 135; break;
            case 126: shift = 77; break;
            case 127: shift = 142; break;
            case 128: shift = 130; break;
            case 129: shift = 133; break;
            case 130: shift = 62; break;
            case 131: shift = 15; break;
            case 132: shift = 147; break;
            case 133: shift = 65; break;
            case 134: shift = 36; break;
            case 135: shift = 82; break;
            case 136: shift = 95; break;
            case 137: shift = 137; break;
            case 138: shift = 210; break;
            case 139: shift = 30; break;
            case 140: shift = 229; break;
            case 141: shift = 42; break;
            case 142: shift = 7; break;
            case 143: shift = 32; break;
            case 144: shift = 217; break;
            case 145: shift = 204; break;
            case 146: shift = 120; break;
            case 147: shift = 220; break;
            case 148: shift = 141; break;
            case 149: shift = 70; break;
            case 150: shift = 14; break;
            case 151: shift = 213; break;
            case 152: shift = 43; break;
            case 153: shift = 194; break;
            case 154: shift = 156; break;
            case 155: shift = 171; break;
            case 156: shift = 59; break;
            case 157: shift = 186; break;
            case 158: shift = 146; break;
            case 159: shift = 123; break;
            case 160: shift = 46; break;
            case 161: shift = 8; break;
            case 162: shift = 116; break;
            case 163: shift = 33; break;
            case 164: shift = 26; break;
            case 165: shift = 158; break;
            case 166: shift = 244; break;
            case 167: shift = 170; break;
            case 168: shift = 86; break;
            case 169: shift = 69; break;
            case 170: shift = 54; break;
            case 171: shift = 197; break;
            case 172: shift = 18; break;
            case 173: shift = 151; break;
            case 174: shift = 221; break;
            case 175: shift = 150; break;
            case 176: shift = 139; break;
            case 177: shift = 24; break;
            case 178: shift = 211; break;
            case 179: shift = 96; break;
            case 180: shift = 183; break;
            case 181: shift = 48; break;
            case 182: shift = 173; break;
            case 183: shift = 215; break;
            case 184: shift = 216; break;
            case 185: shift = 191; break;
            case 186: shift = 233; break;
            case 187: shift = 10; break;
            case 188: shift = 71; break;
            case 189: shift = 162; break;
            case 190: shift = 138; break;
            case 191: shift = 206; break;
            case 192: shift = 240; break;
            case 193: shift = 190; break;
            case 194: shift = 31; break;
            case 195: shift = 97; break;
            case 196: shift = 63; break;
            case 197: shift = 101; break;
            case 198: shift = 195; break;
            case 199: shift = 241; break;
            case 200: shift = 231; break;
            case 201: shift = 226; break;
            case 202: shift = 253; break;
            case 203: shift = 118; break;
            case 204: shift = 47; break;
            case 205: shift = 23; break;
            case 206: shift = 242; break;
            case 207: shift = 80; break;
            case 208: shift = 106; break;
            case 209: shift = 218; break;
            case 210: shift = 52; break;
            case 211: shift = 79; break;
            case 212: shift = 249; break;
            case 213: shift = 228; break;
            case 214: shift = 103; break;
            case 215: shift = 177; break;
            case 216: shift = 41; break;
            case 217: shift = 134; break;
            case 218: shift = 49; break;
            case 219: shift = 39; break;
            case 220: shift = 168; break;
            case 221: shift = 167; break;
            case 222: shift = 112; break;
            case 223: shift = 114; break;
            case 224: shift = 45; break;
            case 225: shift = 44; break;
            case 226: shift = 89; break;
            case 227: shift = 230; break;
            case 228: shift = 143; break;
            case 229: shift = 180; break;
            case 230: shift = 85; break;
            case 231: shift = 74; break;
            case 232: shift = 58; break;
            case 233: shift = 198; break;
            case 234: shift = 165; break;
            case 235: shift = 38; break;
            case 236: shift = 131; break;
            case 237: shift = 100; break;
            case 238: shift = 152; break;
            case 239: shift = 122; break;
            case 240: shift = 19; break;
            case 241: shift = 9; break;
            case 242: shift = 2; break;
            case 243: shift = 203; break;
            case 244: shift = 28; break;
            case 245: shift = 66; break;
            case 246: shift = 199; break;
            case 247: shift = 125; break;
            case 248: shift = 37; break;
            case 249: shift = 73; break;
            case 250: shift = 61; break;
            case 251: shift = 196; break;
            case 252: shift = 255; break;
            case 253: shift = 236; break;
            case 254: shift = 107; break;
            default: shift = 11; break;
         }
         // Two 8-bit keys come from salt ^ key: the low byte drives even positions and the next
         // byte drives odd positions, each reduced by the shift.
         int mixed = salt ^ key;
         int evenKey = (mixed & 0xff) - shift;
         // Wraps the result back into 0..255; for example, a low byte of 10 with a shift of 67
         // gives -57, which becomes 199.
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }
         // The first character is decoded too, even though its encoded form chose the shift.
         for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (i % 2 == 0) {
               chars[i] = (char) (c ^ evenKey);
               // After each character the key is rotated right by 3 within 8 bits and XORed with
               // the decoded character; for example, key 0x0A rotates to 0x41 before the XOR, so
               // each key depends on all earlier output at that parity.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (c ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }
         // Interned so repeated lookups share one instance, matching the static table.
         decodedStrings[tableIndex] = new String(chars).intern();
      }
      return decodedStrings[tableIndex];
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
