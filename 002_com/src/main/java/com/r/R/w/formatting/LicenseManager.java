/*
 * Runs account and licensing steps for one context on a background executor and hands back
 * futures. The constructor takes the first UserAccount, UpdateChecker, TicketSession and
 * SettingsStore step that the Delegate registry lists for the context. Each public method first
 * tests its step field together with a ControlFlags value. On the failure branch it returns what a
 * reflectively looked-up static method yields for a MissingStepException. Otherwise runAsync
 * submits a task whose last step is usually resolveContext, which attaches the step to the context
 * and reads the registry entry's value.
 */
package com.r.R.w.formatting;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.account.api.license.LicenseResult;
import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.account.plugin.core.LicenseException;
import com.plugin.core.licensing.MessageFormatter;
import com.account.plugin.core.RetryException;
import com.account.plugin.core.Session;
import com.account.core.model.Step;
import com.account.plugin.core.StepException;
import com.account.plugin.core.TicketException;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.license.ActionResult;
import com.r.R.w.license.ConsentState;
import com.r.R.w.license.LegacyTicket;
import com.r.R.w.license.LicenseRequest;
import com.r.R.w.license.LicenseType;
import com.r.R.w.license.LinkRequest;
import com.r.R.w.license.NullCheckFunction;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.license.SettingsStore;
import com.r.R.w.license.TicketSession;
import com.r.R.w.license.UpdateChecker;
import com.r.R.w.license.UserAccount;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseManager {
  /**
   * Assigned at the end of the static initializer, after the string table is built.
   */
  private static final Logger LOG;

  @NotNull private final ExecutorService executor;
  @NotNull private final DialogHost host;
  /**
   * Source of the steps found in the constructor and of the entry that resolveContext reads after
   * attaching a step.
   */
  @NotNull private final Delegate registry;
  @NotNull private final Item context;
  /**
   * Each of these four is the first step of its type found for context in the constructor, or null
   * when the registry lists none; each public method tests the one it uses before submitting work.
   */
  @Nullable private final UpdateChecker queue;
  @Nullable private final UserAccount account;
  @Nullable private final TicketSession browserAction;
  @Nullable private final SettingsStore settings;

  /**
   * Encoded table of 18 entries filled by the static initializer; decryptString only reads from
   * it.
   */
  private static final String[] strings;

  /**
   * Decoded strings by index from decryptString, null until that index is first requested; same
   * length as strings.
   */
  private static final String[] cache;

  /**
   * Holds 256 entries, so decryptString can index it with any first character masked to its low
   * byte.
   */
  private static final int DECRYPT_KEYS[] = new int[] { 
      250, 46, 248, 200, 13, 225, 197, 244, 5, 152, 
      141, 78, 204, 247, 226, 86, 60, 196, 185, 210, 
      222, 115, 59, 61, 179, 145, 165, 62, 84, 249, 
      98, 77, 209, 129, 214, 135, 73, 54, 137, 176, 
      146, 83, 126, 246, 224, 235, 97, 198, 118, 156, 
      245, 95, 87, 191, 44, 168, 205, 174, 175, 227, 
      67, 31, 139, 114, 241, 123, 75, 64, 170, 138, 
      9, 121, 88, 51, 125, 52, 110, 43, 30, 162, 
      194, 63, 217, 28, 228, 142, 232, 131, 143, 144, 
      231, 68, 76, 148, 111, 208, 15, 109, 119, 103, 
      91, 206, 192, 53, 211, 130, 221, 189, 104, 219, 
      187, 216, 134, 237, 66, 161, 190, 82, 182, 240, 
      253, 16, 21, 153, 151, 40, 27, 230, 89, 32, 
      169, 202, 132, 47, 65, 242, 136, 92, 158, 102, 
      213, 116, 199, 72, 201, 100, 178, 35, 243, 157, 
      34, 70, 181, 7, 186, 18, 184, 238, 93, 207, 
      234, 81, 90, 122, 71, 6, 117, 38, 218, 24, 
      3, 254, 22, 33, 164, 128, 147, 171, 10, 203, 
      2, 195, 255, 26, 37, 101, 20, 99, 133, 85, 
      149, 223, 183, 48, 23, 58, 45, 167, 159, 120, 
      140, 215, 25, 193, 107, 180, 105, 252, 251, 0, 
      42, 239, 127, 106, 166, 74, 1, 14, 39, 172, 
      79, 69, 55, 212, 233, 112, 50, 108, 220, 8, 
      236, 188, 163, 229, 4, 41, 173, 19, 80, 113, 
      155, 11, 177, 154, 150, 56, 124, 17, 160, 29, 
      12, 96, 36, 94, 49, 57 };

  // Unmasks the two length-prefixed blobs into the encoded string table.
  static {
    // One slot per chunk, and the second blob keeps filling after the first, so the two blobs
    // together may supply at most 18 chunks before count runs past the array.
    String[] decoded = new String[18];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Length of the next chunk, held as a char; this starting value sizes the first chunk before
    // any length char has been read from the blob.
    char chunkLength = '0';
    int index = -1;
    int table = 76;
    boolean lastBlob = false;
    while (true) {
      // Steps over the length char just read, or from -1 to 0 at the start of a blob, so the chunk
      // begins right after it.
      index++;
      char[] mask = blob.substring(index, index + chunkLength).toCharArray();
      int offset = 0;
      do {
        int maskSize;
        // The mask repeats every seven characters and is XORed with the per-blob table value, so
        // offsets 0 and 4 of each cycle share a mask and offset 9 uses case 2.
        switch (offset % 7) {
          case 0:
            maskSize = 42;
            break;
          case 1:
            maskSize = 90;
            break;
          case 2:
            maskSize = 122;
            break;
          case 3:
            maskSize = 117;
            break;
          case 4:
            maskSize = 42;
            break;
          case 5:
            maskSize = 21;
            break;
          default:
            maskSize = 91;
            break;
        }
        mask[offset] = (char)(mask[offset] ^ (table ^ maskSize));
        offset++;
      } while (offset < mask.length);
      decoded[count++] = new String(mask).intern();
      // Moves to the next length char; reaching blobLength means this blob is used up.
      index += chunkLength;
      if (index < blobLength) {
        chunkLength = blob.charAt(index);
        continue;
      }
      // After the second blob the loop ends; after the first, the state is reset so the second
      // blob is read with a fixed first chunk length of 16 and a different table value.
      if (lastBlob)
        break;
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0010';
      index = -1;
      table = 108;
      lastBlob = true;
    }
    // decoded is published only after the loop has filled it, and cache gets a matching empty
    // array.
    strings = decoded;
    cache = new String[18];
    LOG = Logger.getInstance(LicenseManager.class);
  }

  /**
   * The step fields are set only here, from a single findSteps call, so steps the registry gains
   * later are not seen by this instance.
   */
  public LicenseManager(@NotNull DialogHost host, @NotNull Delegate registry, @NotNull Item context) {
    this.executor = AppExecutorUtil.getAppExecutorService();
    this.host = host;
    this.registry = registry;
    this.context = context;
    Collection<Step<?>> steps = registry.findSteps(context);
    // ContainerUtil.find returns the first match or null, so with several steps of one type only
    // the first is used, and a missing type leaves the field null.
    this.account = (UserAccount)ContainerUtil.find(steps, s -> s instanceof UserAccount);
    this.queue = (UpdateChecker)ContainerUtil.find(steps, s -> s instanceof UpdateChecker);
    this.browserAction = (TicketSession)ContainerUtil.find(steps, s -> s instanceof TicketSession);
    this.settings = (SettingsStore)ContainerUtil.find(steps, s -> s instanceof SettingsStore);
  }

  /**
   * Requests a free license for licenseList through the UpdateChecker after three gates: the step
   * is present, a reflective check invoked on licenseList with a table string returns true, and
   * the host reports LOGGED_IN. Each failed gate returns the future built by the same static
   * method, fed a different exception.
   */
  public CompletableFuture<LicenseResult> submitLicense(long keyInput, List licenseList, char suffix) {
    try {
      // The caller's key is split into a key for the worker and a char for the task.
      long key = keyInput << 16 | (long)suffix << 48 >>> 48;
      // Example: keyInput 0x1234 and suffix 0x56 give key 0x12340056. The XOR result is split so
      // that formatKey holds its upper 48 bits and runKey its low 16. runAsync joins them back as
      // formatKey << 16 | runKey, which equals mixedKey again.
      long mixedKey = key ^ 0x22B74DF26DEEL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean active = ControlFlags.enabled();
      if (active && this.queue == null)
        LOG.error(new IllegalStateException(decryptString(1030865550 - (char) -11687, 1030865550 - (char) -10944, (int)key)));
      // A false ControlFlags.enabled() takes this branch even when queue is set; only the null
      // case is logged above.
      if (!active || this.queue == null) {
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(526749298897966261L, key);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      Object[] checkArgs = ReflectionHelper.packArgs(decryptString(1030865550 - (char) -11686, -1030865550 - -(char) -3457, (int)key));
      Method checkMethod = ReflectionHelper.lookupMethod(538351543940221725L, key);
      // The Boolean result is unboxed here, so a null result throws NullPointerException, which
      // rethrow passes on to the caller.
      boolean accepted = (Boolean)reflectiveInvoke(checkMethod, licenseList, checkArgs);
      if (!accepted) {
        Object[] args = ReflectionHelper.packArgs(new IllegalStateException(
            MessageFormatter.format(decryptString(1030865550 - (char) -11689, 1030734480 + (char) -11692, (int)key))));
        Method method = ReflectionHelper.lookupMethod(526749298897966261L, key);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      if (this.host.getLoginState() != LoginState.LOGGED_IN) {
        Object[] args = ReflectionHelper.packArgs(new IllegalStateException(
            MessageFormatter.format(decryptString(1030865550 - (char) -11688, 1030734480 + (char) -292, (int)key))));
        Method method = ReflectionHelper.lookupMethod(526749298897966261L, key);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      // Built on the calling thread, so the host's account key is read before the task runs.
      LicenseRequest request = new LicenseRequest(this.host.getAccountKey(), LicenseType.FREE, licenseList);
      // From here on, any exception from processRequest or resolveContext fails the returned
      // future instead of reaching the caller.
      return runAsync(formatKey, () -> {
        this.queue.processRequest(request);
        return resolveContext(this.queue);
      },(char) runKey);
    } catch (Throwable t) {
      // Any throwable from the gates above, checked ones included, propagates unwrapped through
      // rethrow.
      throw rethrow(t);
    }
  }

  /**
   * Copies the account's pending code into its current code, resolves the account through the
   * registry and then opens the account page. The value resolved before the page opens is
   * returned, but a throw from openAccountPage fails the future.
   */
  public CompletableFuture<LicenseResult> runFlag(long flag) {
    try {
      long mixedKey = flag ^ 0x5DD5C69CCA74L;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      // This method reads ControlFlags.disabled(); when it is true the null check on account is
      // skipped.
      boolean bypass = ControlFlags.disabled();
      if (!bypass && this.account == null) {
        LOG.error(new IllegalStateException(decryptString(-1239528990 - -3529, 1239528990 - 9629, (int)flag)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(-6857543174616681681L, flag);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> {
        // Key for the reflective lookups in openAccountPage, fixed rather than derived from flag.
        long pageKey = 0x1b48aee831a3L ^ 0x43cb344f2f4dL;
        this.account.setCode(this.account.getPendingCode());
        LicenseResult result = resolveContext(this.account);
        openAccountPage(pageKey, this.account);
        return result;
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Chains four reflective calls, each invoked on the previous call's result: a static call given
   * the account, a map to its license, a filter, and a consumer that opens a browser URL. All four
   * are looked up with ticketKey, so that key must match the ids used here.
   */
  private void openAccountPage(long ticketKey, UserAccount account) {
    try {
      Object[] sourceArgs = ReflectionHelper.packArgs(account);
      Method sourceMethod = ReflectionHelper.lookupMethod(2211986788166263604L, ticketKey);
      Object source = reflectiveInvoke(sourceMethod, null, sourceArgs);
      Object[] mapArgs = ReflectionHelper.packArgs((Function<UserAccount, LicenseResult>)(user -> user.getLicense()));
      Method mapMethod = ReflectionHelper.lookupMethod(2212225451473851014L, ticketKey);
      Object mapped = reflectiveInvoke(mapMethod, source, mapArgs);
      Object[] filterArgs = ReflectionHelper.packArgs((Predicate<LicenseResult>)(result -> {
        try {
          boolean bypass = ControlFlags.disabled();
          // With bypass false, anything other than a LegacyTicket is rejected before the cast;
          // Boolean.TRUE.equals treats a null validation result as false.
          if (!bypass && !(result instanceof LegacyTicket))
            return false;
          LegacyTicket legacy = (LegacyTicket)result;
          return Boolean.TRUE.equals(legacy.getValidator().validate(new NullCheckFunction()));
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      }));
      Method filterMethod = ReflectionHelper.lookupMethod(2212352705309264828L, ticketKey);
      Object filtered = reflectiveInvoke(filterMethod, mapped, filterArgs);
      Object[] browseArgs = ReflectionHelper.packArgs((Consumer<LicenseResult>)(ticket -> {
        try {
          long urlKey = 0x5838640403bbL ^ 0x384b646e3115L;
          boolean active = ControlFlags.enabled();
          // The page URL depends on the account's plan id and on the UI language of context, both
          // read when the consumer runs rather than when the chain is built.
          String planId = Integer.toString(account.getPlan().getId());
          String uiLanguage = this.context.getLanguage();
          String url = Session.current().getProvider().getBuilder().buildUrl(uiLanguage, planId, null, urlKey);
          // A null URL returns without browsing only when enabled() is true.
          if (active && url == null)
            return;
          BrowserUtil.browse(url);
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      }));
      Method browseMethod = ReflectionHelper.lookupMethod(2212180323296156945L, ticketKey);
      reflectiveInvoke(browseMethod, filtered, browseArgs);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Follows the submitLicense path with the TRIAL type but skips the list check and the login
   * check, so only the step gate applies.
   */
  public CompletableFuture<LicenseResult> submitTrialLicense(long key, List licenseList) {
    try {
      long mixedKey = key ^ 0x498FEFA683DL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean active = ControlFlags.enabled();
      if (active && this.queue == null)
        LOG.error(new IllegalStateException(decryptString(-1904709240 - -(char) -31654, 1904709240 - 23472, (int)key)));
      if (!active || this.queue == null) {
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(188101829307388262L, key);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      LicenseRequest request = new LicenseRequest(this.host.getAccountKey(), LicenseType.TRIAL, licenseList);
      return runAsync(formatKey, () -> {
        this.queue.processRequest(request);
        return resolveContext(this.queue);
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Sets the consent on the UpdateChecker inside the task and returns the resolved registry value
   * cast to ConsentState; a value of another type throws ClassCastException inside the task.
   */
  public CompletableFuture<ConsentState> applySubscription(@NotNull ConsentState consent, long ticketKey) {
    try {
      long mixedKey = ticketKey ^ 0x239D44E2ABBAL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean active = ControlFlags.enabled();
      // Unlike submitLicense, a false enabled() does not take this branch on its own; the branch
      // needs a null queue as well.
      if (active && this.queue == null) {
        LOG.error(new IllegalStateException(decryptString(878693280 + 27333, -878693280 - 17169, (int)ticketKey)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(-4531920193845259551L, ticketKey);
        return (CompletableFuture<ConsentState>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> {
        this.queue.setConsent(consent);
        return (ConsentState)resolveContext(this.queue);
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Sets the trimmed code on the account. Unless the account's license is a LegacyTicket that
   * validates, it cancels the account's request in a second task and waits up to 5000 ms. A
   * TicketException returned by that task is thrown, failing the future; otherwise the account is
   * resolved through the registry.
   */
  public CompletableFuture<LicenseResult> submitCode(long key, @NotNull String methodRef) {
    try {
      long mixedKey = key ^ 0x4A3B384D4B73L;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean active = ControlFlags.enabled();
      if (active && this.account == null) {
        LOG.error(new IllegalStateException(decryptString(1221572400 + 8060, -1221572400 - 14154, (int)key)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(2437022710279238184L, key);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> {
        try {
          // Fixed key for the nested runAsync and the wait lookup, split into waitKey and
          // waitRunKey the same way the outer method splits its key.
          long currentKey = 23636336442808L;
          long currentMixedKey = currentKey ^ 0x177BCC12977BL;
          long waitKey = currentMixedKey >>> 16;
          int waitRunKey = (int)(currentMixedKey << 48 >>> 48);
          boolean waitEnabled = ControlFlags.enabled();
          this.account.setCode(methodRef.trim());
          TicketException exception = null;
          try {
            LicenseResult license = this.account.getLicense();
            Object outcome = license;
            // Breaking out of this block skips the assignment below, leaving exception null.
            waiting: {
              if (waitEnabled) {
                // A still valid legacy ticket needs no waiting for the pending request.
                if (license instanceof LegacyTicket) {
                  LegacyTicket legacy = (LegacyTicket)license;
                  if (Boolean.TRUE.equals(legacy.getValidator().validate(new NullCheckFunction())))
                    break waiting;
                }
                // The TicketException is returned rather than thrown, so the waiting side reads it
                // as the outcome value instead of as a failure.
                CompletableFuture<TicketException> future = runAsync(waitKey, () -> {
                  try {
                    this.account.cancelRequest();
                    return null;
                  } catch (TicketException e) {
                    return e;
                  }
                },(char) waitRunKey);
                // The looked-up method is invoked on the cancel task's future with a timeout of
                // 5000 milliseconds as its arguments.
                Object[] waitArgs = ReflectionHelper.packArgs(5000L, TimeUnit.MILLISECONDS);
                Method waitMethod = ReflectionHelper.lookupMethod(-156881540312420862L, currentKey);
                outcome = reflectiveInvoke(waitMethod, future, waitArgs);
              }
              exception = (TicketException)outcome;
            }
          } catch (Throwable ignored) {
          }
          // Any throwable while reading the license or waiting is swallowed above, so exception
          // keeps its last value, and a null one lets the account be resolved.
          if (!waitEnabled || exception != null)
            throw exception;
          return resolveContext(this.account);
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Saves the UpdateChecker's current update and processes a request that carries only the account
   * key. It returns the checker's updates, or, on RetryException, what a static method called with
   * no arguments returns.
   */
  public CompletableFuture<List<?>> loadPurchases(long ticketKey) {
    try {
      long mixedKey = ticketKey ^ 0x6893EE9734FAL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean bypass = ControlFlags.disabled();
      if (!bypass && this.queue == null) {
        LOG.error(new IllegalStateException(decryptString(-1642700310 + -(char) -18235, 1642700310 + (char) -12295, (int)ticketKey)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(6799073790645669281L, ticketKey);
        return (CompletableFuture<List<?>>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> {
        try {
          long currentKey = 59869305631273L;
          ConsentState consentState = this.queue.getCurrentUpdate();
          try {
            this.queue.processRequest(new LicenseRequest(this.host.getAccountKey()));
            return this.queue.getUpdates();
          } catch (RetryException ex) {
            Object[] args = ReflectionHelper.emptyArgs();
            Method method = ReflectionHelper.lookupMethod(-979133393312517836L, currentKey);
            return (List<?>)reflectiveInvoke(method, null, args);
          } finally {
            // Restores the saved state on every exit, so even a failed load leaves the checker's
            // consent as it was before this call.
            this.queue.setConsent(consentState);
          }
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Prepares the TicketSession, submits a LinkRequest for url whose handler may run callback, then
   * resolves the session through the registry.
   */
  @SuppressWarnings("UnusedReturnValue")
  public CompletableFuture<ActionResult> subscribeWithCallback(long flag, @NotNull String url, @Nullable Runnable callback) {
    try {
      long mixedKey = flag ^ 0x69A34774845EL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean bypass = ControlFlags.disabled();
      if (!bypass && this.browserAction == null) {
        LOG.error(new IllegalStateException(decryptString(938854410 + 20855, -938854410 - 22859, (int)flag)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(-1225215879034618619L, flag);
        return (CompletableFuture<ActionResult>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> {
        try {
          boolean active = ControlFlags.enabled();
          try {
            this.browserAction.prepare();
            this.browserAction.submit(new LinkRequest(url, (ticket -> {
              try {
                boolean callbackBypass = ControlFlags.disabled();
                // A null ticket never runs the callback, whatever the flags say.
                if (ticket == null)
                  return;
                if (!callbackBypass && callback == null)
                  return;
                callback.run();
              } catch (Throwable failure) {
                throw rethrow(failure);
              }
            })));
            return (ActionResult)resolveContext(this.browserAction);
          } catch (StepException exception) {
            // The session is kept only for a non-retryable failure that has a follow-up.
            if (active && (exception.isRetryable() || exception.getFollowUp() == null))
              this.browserAction.releaseCurrent();
            throw exception;
          } catch (Throwable error) {
            // Any failure other than StepException releases the current session before being
            // rethrown.
            this.browserAction.releaseCurrent();
            throw error;
          }
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      },(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Only resolves the SettingsStore through the registry inside the task; nothing is sent to the
   * store first.
   */
  public CompletableFuture<LicenseResult> loadSettings(long ticketKey) {
    try {
      long mixedKey = ticketKey ^ 0x57E463654E5EL;
      long formatKey = mixedKey >>> 16;
      int runKey = (int)(mixedKey << 48 >>> 48);
      boolean active = ControlFlags.enabled();
      if (active && this.settings == null) {
        LOG.error(new IllegalStateException(decryptString(333966360 - 6296, -333966360 - -17317, (int)ticketKey)));
        Object[] args = ReflectionHelper.packArgs(new MissingStepException());
        Method method = ReflectionHelper.lookupMethod(2665874661675955973L, ticketKey);
        return (CompletableFuture<LicenseResult>)reflectiveInvoke(method, null, args);
      }
      return runAsync(formatKey, () -> resolveContext(this.settings),(char) runKey);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Attaches step to context before reading the context's entry, so the entry read is the one
   * after this attach. With bypass false a missing entry yields null, which becomes the value
   * passed on for the future.
   */
  @Nullable
  private LicenseResult resolveContext(Step<?> step) throws Exception {
    try {
      boolean bypass = ControlFlags.disabled();
      this.registry.attach(this.context, step);
      EntryInfo entry = this.registry.lookupEntry(this.context);
      if (!bypass && entry == null)
        return null;
      return entry.getValue();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a new future at once and fills it from a task submitted reflectively to the
   * application executor. The computed value goes to one looked-up method of the future, and a
   * throwable goes to another. Exceptions from function never reach runAsync's caller; only
   * failures of the submit itself do.
   */
  private <T> CompletableFuture<T> runAsync(long formatKey, ThrowableComputable<T, Exception> function, char runKey) {
    try {
      // Rejoins the halves split by the callers: formatKey 0x12345678 and runKey 0x9ABC give
      // 0x123456789ABC, the key for the submit lookup.
      long invKey = formatKey << 16 | (long)runKey << 48 >>> 48;
      CompletableFuture<T> future = new CompletableFuture<>();
      ExecutorService service = this.executor;
      Object[] taskArgs = ReflectionHelper.packArgs((Runnable)(() -> {
        try {
          // Fixed key, independent of the caller's, for the completion lookups inside the task.
          long completeKey = 1396880397301L;
          try {
            Object[] arrayOfObject = ReflectionHelper.packArgs(function.compute());
            Method method = ReflectionHelper.lookupMethod(6035900659036661433L, completeKey);
            reflectiveInvoke(method, future, arrayOfObject);
          } catch (LicenseException ex) {
            // Only a LicenseException notifies the host; other throwables reach the future without
            // it.
            this.host.reportError();
            Object[] arrayOfObject = ReflectionHelper.packArgs(ex);
            Method method = ReflectionHelper.lookupMethod(6025654529466911658L, completeKey);
            reflectiveInvoke(method, future, arrayOfObject);
          } catch (Throwable error) {
            Object[] arrayOfObject = ReflectionHelper.packArgs(error);
            Method method = ReflectionHelper.lookupMethod(6025654529466911658L, completeKey);
            reflectiveInvoke(method, future, arrayOfObject);
          }
        } catch (Throwable failure) {
          throw rethrow(failure);
        }
      }));
      Method submitMethod = ReflectionHelper.lookupMethod(7676587130621963777L, invKey);
      reflectiveInvoke(submitMethod, service, taskArgs);
      return future;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Invokes the method and rethrows what the invoked code threw.
  private static Object reflectiveInvoke(Method method, Object target, Object[] args) throws Throwable {
    // Unwrapping lets type-specific catch clauses around these calls see the invoked code's own
    // exception instead of InvocationTargetException; other reflection errors such as
    // IllegalAccessException pass through unchanged.
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decryptString(int p1, int p2, int p3) {
    // Only the low 16 bits of p1 ^ p3 ^ 0xfffff718 form the index, and they must land in 0..17,
    // the length of strings and cache.
    int index = (p1 ^ p3 ^ 0xfffff718) & 0xFFFF;
    if (cache[index] == null) {
      char[] characters = strings[index].toCharArray();
      // The first character's low byte picks the table value that is subtracted from both seeds.
      int tableKey = DECRYPT_KEYS[characters[0] & 0xFF];
      int mixed = p2 ^ p3;
      // The seeds are the low byte and the second byte of p2 ^ p3, less the table value, wrapped
      // into 0..255; a low byte of 10 with a table value of 20 gives -10, which becomes 246.
      int xorDec1 = (mixed & 0xFF) - tableKey;
      if (xorDec1 < 0)
        xorDec1 += 256;
      int xorDec2 = ((mixed & 0xFFFF) >>> 8) - tableKey;
      if (xorDec2 < 0)
        xorDec2 += 256; 
      for (int i = 0; i < characters.length; i++) {
        // Even positions use the first seed and odd positions the second, each updated after every
        // use, so a decoded character depends on all earlier characters of the same parity.
        if (i % 2 == 0) {
          characters[i] = (char)(characters[i] ^ xorDec1);
          // Rotates the seed right by three within one byte and XORs in the decoded character; a
          // seed of 1 becomes 32 before that XOR.
          xorDec1 = ((xorDec1 >>> 3 | xorDec1 << 5) ^ characters[i]) & 0xFF;
          continue;
        } 
        characters[i] = (char)(characters[i] ^ xorDec2);
        xorDec2 = ((xorDec2 >>> 3 | xorDec2 << 5) ^ characters[i]) & 0xFF;
      } 
      // Later calls with the same index return this string without decoding, whatever their p2 and
      // p3.
      cache[index] = (new String(characters)).intern();
    } 
    return cache[index];
  }

  /**
   * Throws t unchanged, checked or not: the cast to T is erased, so the compiler asks for no
   * throws clause. It never returns; the RuntimeException return type lets callers write throw
   * rethrow(t) so the compiler sees that path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
