/*
 * Builds subscription consent items for a channel, keeps a map from item name to an on/off
 * boolean, and sends the user's choice as a request from a completion-handled future. The
 * constructor runs in a fixed order. It checks whether the given channel equals the cache
 * provider's current one, reads an enabled flag, and creates a BrowserBridge. It then builds the
 * items, records each item's property as false, computes readiness and finally updates banner
 * state. Almost every step is a Method or Field looked up through ReflectionBridge by a numeric id
 * and a key; when an invoked method fails, the exception it threw is rethrown unchecked through
 * rethrow. refreshSubscriptions collects the names whose flag is true and starts an accept call or
 * a selection call under a lock, then reports the outcome from a completion handler.
 */
package com.intellij.ide.remote.session2;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.feedback.CardId;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.BrowserBridge;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.remote.status.SessionStatus;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.result.RequestResult;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Session part that manages the subscription consent items and their property flags.
 */
public final class SubscriptionTipsProxy extends AbstractSession implements ConsentState {
  /**
   * Static logger, created at the very end of the static initializer, after both string tables
   * exist.
   */
  private static final Logger logger;
  /**
   * True when the channel passed to the constructor equals the channel the cache provider reports,
   * compared with ChannelInfo.equals on the passed channel.
   */
  private final boolean sameId;
  /**
   * Result of a boolean query on the cache provider for the constructor's channel; fixed once the
   * constructor returns.
   */
  private final boolean enabledFlag;
  private final @NotNull Executor executor;
  /**
   * Assigned in the constructor by a reflective field write, not by a plain assignment.
   */
  private @NotNull BrowserBridge handler;
  private final @NotNull ApplicationInfoEx appInfo;
  /**
   * LinkedHashMap keeps names in first-insertion order, so a stream over its entries visits them
   * in that order; putting an existing name again replaces its value without moving it.
   */
  private final Map<String, Boolean> flags = new LinkedHashMap<>();
  /**
   * Built once in the constructor by a reflective call on this instance and stored as returned.
   */
  private final List<ConsentItem> items;
  /**
   * Computed by a static reflective call in the constructor, before the banner state update that
   * runs last.
   */
  private final boolean ready;
  /**
   * Filled by the static initializer with 22 slots; lookupString applies a second, per-entry
   * decode on top of these values the first time each slot is used.
   */
  private static final String[] strings;
  /**
   * Same length as strings; a null slot means that entry has not been decoded yet, and a non-null
   * slot is returned as is on every later lookup.
   */
  private static final String[] stringCache;

  // Decodes the packed string table.
  static {
    // count advances once per decoded chunk across both blocks, so the packed data may hold at
    // most 22 chunks or the store runs past the array.
    String[] table = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk only; every later chunk length is read from the data, from the
    // char just before that chunk.
    char partLength = '5';
    int position = -1;
    int key = 74;
    boolean lastBlock = false;
    while (true) {
      // The pre-increment steps over the length char that precedes each chunk, so the substring
      // always starts at the chunk's first character.
      String part = data.substring(++position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by character position inside the chunk and is
        // combined with the block's key, so equal positions in two chunks of one block get the
        // same mask.
        switch (index % 7) {
          case 0:
            mask = 57;
            break;
          case 1:
            mask = 98;
            break;
          case 2:
            mask = 80;
            break;
          case 3:
            mask = 74;
            break;
          case 4:
            mask = 60;
            break;
          case 5:
            mask = 98;
            break;
          default:
            mask = 18;
            break;
        }
        // XOR is its own inverse, so applying key ^ mask once per character undoes the same
        // masking.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // intern makes equal decoded entries share one String instance.
      table[count++] = new String(chars).intern();
      // After the chunk, position points at the next length char; when the block is exhausted,
      // control falls through to either switch blocks or stop.
      if ((position += partLength) < dataLength) {
        partLength = data.charAt(position);
        continue;
      }
      // lastBlock is set only when the first block ends, so the loop handles exactly two blocks
      // and then leaves.
      if (lastBlock) {
        break;
      }
      // Second block: new data and first chunk length, a different key, and position reset to -1
      // so the pre-increment starts reading at index 0.
      data = "";
      dataLength = "".length();
      partLength = '\u0015';
      position = -1;
      key = 26;
      lastBlock = true;
    }
    strings = table;
    stringCache = new String[22];
    logger = Logger.getInstance(SubscriptionTipsProxy.class);
  }

  /**
   * The steps run in a fixed order because later steps read fields set by earlier ones. key is
   * XORed with a distinct constant for each reflective step, so every step, and the super
   * constructor, receives its own derived value.
   */
  public SubscriptionTipsProxy(@NotNull Context context,
                               @NotNull ChannelInfo channelInfo,
                               @NotNull CacheProvider cacheProvider,
                               @NotNull long key,
                               @NotNull DialogOwner owner,
                               @NotNull Executor executor,
                               @NotNull ApplicationInfoEx appInfo,
                               @NotNull BannerStatusKind kind) {
    super(context, channelInfo, cacheProvider, owner, key ^ 0x4cf925b71e55L, kind);
    long channelKey = key ^ 0x42c254b4a79eL;
    // The seed is split: the upper 48 bits become flagKey and the low 16 bits become flagSalt,
    // passed as a char. For example, a seed of 0x123456789ABC gives flagKey 0x12345678 and
    // flagSalt 0x9ABC.
    long flagSeed = key ^ 0x83c562289fcL;
    long flagKey = flagSeed >>> 16;
    int flagSalt = (int) (flagSeed << 48 >>> 48);
    long handlerKey = key ^ 0x55eb82e238edL;
    long itemsKey = key ^ 0x13e65d342454L;
    long readyKey = key ^ 0x3efeb86afa68L;
    long stateKey = key ^ 0x6e96a9f01529L;
    try {
      Object[] channelArgs = ReflectionBridge.args(channelKey);
      // This pattern repeats through the class. A Method is looked up by id and key and then
      // invoked; on InvocationTargetException the invoked method's own exception is rethrown, so
      // callers see the real failure instead of the reflection wrapper.
      Method channelMethod = ReflectionBridge.method(2445080128494407573L, key);
      ChannelInfo currentChannel;
      try {
        currentChannel = (ChannelInfo) channelMethod.invoke(cacheProvider, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // equals is called on the passed channel, so a null result from the provider gives false
      // here rather than an exception.
      this.sameId = channelInfo.equals(currentChannel);
      Object[] flagArgs = ReflectionBridge.args(flagKey, channelInfo, (char) flagSalt);
      Method flagMethod = ReflectionBridge.method(2468619789887413551L, key);
      boolean flagEnabled;
      try {
        flagEnabled = (Boolean) flagMethod.invoke(cacheProvider, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.enabledFlag = flagEnabled;
      this.executor = executor;
      // The bridge gets the same owner, provider and channel as the session, plus its own derived
      // key.
      BrowserBridge bridge = new BrowserBridge(owner, cacheProvider, handlerKey, channelInfo);
      // A reflective write stores the new bridge in a field of this instance.
      ReflectionBridge.field(2560770277473677613L, key).set(this, bridge);
      // Assigned before the items are built, because the item builder casts one of this instance's
      // fields to ApplicationInfoEx and calls it.
      this.appInfo = appInfo;
      Object[] itemsArgs = ReflectionBridge.args(itemsKey, channelInfo, cacheProvider);
      Method itemsMethod = ReflectionBridge.method(2561156245513215653L, key);
      List builtItems;
      try {
        // Invoked on this with a derived key, the channel and the provider, the same parameter
        // list as buildItems.
        builtItems = (List) itemsMethod.invoke(this, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stored as a raw List, so the element type is not checked until items are used.
      this.items = builtItems;
      ((List) ReflectionBridge.field(2561107203511150317L, key).get(this))
          .forEach((Consumer<ConsentItem>) item -> {
        try {
          // For each built item, the lambda reads its property with a no-arg reflective call and
          // puts it into a field's object with Boolean false, so every item starts switched off.
          // The lambda has its own fixed key because it captures no constructor key.
          long lambdaKey = 18968158897395L;
          Object target = ReflectionBridge.field(-8655038052199987700L, lambdaKey).get(this);
          Object[] propertyArgs = ReflectionBridge.noArgs();
          Method propertyMethod = ReflectionBridge.method(-8654975751733823477L, lambdaKey);
          Object property;
          try {
            property = propertyMethod.invoke(item, propertyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] putArgs = ReflectionBridge.args(property, Boolean.valueOf(false));
          Method putMethod = ReflectionBridge.method(-8837607853244250967L, lambdaKey);
          try {
            putMethod.invoke(target, putArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          // A Consumer cannot throw checked exceptions, so rethrow carries them out of forEach
          // unchanged.
          throw rethrow(t);
        }
      });
      Object[] readyArgs = ReflectionBridge.args(channelInfo, cacheProvider, readyKey);
      Method readyMethod = ReflectionBridge.method(2445375227596214105L, key);
      boolean controlsReady;
      try {
        // Static call with a null receiver; its Boolean result is unboxed into ready.
        controlsReady = (Boolean) readyMethod.invoke(null, readyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.ready = controlsReady;
      Object[] stateArgs = ReflectionBridge.args(stateKey);
      Method stateMethod = ReflectionBridge.method(2561366414109460731L, key);
      try {
        // Runs last, after ready is set, with a parameter list matching updateState(long).
        stateMethod.invoke(this, stateArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any failure, checked or unchecked, leaves the constructor exactly as it was thrown.
      throw rethrow(t);
    }
  }

  /**
   * Pushes three values through the same reflective setter on this: a status computed from a
   * field, a progress value and an enabled flag. Every call passes the same derived buttonKey.
   */
  private void updateState(long key) {
    try {
      long buttonKey = key ^ 0xe978f58b1ebL;
      // Whether flowState is null decides how progress and enabled are computed below.
      int[] flowState = BannerCallback.state();
      Object statusField = ReflectionBridge.field(3937231736842257860L, key).get(null);
      Object[] statusArgs = ReflectionBridge.args(ReflectionBridge.field(3937148794584036292L, key).get(this));
      Method statusMethod = ReflectionBridge.method(3966978162383157423L, key);
      Object status;
      try {
        status = statusMethod.invoke(null, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] statusButtonArgs = ReflectionBridge.args(statusField, status, buttonKey);
      Method statusButtonMethod = ReflectionBridge.method(3807501803368726151L, key);
      try {
        statusButtonMethod.invoke(this, statusButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BannerCallback progressCallback = (BannerCallback) ReflectionBridge.field(3968568801994114640L, key).get(null);
      // A boolean field of this instance converted to 0 or 1.
      int busy = ReflectionBridge.field(3936679796937558890L, key).getBoolean(this) ? 1 : 0;
      Integer progress;
      // Without flow state, progress is the raw 0 or 1. With flow state, it is null when that
      // field is false and 30 when it is true; for example, flow state present and the field true
      // gives 30.
      if (flowState == null) {
        progress = busy;
      } else if (busy == 0) {
        progress = null;
      } else {
        progress = 30;
      }
      Object[] progressArgs = ReflectionBridge.args(progressCallback, progress, buttonKey);
      Method progressMethod = ReflectionBridge.method(3807501803368726151L, key);
      try {
        progressMethod.invoke(this, progressArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BannerCallback enabledCallback = (BannerCallback) ReflectionBridge.field(3936722416384091660L, key).get(null);
      boolean enabled = ReflectionBridge.field(3936679796937558890L, key).getBoolean(this);
      // With flow state, a false first field falls back to a second boolean field; without flow
      // state, the first field alone decides.
      if (flowState != null && !enabled) {
        enabled = ReflectionBridge.field(3936174077372254511L, key).getBoolean(this);
      }
      Object[] enabledArgs = ReflectionBridge.args(enabledCallback, Boolean.valueOf(enabled), buttonKey);
      Method enabledMethod = ReflectionBridge.method(3807501803368726151L, key);
      try {
        enabledMethod.invoke(this, enabledArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Collects the names whose flag is true and starts one of two requests. It returns the future
   * produced by attaching a completion handler that reports status, response or error.
   */
  @Override
  public CompletionStage<Void> refreshSubscriptions() {
    try {
      // Fixed method-local key; every sub-key and every lookup in this method is derived from it.
      long key = 18773841687817L;
      long markKey = key ^ 0x763ab1834d30L;
      long checkSeed = key ^ 0x2bf2ca5d58a0L;
      // Same 48/16-bit split as in the constructor: the upper bits become the key and the low 16
      // bits become a char salt.
      long checkKey = checkSeed >>> 16;
      int checkSalt = (int) (checkSeed << 48 >>> 48);
      long propertyKey = key ^ 0x5c43979b153L;
      long resultKey = key ^ 0x42753aa56dc8L;
      long acceptedKey = key ^ 0x5f3d36d6bebaL;
      long selectedKey = key ^ 0x5d51ccc66916L;
      Object[] markArgs = ReflectionBridge.args(markKey,
          ReflectionBridge.field(3996918583134545987L, key).get(null));
      Method markMethod = ReflectionBridge.method(3784248878400649434L, key);
      Object marked;
      try {
        // The Callback obtained here is asked twice: once for the rejection check and once for the
        // result that decides between accept and select.
        marked = markMethod.invoke(this, markArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Callback callback = (Callback) marked;
      Object[] checkArgs = ReflectionBridge.args(checkKey, (char) checkSalt);
      Method checkMethod = ReflectionBridge.method(3997988007311160965L, key);
      boolean rejected;
      try {
        rejected = (Boolean) checkMethod.invoke(callback, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the callback reports rejection, the message is logged as an error and then thrown as
      // IllegalStateException, so no request is started.
      if (rejected) {
        String message = lookupString(539615190 + 11894, -539615190 - 18641, (int) key);
        ((Logger) ReflectionBridge.field(3898725619136737666L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }
      // The entries of this field's object are streamed, filtered by value and mapped to names to
      // form the selection list.
      Object flagMap = ReflectionBridge.field(3898183150640314358L, key).get(this);
      Object[] entriesArgs = ReflectionBridge.noArgs();
      Method entriesMethod = ReflectionBridge.method(3796398136735049102L, key);
      Object entries;
      try {
        entries = entriesMethod.invoke(flagMap, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionBridge.noArgs();
      Method streamMethod = ReflectionBridge.method(3998301657211581455L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps only entries whose value is true; the value is cast to Boolean and unboxed to the
      // predicate's boolean result.
      Object[] filterArgs = ReflectionBridge.args((Predicate<Map.Entry>) entry -> {
        try {
          long lambdaKey = 108906463805979L;
          Object[] valueArgs = ReflectionBridge.noArgs();
          Method valueMethod = ReflectionBridge.method(-4342249162203346295L, lambdaKey);
          Object value;
          try {
            value = valueMethod.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) value;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method filterMethod = ReflectionBridge.method(3971621251120171122L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each kept entry is mapped to its name through a no-arg call whose result is cast to
      // String.
      Object[] mapArgs = ReflectionBridge.args((Function<Map.Entry, String>) entry -> {
        try {
          long lambdaKey = 440485070510L;
          Object[] nameArgs = ReflectionBridge.noArgs();
          Method nameMethod = ReflectionBridge.method(-4105454636133455680L, lambdaKey);
          Object name;
          try {
            name = nameMethod.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) name;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method mapMethod = ReflectionBridge.method(3964077954702717608L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionBridge.noArgs();
      Method collectMethod = ReflectionBridge.method(3971882093795171239L, key);
      List selected;
      try {
        // The collected names, in stream order, are sent with the request when the callback does
        // not mark the choice as accepted.
        selected = (List) collectMethod.invoke(mapped, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object optionField = ReflectionBridge.field(3997409404167033535L, key).get(null);
      Object[] optionValueArgs = ReflectionBridge.noArgs();
      Method optionValueMethod = ReflectionBridge.method(3994812399046383502L, key);
      Object optionValue;
      try {
        optionValue = optionValueMethod.invoke(null, optionValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A property on this is set from a static field and a static no-arg value before any request
      // starts.
      Object[] propertyArgs = ReflectionBridge.args(optionField, optionValue, propertyKey);
      Method propertyMethod = ReflectionBridge.method(3778236293663866431L, key);
      try {
        propertyMethod.invoke(this, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resultArgs = ReflectionBridge.args(resultKey);
      Method resultMethod = ReflectionBridge.method(3997481941718625506L, key);
      Object callbackResult;
      try {
        callbackResult = resultMethod.invoke(callback, resultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Compared by identity with a static CardId field, so only that exact instance counts as
      // accepted.
      boolean accepted = callbackResult == (CardId) ReflectionBridge.field(3773646582372636254L, key)
          .get(null);
      CompletableFuture future;
      // Starting the request and attaching its handler happen while holding the monitor of a
      // CacheProvider field. Two refreshes that share that provider therefore do not interleave
      // these steps.
      synchronized ((CacheProvider) ReflectionBridge.field(3997094288826022791L, key).get(this)) {
        CompletableFuture started;
        // Accepted starts a call with only its derived key; otherwise the selected names are
        // passed as well.
        if (accepted) {
          Object bridge = ReflectionBridge.field(3898088931415254204L, key).get(this);
          Object[] startArgs = ReflectionBridge.args(acceptedKey);
          Method startMethod = ReflectionBridge.method(4002880835393533738L, key);
          try {
            started = (CompletableFuture) startMethod.invoke(bridge, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object bridge = ReflectionBridge.field(3898088931415254204L, key).get(this);
          Object[] startArgs = ReflectionBridge.args(selectedKey, selected);
          Method startMethod = ReflectionBridge.method(4002248130987746431L, key);
          try {
            started = (CompletableFuture) startMethod.invoke(bridge, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The handler captures accepted, which is effectively final, to choose the status on
        // success; it receives the response and any error.
        Object[] handleArgs = ReflectionBridge.args((BiFunction<RequestResult, Throwable, Void>) (response, error) -> {
          try {
            long completionKey = 22357797633544L;
            long statusSeed = completionKey ^ 0x5fcc1c093beaL;
            long statusKey = statusSeed >>> 16;
            int statusSalt = (int) (statusSeed << 48 >>> 48);
            long reportKey = completionKey ^ 0x828dc67a52L;
            long clearKey = completionKey ^ 0x48420e3794b1L;
            long errorKey = completionKey ^ 0x16ec8bc86aadL;
            // Flow state is read when the request completes, not when it was started.
            int[] flowState = BannerCallback.state();
            if (flowState != null) {
              // With flow state and no error, the handler sets an accepted or an alternative
              // status, reports the wrapped response and clears a field with null. It then returns
              // before the error report.
              if (error == null) {
                SessionStatus status;
                if (accepted) {
                  status = (SessionStatus) ReflectionBridge.field(-248291168608096899L, completionKey).get(null);
                } else {
                  status = (SessionStatus) ReflectionBridge.field(-255243662383784667L, completionKey).get(null);
                }
                Object[] statusArgs = ReflectionBridge.args(status, statusKey, (char) statusSalt);
                Method statusMethod = ReflectionBridge.method(-255755521071673098L, completionKey);
                try {
                  statusMethod.invoke(this, statusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object reportField = ReflectionBridge.field(-254273152697148994L, completionKey).get(null);
                Object[] wrapArgs = ReflectionBridge.args(response);
                Method wrapMethod = ReflectionBridge.method(-253948663347010050L, completionKey);
                Object wrapped;
                try {
                  wrapped = wrapMethod.invoke(null, wrapArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] reportArgs = ReflectionBridge.args(reportField, wrapped, reportKey);
                Method reportMethod = ReflectionBridge.method(-40540494439287490L, completionKey);
                try {
                  reportMethod.invoke(this, reportArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] clearArgs = ReflectionBridge.args(
                    ReflectionBridge.field(-252214889192202893L, completionKey).get(null), clearKey, null);
                Method clearMethod = ReflectionBridge.method(-255605213939766553L, completionKey);
                try {
                  clearMethod.invoke(this, clearArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return null;
              }
              // With flow state and an error, a wrapped null response is reported first, and
              // control then falls through to the error report below.
              Object reportField = ReflectionBridge.field(-254273152697148994L, completionKey).get(null);
              Object[] wrapArgs = ReflectionBridge.args(null);
              Method wrapMethod = ReflectionBridge.method(-253948663347010050L, completionKey);
              Object wrapped;
              try {
                wrapped = wrapMethod.invoke(null, wrapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] reportArgs = ReflectionBridge.args(reportField, wrapped, reportKey);
              Method reportMethod = ReflectionBridge.method(-40540494439287490L, completionKey);
              try {
                reportMethod.invoke(this, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached on an error under flow state, and on every completion without flow state,
            // whether or not error is null. A static call turns the error into a description,
            // which is then reported.
            Object errorField = ReflectionBridge.field(-252214889192202893L, completionKey).get(null);
            Object[] describeArgs = ReflectionBridge.args(errorKey, error);
            Method describeMethod = ReflectionBridge.method(-255664001347221513L, completionKey);
            Object described;
            try {
              described = describeMethod.invoke(null, describeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorArgs = ReflectionBridge.args(errorField, described, reportKey);
            Method errorMethod = ReflectionBridge.method(-40540494439287490L, completionKey);
            try {
              errorMethod.invoke(this, errorArgs);
              return null;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, ReflectionBridge.field(3898838145915955702L, key).get(this));
        Method handleMethod = ReflectionBridge.method(3994735383650626213L, key);
        try {
          future = (CompletableFuture) handleMethod.invoke(started, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Returned after the lock is released; the handler runs whenever the started future
      // completes.
      return future;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Stores value under name through a two-argument reflective call on a field's object; the key
   * selects the field and the method.
   */
  @Override
  public void setProperty(long key, String name, boolean value) {
    try {
      Object target = ReflectionBridge.field(8963317439488359819L, key).get(this);
      Object[] putArgs = ReflectionBridge.args(name, Boolean.valueOf(value));
      Method putMethod = ReflectionBridge.method(9141668963838164782L, key);
      try {
        putMethod.invoke(target, putArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public boolean hasProperty(long key, String name) {
    try {
      // True only when the stored value equals Boolean.TRUE. A missing name, which reads as null,
      // and false both give false, and Boolean.TRUE.equals does not throw on null.
      Boolean expected = Boolean.TRUE;
      Object target = ReflectionBridge.field(3714970579218477665L, key).get(this);
      Object[] getArgs = ReflectionBridge.args(name);
      Method getMethod = ReflectionBridge.method(3543229007184868477L, key);
      Object value;
      try {
        value = getMethod.invoke(target, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(value);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reads a boolean field by reflection; the key selects which field is read.
   */
  @Override
  public boolean isReady(long key) {
    try {
      return ReflectionBridge.field(1438212403606006342L, key).getBoolean(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a tips item and a base item, then chooses to return a static default list, the pair of
   * items, or a list filtered by application info. The choice depends on boolean fields, flow
   * state, the form id and the sign of key.
   */
  private @NotNull List buildItems(@NotNull long key, @NotNull ChannelInfo channelInfo, @NotNull CacheProvider cacheProvider) {
    try {
      long formatKey = key ^ 0x186076a6e2cL;
      int[] flowState = BannerCallback.state();
      // Item names and text patterns come from lookupString. The tips pattern is filled with the
      // provider's text for the channel, and the base text is formatted with no parameters.
      String tipsName = lookupString(1657773360 - 23976, -1657773360 - -21872, (int) key);
      String tipsPattern = lookupString(1657773360 - 23973, 1657773360 - 9566, (int) key);
      Object[] tipsParams = new Object[1];
      Object[] channelArgs = ReflectionBridge.args(channelInfo);
      Method channelMethod = ReflectionBridge.method(407212782252889412L, key);
      String channelText;
      try {
        channelText = (String) channelMethod.invoke(cacheProvider, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The single format parameter is the provider's text for the channel.
      tipsParams[0] = channelText;
      Object[] tipsFormatArgs = ReflectionBridge.args(tipsPattern, formatKey, tipsParams);
      Method tipsFormatMethod = ReflectionBridge.method(409773884353072482L, key);
      String tipsText;
      try {
        tipsText = (String) tipsFormatMethod.invoke(null, tipsFormatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConsentItem tipsItem = new ConsentItem(tipsName, tipsText);
      String baseName = lookupString(1657773360 - 23974, 1657773360 - (char) -26377, (int) key);
      // The base pattern is formatted with an empty parameter array.
      Object[] baseFormatArgs = ReflectionBridge.args(lookupString(1657773360 - 23971, 1657773360 - (char) -28037,
          (int) key), formatKey, new Object[0]);
      Method baseFormatMethod = ReflectionBridge.method(409773884353072482L, key);
      String baseText;
      try {
        baseText = (String) baseFormatMethod.invoke(null, baseFormatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConsentItem baseItem = new ConsentItem(baseName, baseText);
      Object holder;
      // With flow state, the path depends on two boolean fields. A true first field continues to
      // the application-info path; a false first field with a true second field returns the pair;
      // both false return the default. Without flow state, the first field alone decides: false
      // returns the pair and true takes the application-info path. Negative keys take other exits.
      infoLookup: {
        infoHolder: {
          boolean flag;
          flagCheck: {
            flagSet: {
              flag = ReflectionBridge.field(566494890816420375L, key).getBoolean(this);
              if (flowState == null) {
                break flagCheck;
              }
              if (flag) {
                break flagSet;
              }
              flag = ReflectionBridge.field(566719109398263890L, key).getBoolean(this);
              if (key < 0L || flowState == null) {
                break flagCheck;
              }
              if (flag) {
                break flagSet;
              }
              // Neither boolean field is set, so the result of the static no-arg call becomes the
              // item list.
              Object[] defaultArgs = ReflectionBridge.noArgs();
              Method defaultMethod = ReflectionBridge.method(378410771689454186L, key);
              try {
                return (List) defaultMethod.invoke(null, defaultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            holder = this;
            if (key <= 0L) {
              break infoLookup;
            }
            if (flowState == null) {
              break infoHolder;
            }
            // Re-reads the first field, so arriving here through the second field still leads to
            // returning the pair.
            flag = ReflectionBridge.field(566494890816420375L, key).getBoolean(holder);
          }
          if (!flag) {
            Object[] pairArgs = ReflectionBridge.args(tipsItem, baseItem);
            Method pairMethod = ReflectionBridge.method(566599791130178809L, key);
            try {
              return (List) pairMethod.invoke(null, pairArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          holder = this;
        }
        // holder becomes this instance's ApplicationInfoEx field, which the cast below relies on.
        holder = ReflectionBridge.field(566878222207539430L, key).get(holder);
      }
      Object formId = ((ApplicationInfoEx) holder).getSubscriptionFormId();
      // A null form id with a non-negative key returns the static default list instead of any
      // items.
      if (key < 0L || formId == null) {
        if (key >= 0L) {
          Object[] defaultArgs = ReflectionBridge.noArgs();
          Method defaultMethod = ReflectionBridge.method(378410771689454186L, key);
          try {
            formId = defaultMethod.invoke(null, defaultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return (List) formId;
      }
      // Items are added only with a positive key and flow state: tips first, when the application
      // reports tips available, then base every time. For example, tips unavailable gives a list
      // holding only the base item.
      ArrayList result = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) ReflectionBridge.field(566878222207539430L, key)
          .get(this)).areSubscriptionTipsAvailable();
      if (key > 0L && flowState != null) {
        if (tipsAvailable) {
          Object[] addArgs = ReflectionBridge.args(tipsItem);
          Method addMethod = ReflectionBridge.method(406136072560228101L, key);
          try {
            addMethod.invoke(result, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addArgs = ReflectionBridge.args(baseItem);
        Method addMethod = ReflectionBridge.method(406136072560228101L, key);
        try {
          ((Boolean) addMethod.invoke(result, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes an entry of the string table and caches it.
  private static String lookupString(int index, int seed, int key) {
    // slot is the low 16 bits of index ^ key ^ a constant and must land inside the 22-entry
    // tables, or the array access throws.
    int slot = (index ^ key ^ 0x3b45) & 0xffff;
    // Only the first lookup for a slot decodes; after that the cached string is returned whatever
    // seed is passed.
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int offset;
      // The low byte of the entry's first character, read before decoding, selects an offset from
      // a fixed 256-entry table.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 22;
          break;
        case 1:
          offset = 223;
          break;
        case 2:
          offset = 56;
          break;
        case 3:
          offset = 235;
          break;
        case 4:
          offset = 64;
          break;
        case 5:
          offset = 167;
          break;
        case 6:
          offset = 147;
          break;
        case 7:
          offset = 32;
          break;
        case 8:
          offset = 244;
          break;
        case 9:
          offset = 103;
          break;
        case 10:
          offset = 220;
          break;
        case 11:
          offset = 80;
          break;
        case 12:
          offset = 188;
          break;
        case 13:
          offset = 141;
          break;
        case 14:
          offset = 255;
          break;
        case 15:
          offset = 189;
          break;
        case 16:
          offset = 34;
          break;
        case 17:
          offset = 154;
          break;
        case 18:
          offset = 205;
          break;
        case 19:
          offset = 60;
          break;
        case 20:
          offset = 120;
          break;
        case 21:
          offset = 10;
          break;
        case 22:
          offset = 5;
          break;
        case 23:
          offset = 45;
          break;
        case 24:
          offset = 61;
          break;
        case 25:
          offset = 183;
          break;
        case 26:
          offset = 238;
          break;
        case 27:
          offset = 41;
          break;
        case 28:
          offset = 174;
          break;
        case 29:
          offset = 94;
          break;
        case 30:
          offset = 19;
          break;
        case 31:
          offset = 31;
          break;
        case 32:
          offset = 207;
          break;
        case 33:
          offset = 138;
          break;
        case 34:
          offset = 234;
          break;
        case 35:
          offset = 72;
          break;
        case 36:
          offset = 158;
          break;
        case 37:
          offset = 62;
          break;
        case 38:
          offset = 79;
          break;
        case 39:
          offset = 99;
          break;
        case 40:
          offset = 168;
          break;
        case 41:
          offset = 53;
          break;
        case 42:
          offset = 252;
          break;
        case 43:
          offset = 116;
          break;
        case 44:
          offset = 196;
          break;
        case 45:
          offset = 74;
          break;
        case 46:
          offset = 97;
          break;
        case 47:
          offset = 11;
          break;
        case 48:
          offset = 143;
          break;
        case 49:
          offset = 225;
          break;
        case 50:
          offset = 106;
          break;
        case 51:
          offset = 217;
          break;
        case 52:
          offset = 170;
          break;
        case 53:
          offset = 12;
          break;
        case 54:
          offset = 55;
          break;
        case 55:
          offset = 36;
          break;
        case 56:
          offset = 105;
          break;
        case 57:
          offset = 84;
          break;
        case 58:
          offset = 122;
          break;
        case 59:
          offset = 239;
          break;
        case 60:
          offset = 75;
          break;
        case 61:
          offset = 253;
          break;
        case 62:
          offset = 144;
          break;
        case 63:
          offset = 125;
          break;
        case 64:
          offset = 110;
          break;
        case 65:
          offset = 240;
          break;
        case 66:
          offset = 227;
          break;
        case 67:
          offset = 115;
          break;
        case 68:
          offset = 248;
          break;
        case 69:
          offset = 200;
          break;
        case 70:
          offset = 127;
          break;
        case 71:
          offset = 82;
          break;
        case 72:
          offset = 81;
          break;
        case 73:
          offset = 128;
          break;
        case 74:
          offset = 35;
          break;
        case 75:
          offset = 27;
          break;
        case 76:
          offset = 90;
          break;
        case 77:
          offset = 216;
          break;
        case 78:
          offset = 101;
          break;
        case 79:
          offset = 77;
          break;
        case 80:
          offset = 224;
          break;
        case 81:
          offset = 137;
          break;
        case 82:
          offset = 95;
          break;
        case 83:
          offset = 136;
          break;
        case 84:
          offset = 78;
          break;
        case 85:
          offset = 169;
          break;
        case 86:
          offset = 203;
          break;
        case 87:
          offset = 109;
          break;
        case 88:
          offset = 161;
          break;
        case 89:
          offset = 67;
          break;
        case 90:
          offset = 76;
          break;
        case 91:
          offset = 51;
          break;
        case 92:
          offset = 24;
          break;
        case 93:
          offset = 135;
          break;
        case 94:
          offset = 133;
          break;
        case 95:
          offset = 142;
          break;
        case 96:
          offset = 130;
          break;
        case 97:
          offset = 190;
          break;
        case 98:
          offset = 233;
          break;
        case 99:
          offset = 219;
          break;
        case 100:
          offset = 254;
          break;
        case 101:
          offset = 175;
          break;
        case 102:
          offset = 245;
          break;
        case 103:
          offset = 2;
          break;
        case 104:
          offset = 102;
          break;
        case 105:
          offset = 132;
          break;
        case 106:
          offset = 18;
          break;
        case 107:
          offset = 113;
          break;
        case 108:
          offset = 46;
          break;
        case 109:
          offset = 180;
          break;
        case 110:
          offset = 222;
          break;
        case 111:
          offset = 241;
          break;
        case 112:
          offset = 246;
          break;
        case 113:
          offset = 249;
          break;
        case 114:
          offset = 119;
          break;
        case 115:
          offset = 38;
          break;
        case 116:
          offset = 129;
          break;
        case 117:
          offset = 83;
          break;
        case 118:
          offset = 157;
          break;
        case 119:
          offset = 155;
          break;
        case 120:
          offset = 57;
          break;
        case 121:
          offset = 26;
          break;
        case 122:
          offset = 148;
          break;
        case 123:
          offset = 59;
          break;
        case 124:
          offset = 121;
          break;
        case 125:
          offset = 215;
          break;
        case 126:
          offset = 15;
          break;
        case 127:
          offset = 250;
          break;
        case 128:
          offset = 65;
          break;
        case 129:
          offset = 191;
          break;
        case 130:
          offset = 152;
          break;
        case 131:
          offset = 178;
          break;
        case 132:
          offset = 237;
          break;
        case 133:
          offset = 9;
          break;
        case 134:
          offset = 98;
          break;
        case 135:
          offset = 192;
          break;
        case 136:
          offset = 89;
          break;
        case 137:
          offset = 112;
          break;
        case 138:
          offset = 195;
          break;
        case 139:
          offset = 50;
          break;
        case 140:
          offset = 204;
          break;
        case 141:
          offset = 49;
          break;
        case 142:
          offset = 181;
          break;
        case 143:
          offset = 69;
          break;
        case 144:
          offset = 14;
          break;
        case 145:
          offset = 171;
          break;
        case 146:
          offset = 44;
          break;
        case 147:
          offset = 230;
          break;
        case 148:
          offset = 232;
          break;
        case 149:
          offset = 162;
          break;
        case 150:
          offset = 29;
          break;
        case 151:
          offset = 229;
          break;
        case 152:
          offset = 159;
          break;
        case 153:
          offset = 4;
          break;
        case 154:
          offset = 211;
          break;
        case 155:
          offset = 17;
          break;
        case 156:
          offset = 176;
          break;
        case 157:
          offset = 107;
          break;
        case 158:
          offset = 201;
          break;
        case 159:
          offset = 100;
          break;
        case 160:
          offset = 182;
          break;
        case 161:
          offset = 179;
          break;
        case 162:
          offset = 30;
          break;
        case 163:
          offset = 150;
          break;
        case 164:
          offset = 151;
          break;
        case 165:
          offset = 73;
          break;
        case 166:
          offset = 164;
          break;
        case 167:
          offset = 93;
          break;
        case 168:
          offset = 247;
          break;
        case 169:
          offset = 187;
          break;
        case 170:
          offset = 85;
          break;
        case 171:
          offset = 54;
          break;
        case 172:
          offset = 228;
          break;
        case 173:
          offset = 145;
          break;
        case 174:
          offset = 13;
          break;
        case 175:
          offset = 21;
          break;
        case 176:
          offset = 123;
          break;
        case 177:
          offset = 160;
          break;
        case 178:
          offset = 91;
          break;
        case 179:
          offset = 43;
          break;
        case 180:
          offset = 124;
          break;
        case 181:
          offset = 166;
          break;
        case 182:
          offset = 140;
          break;
        case 183:
          offset = 198;
          break;
        case 184:
          offset = 194;
          break;
        case 185:
          offset = 236;
          break;
        case 186:
          offset = 40;
          break;
        case 187:
          offset = 42;
          break;
        case 188:
          offset = 47;
          break;
        case 189:
          offset = 0;
          break;
        case 190:
          offset = 70;
          break;
        case 191:
          offset = 226;
          break;
        case 192:
          offset = 202;
          break;
        case 193:
          offset = 48;
          break;
        case 194:
          offset = 213;
          break;
        case 195:
          offset = 7;
          break;
        case 196:
          offset = 208;
          break;
        case 197:
          offset = 108;
          break;
        case 198:
          offset = 66;
          break;
        case 199:
          offset = 131;
          break;
        case 200:
          offset = 96;
          break;
        case 201:
          offset = 197;
          break;
        case 202:
          offset = 86;
          break;
        case 203:
          offset = 39;
          break;
        case 204:
          offset = 3;
          break;
        case 205:
          offset = 186;
          break;
        case 206:
          offset = 20;
          break;
        case 207:
          offset = 87;
          break;
        case 208:
          offset = 221;
          break;
        case 209:
          offset = 52;
          break;
        case 210:
          offset = 153;
          break;
        case 211:
          offset = 16;
          break;
        case 212:
          offset = 92;
          break;
        case 213:
          offset = 111;
          break;
        case 214:
          offset = 8;
          break;
        case 215:
          offset = 28;
          break;
        case 216:
          offset = 156;
          break;
        case 217:
          offset = 88;
          break;
        case 218:
          offset = 185;
          break;
        case 219:
          offset = 218;
          break;
        case 220:
          offset = 33;
          break;
        case 221:
          offset = 68;
          break;
        case 222:
          offset = 199;
          break;
        case 223:
          offset = 243;
          break;
        case 224:
          offset = 114;
          break;
        case 225:
          offset = 134;
          break;
        case 226:
          offset = 163;
          break;
        case 227:
          offset = 37;
          break;
        case 228:
          offset = 139;
          break;
        case 229:
          offset = 231;
          break;
        case 230:
          offset = 212;
          break;
        case 231:
          offset = 149;
          break;
        case 232:
          offset = 23;
          break;
        case 233:
          offset = 251;
          break;
        case 234:
          offset = 126;
          break;
        case 235:
          offset = 1;
          break;
        case 236:
          offset = 118;
          break;
        case 237:
          offset = 177;
          break;
        case 238:
          offset = 184;
          break;
        case 239:
          offset = 71;
          break;
        case 240:
          offset = 193;
          break;
        case 241:
          offset = 146;
          break;
        case 242:
          offset = 242;
          break;
        case 243:
          offset = 58;
          break;
        case 244:
          offset = 104;
          break;
        case 245:
          offset = 210;
          break;
        case 246:
          offset = 209;
          break;
        case 247:
          offset = 63;
          break;
        case 248:
          offset = 25;
          break;
        case 249:
          offset = 173;
          break;
        case 250:
          offset = 117;
          break;
        case 251:
          offset = 172;
          break;
        case 252:
          offset = 206;
          break;
        case 253:
          offset = 6;
          break;
        case 254:
          offset = 214;
          break;
        default:
          offset = 165;
          break;
      }
      // Two starting masks come from seed ^ key: its low byte and its second byte, each minus
      // offset and wrapped into 0..255. For example, a low byte of 10 with offset 22 gives -12,
      // which wraps to 244.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate rolling masks. After each character, its mask is
      // rotated right by three bits within one byte and XORed with the decoded character, so each
      // result depends on the character two positions earlier.
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded entry is interned and cached in its slot for all later lookups.
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged and unwrapped. The
    // method never returns, and its RuntimeException return type lets callers write throw
    // rethrow(t) to end a branch.
    throw (T) exception;
  }
}
