/*
 * Backs a dialog panel that builds its Swing actions, opens links in the browser and loads data
 * off the UI thread, reaching most of its collaborators through ReflectionBridge lookups keyed by
 * a long passed into each method. Each method derives per-call keys by XOR with constants,
 * sometimes splitting a key into its upper bits plus a low 16-bit char and, on the other side,
 * rebuilding it as key << 16 | part. openUrl runs a start call and onStart, then schedules a
 * callable that fetches a LoadResult reflectively on this, with one consumer for success and one
 * for failure; the consumers report through a (long, String, char, EventValue) method on this and
 * run onFinish. Messages and names come from decodeString, whose tables the static initializer
 * fills before LOG is created.
 */
package com.intellij.ide.remote.session2;

import com.intellij.client.model.LoadResult;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Connection;
import com.intellij.ide.remote.Context;
import com.intellij.ide.remote.MissingAssetException;
import com.intellij.ide.remote.SourceEntry;
import com.intellij.ide.dialogs.CacheProvider;
import com.intellij.ide.dialogs.ChannelOptions;
import com.intellij.ide.remote.dialogs.SessionSettings;
import com.intellij.ide.feedback.ConsentHandler;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.feedback.DialogState;
import com.intellij.ide.remote.session.ConsentModel;
import com.intellij.ide.remote.session.ConsentSource;
import com.intellij.ide.remote.session.ProviderEntry;
import com.intellij.ide.remote.session.ProviderRequest;
import com.intellij.ide.remote.session.RepositoryEntry;
import com.intellij.ide.remote.session.RequestMode;
import com.intellij.ide.remote.session.SessionResultData;
import com.intellij.ide.statistics.logger.EventLogger;
import com.intellij.ide.statistics.logger.EventValue;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.model.ResultData;
import com.intellij.util.net.HttpConfigurable;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds its collaborators in final fields set once by the constructor; the methods read object
 * state through ReflectionBridge.field lookups on this rather than by field name, so a field's
 * role shows only where the looked-up value is used.
 */
public class AboutPanel {
  /**
   * Assigned at the very end of the static initializer, because the decodeString call that names
   * it needs strings and decodedStrings to be in place first.
   */
  private static final Logger LOG;

  /**
   * String consumers, empty at construction; ArrayList keeps them in the order they are added and
   * has no synchronization of its own.
   */
  private final List<Consumer<String>> listeners = new ArrayList<Consumer<String>>();
  @NotNull
  private final CacheProvider host;
  @NotNull
  private final DialogOwner presenter;
  @NotNull
  private final EventLogger settings;
  @NotNull
  private final Runnable onClose;
  @Nullable
  private ChannelOptions state;

  /**
   * Rejects a null hostProvider, logger or onClose before any field is set, passing 0, 1 or 2 to
   * formatError so the thrown IllegalArgumentException identifies which argument was null. It then
   * asks hostProvider for a ConsentModel through a reflective call that takes the split
   * consentKey, wraps it together with a static ConsentSource into the presenter, and stores
   * onClose and logger. Any failure is rethrown unchanged, so construction does not complete and
   * no half-built instance escapes.
   */
  public AboutPanel(@NotNull CacheProvider hostProvider, @NotNull EventLogger logger, @NotNull Runnable onClose, long key) {
    try {
      // A derived key travels as a long of upper bits plus a char of the low 16 bits; for example
      // 0x123456789A splits into 0x123456 and 0x789A, and 0x123456 << 16 | 0x789A gives back the
      // original value.
      long consentKey = key ^ 0x64e26893a21fL;
      long consentHigh = consentKey >>> 16;
      // Shifting left 48 and then unsigned right 48 keeps only bits 0 to 15, so the later cast to
      // char loses nothing.
      int consentLow = (int) (consentKey << 48 >>> 48);
      if (hostProvider == null) {
        // formatError throws on every path, so control never comes back here with a null argument.
        formatError(0);
      }
      if (logger == null) {
        formatError(1);
      }
      if (onClose == null) {
        formatError(2);
      }
      host = hostProvider;
      Object[] consentArgs = ReflectionBridge.args(consentHigh, (char) consentLow);
      Method consentMethod = ReflectionBridge.method(-2977775176805297309L, key);
      ConsentModel model;
      try {
        // InvocationTargetException is unwrapped so callers see the exception thrown by the
        // invoked method itself rather than the reflection wrapper; every reflective invoke in
        // this class follows the same pattern.
        model = (ConsentModel) consentMethod.invoke(hostProvider, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The ConsentSource comes from a static field, hence get(null) with no instance.
      presenter = new ConsentHandler(model, (ConsentSource) ReflectionBridge.field(-2980361105393893291L, key).get(null));
      this.onClose = onClose;
      settings = logger;
    } catch (Throwable t) {
      // rethrow passes the original Throwable through unchanged, checked or not, without wrapping
      // it.
      throw rethrow(t);
    }
  }

  @Nullable
  public ChannelOptions getState(long key) {
    try {
      // The field is resolved from its id and the caller's key and read from this; the cast result
      // may be null, as the annotation allows.
      return (ChannelOptions) ReflectionBridge.field(1649514769129074730L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName2(long key) {
    try {
      String name = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
      // A null name leads to a static call with argument 3, resolved from key, only when key is
      // non-negative; otherwise the name is returned exactly as read.
      if (key >= 0L && name == null) {
        Object[] errorArgs = ReflectionBridge.args(3);
        Method errorMethod = ReflectionBridge.method(5200339154389974958L, key);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return name;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  public String getVersionName2(long key, char part) {
    try {
      // Rebuilds the full key from the upper bits and the 16-bit part; for example key 0x1234 with
      // part 0x5678 gives 0x12345678. The mask keeps only the char's 16 bits, so the OR cannot
      // disturb the shifted upper bits.
      long fullKey = key << 16 | (long) part << 48 >>> 48;
      String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
      // Unlike getFullApplicationName2, this null check does not depend on the key's sign, and the
      // static call gets argument 4.
      if (versionName == null) {
        Object[] errorArgs = ReflectionBridge.args(4);
        Method errorMethod = ReflectionBridge.method(-5371047233182907661L, fullKey);
        try {
          errorMethod.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return versionName;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds the panel's Swing actions and returns them as a List produced by a static reflective
   * call over an Action array. It returns a one-element list holding only the details action when
   * flags is non-null, the channel is non-null and the channel reports enabled. Otherwise it
   * returns the open and copy actions, and the details action, though built, is discarded.
   */
  public List createActions(long key) {
    try {
      // Each per-call key is key XOR a fixed constant; the version and enabled keys are further
      // split into upper bits and a low char because their calls take a (long, char) pair.
      long messageKey = key ^ 0x36807108376dL;
      long versionKey = key ^ 0xbdb20b3eb66L;
      long versionHigh = versionKey >>> 16;
      int versionLow = (int) (versionKey << 48 >>> 48);
      long channelKey = key ^ 0x66227fe2da8bL;
      long enabledKey = key ^ 0x3a852a416c2L;
      long enabledHigh = enabledKey >>> 16;
      int enabledLow = (int) (enabledKey << 48 >>> 48);
      // Each title comes from the same static method, given an encoded format string, messageKey
      // and an argument array; the open and copy titles pass an empty array.
      Object[] openArgs = ReflectionBridge.args(decodeString(-346942290 - -32269, 346942290 - (char) -11522, (int) key),
        messageKey, new Object[0]);
      Method openMethod = ReflectionBridge.method(6696562560746558499L, key);
      String openTitle;
      try {
        openTitle = (String) openMethod.invoke(null, openArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction openAction = new OpenLinkAction(this, openTitle);
      Object[] copyArgs = ReflectionBridge.args(decodeString(-346942290 - -32268, -346942290 - -(char) -6429, (int) key),
        messageKey, new Object[0]);
      Method copyMethod = ReflectionBridge.method(6696562560746558499L, key);
      String copyTitle;
      try {
        copyTitle = (String) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CopyLinkAction copyAction = new CopyLinkAction(this, copyTitle);
      int[] flags = LinkUtils.flags();
      String detailsFormat = decodeString(-346942290 - -32267, -346942290 - -31620, (int) key);
      Object[] detailsParams = new Object[1];
      // The details title is formatted with a single argument: the string returned by a method
      // invoked on this with the split versionKey pair.
      Object[] versionArgs = ReflectionBridge.args(versionHigh, (char) versionLow);
      Method versionMethod = ReflectionBridge.method(6779381774012645912L, key);
      String version;
      try {
        version = (String) versionMethod.invoke(this, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      detailsParams[0] = version;
      Object[] detailsArgs = ReflectionBridge.args(detailsFormat, messageKey, detailsParams);
      Method detailsMethod = ReflectionBridge.method(6696562560746558499L, key);
      String detailsTitle;
      try {
        detailsTitle = (String) detailsMethod.invoke(null, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction detailsAction = new ShowDetailsAction(this, detailsTitle);
      // The channel is read through an object held in a field of this, using the whole channelKey.
      Object channelOwner = ReflectionBridge.field(6779604242973880682L, key).get(this);
      Object[] channelArgs = ReflectionBridge.args(channelKey);
      Method channelMethod = ReflectionBridge.method(6700106702925132416L, key);
      ChannelInfo channel;
      try {
        channel = (ChannelInfo) channelMethod.invoke(channelOwner, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // flags gates both the single-action branch and the extra property on the open action; with
      // null flags neither applies and plain open and copy actions are returned.
      if (flags != null) {
        if (channel != null) {
          Object[] enabledArgs = ReflectionBridge.args(enabledHigh, (char) enabledLow);
          Method enabledMethod = ReflectionBridge.method(6869322339906354680L, key);
          boolean enabled;
          try {
            // The enabled answer is a boolean call on the channel with the split enabledKey;
            // unboxing means a null reply would throw NullPointerException here.
            enabled = ((Boolean) enabledMethod.invoke(channel, enabledArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (enabled) {
            // The details action gets a boolean property set to true before it is returned on its
            // own.
            detailsAction.putValue(decodeString(-346942290 - -32266, 346942290 - (char) -27094, (int) key), true);
            Object[] emptyArgs = ReflectionBridge.args(new Action[]{detailsAction});
            Method emptyListMethod = ReflectionBridge.method(6900851764128353475L, key);
            try {
              return (List) emptyListMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // Reached when flags is non-null but the channel is null or not enabled; the open action
        // then gets a boolean property set to true.
        openAction.putValue(decodeString(-346942290 - -32273, 346942290 - (char) -28028, (int) key), true);
      }
      Action[] actions = new Action[2];
      actions[0] = openAction;
      actions[1] = copyAction;
      Object[] listArgs = ReflectionBridge.args(actions);
      Method listMethod = ReflectionBridge.method(6900851764128353475L, key);
      try {
        return (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Records an event first, then builds a URL in three steps and opens it with BrowserUtil.browse:
   * a static factory call yields an object that produces a Connection from the split linkKey, a
   * field-held owner supplies a target, and the Connection turns the target, false and urlKey into
   * the URL string. If any step throws, browse is never reached and the exception propagates
   * unchanged.
   */
  public void openInBrowser(long key) {
    try {
      // All five keys derive from key by XOR; only linkKey is split, for the connection call's
      // (long, char) pair.
      long eventKey = key ^ 0x38bf9ae93c7bL;
      long connectionKey = key ^ 0x719c757c8708L;
      long linkKey = key ^ 0x4ff37eb878f2L;
      long linkHigh = linkKey >>> 16;
      int linkLow = (int) (linkKey << 48 >>> 48);
      long targetKey = key ^ 0x761daa792442L;
      long urlKey = key ^ 0x635744768ff7L;
      Object eventTarget = ReflectionBridge.field(-6856682391760972006L, key).get(this);
      // The event call receives two values from static fields with eventKey between them, on a
      // target held in a field of this.
      Object[] eventArgs = ReflectionBridge.args(ReflectionBridge.field(-6854600932088315353L, key).get(null), eventKey,
        ReflectionBridge.field(-6854485952824309345L, key).get(null));
      Method eventMethod = ReflectionBridge.method(-6856641987830195027L, key);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The factory object comes from a static call and is used only to obtain the Connection.
      Object[] factoryArgs = ReflectionBridge.args(connectionKey);
      Method factoryMethod = ReflectionBridge.method(-6759718773441303152L, key);
      Object factory;
      try {
        factory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] connectionArgs = ReflectionBridge.args(linkHigh, (char) linkLow);
      Method connectionMethod = ReflectionBridge.method(-6759493721662155968L, key);
      Connection connection;
      try {
        connection = (Connection) connectionMethod.invoke(factory, connectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target is read through an object held in a field of this, using targetKey.
      Object targetOwner = ReflectionBridge.field(-6855342727502262365L, key).get(this);
      Object[] targetArgs = ReflectionBridge.args(targetKey);
      Method targetMethod = ReflectionBridge.method(-6759164495747412919L, key);
      Object target;
      try {
        target = targetMethod.invoke(targetOwner, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionBridge.args(target, false, urlKey);
      Method urlMethod = ReflectionBridge.method(-6759584833386117472L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(connection, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // BrowserUtil.browse hands the URL to the system browser; the method returns without waiting
      // for the page.
      BrowserUtil.browse(url);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Starts a load: runs a reflective call on a field-held target, then onStart on the caller's
   * thread, then passes a loader callable, asyncKey and two consumers to a static method resolved
   * from fullKey, in the same order as runAsync's parameters. onFinish is run by the consumers,
   * never directly by this method.
   */
  public void openUrl(long key, Runnable onStart, Runnable onFinish, char part) {
    try {
      long fullKey = key << 16 | (long) part << 48 >>> 48;
      long startKey = fullKey ^ 0x61d2347f20e5L;
      long asyncKey = fullKey ^ 0x39c4afec5310L;
      // The start call's receiver is read from a field of this and invoked with startKey, before
      // onStart.
      Object startTarget = ReflectionBridge.field(-7458406787795554372L, fullKey).get(this);
      Object[] startArgs = ReflectionBridge.args(startKey);
      Method startMethod = ReflectionBridge.method(-7458067460003311530L, fullKey);
      try {
        startMethod.invoke(startTarget, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // onStart runs synchronously after the start call, so it is skipped when that call throws.
      onStart.run();
      // The callable ignores the outer key and uses its own fixed key to resolve and invoke a
      // LoadResult-returning method on this; it runs wherever the scheduling call places it.
      Object[] asyncArgs = ReflectionBridge.args((Callable<LoadResult>) () -> {
        try {
          long loadKey = 60761971527876L;
          Object[] loadArgs = ReflectionBridge.args(loadKey ^ 0x14b352a08e22L);
          Method loadMethod = ReflectionBridge.method(-7828757783481338660L, loadKey);
          try {
            return (LoadResult) loadMethod.invoke(this, loadArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, asyncKey, (Consumer<LoadResult>) result -> {
        // Success consumer: with null flags it returns at once; otherwise it checks a field of the
        // LoadResult and either reports an error message or applies the result, using its own
        // fixed keys rather than openUrl's key.
        try {
          long resultKey = 9095048868600L;
          long messageKey = resultKey ^ 0x6ef3fe8d5818L;
          long notifyKey = resultKey ^ 0x4eeed655471bL;
          long notifyHigh = notifyKey >>> 16;
          int notifyLow = (int) (notifyKey << 48 >>> 48);
          long sourceKey = resultKey ^ 0x3e51f067b5feL;
          long updateKey = resultKey ^ 0x8f7dfe6bc6dL;
          long notesKey = resultKey ^ 0x7f4594d1c6deL;
          long finishKey = resultKey ^ 0x6aea3fd05544L;
          int[] flags = LinkUtils.flags();
          if (flags == null) {
            return;
          }
          // A null field in result is logged as an error through a static Logger field; a message
          // from a static lookup is then reported through a method on this along with a static
          // event value.
          if ((ResultData) ReflectionBridge.field(3558570797940575497L, resultKey).get(result) == null) {
            ((Logger) ReflectionBridge.field(3558438979052080920L, resultKey).get(null))
              .error(decodeString(1691851560 + 25249, -1691851560 - 9138, (int) resultKey));
            Object[] messageArgs = ReflectionBridge.args(decodeString(1691851560 + 25246, -1691851560 - -6940,
              (int) resultKey), messageKey, new Object[0]);
            Method messageMethod = ReflectionBridge.method(3718742220480707414L, resultKey);
            Object message;
            try {
              message = messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // notifyHigh and notifyLow go in as the first and third arguments with the message
            // between them, matching notifyListeners's (long, String, char, EventValue) order.
            Object[] notifyArgs = ReflectionBridge.args(notifyHigh, message, (char) notifyLow,
              ReflectionBridge.field(3558270799396321754L, resultKey).get(null));
            Method notifyMethod = ReflectionBridge.method(3558513097494856203L, resultKey);
            try {
              notifyMethod.invoke(this, notifyArgs);
              // onFinish has to run here because this branch returns before the later try whose
              // finally block would run it.
              onFinish.run();
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Everything from here sits inside a try whose finally calls onFinish, so it runs once
          // whether the update completes, returns early or throws an Exception.
          try {
            // updateTarget, sourceOwner and finishTarget are three reads of the same field id with
            // the same key, so all three calls go to one object.
            Object updateTarget = ReflectionBridge.field(3558026568480923167L, resultKey).get(this);
            Object sourceOwner = ReflectionBridge.field(3558026568480923167L, resultKey).get(this);
            Object[] sourceArgs = ReflectionBridge.args(sourceKey);
            Method sourceMethod = ReflectionBridge.method(3715144236041346549L, resultKey);
            Object source;
            try {
              source = sourceMethod.invoke(sourceOwner, sourceArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The update receives the source, updateKey and a second field of result, not the
            // field tested for null above.
            Object[] updateArgs = ReflectionBridge.args(source, updateKey,
              ReflectionBridge.field(3558621599370811161L, resultKey).get(result));
            Method updateMethod = ReflectionBridge.method(3702439859611882765L, resultKey);
            try {
              updateMethod.invoke(updateTarget, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ReflectionBridge.field(3558688951831432022L, resultKey).get(this)).run();
            // After the Runnable read from a field of this has run, a method on this is invoked
            // with notesKey, and then the finish call passes false.
            Object[] notesArgs = ReflectionBridge.args(notesKey);
            Method notesMethod = ReflectionBridge.method(3558817496832344675L, resultKey);
            try {
              notesMethod.invoke(this, notesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object finishTarget = ReflectionBridge.field(3558026568480923167L, resultKey).get(this);
            Object[] finishArgs = ReflectionBridge.args(false, finishKey);
            Method finishMethod = ReflectionBridge.method(3558396858555623533L, resultKey);
            try {
              finishMethod.invoke(finishTarget, finishArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Exception e) {
            ((Logger) ReflectionBridge.field(3558438979052080920L, resultKey).get(null)).error(e);
            // Failures during the update are logged and their message, which may be null, is
            // reported with the same static event value as the null-data branch.
            Object[] notifyArgs = ReflectionBridge.args(notifyHigh, e.getMessage(), (char) notifyLow,
              ReflectionBridge.field(3558270799396321754L, resultKey).get(null));
            Method notifyMethod = ReflectionBridge.method(3558513097494856203L, resultKey);
            try {
              notifyMethod.invoke(this, notifyArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } finally {
            // Runs on every path through the try above, including the return after the finish call
            // and the catch branch.
            onFinish.run();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, (Consumer<Exception>) error -> {
        // Error consumer: logs the exception, picks a message and an event value, reports both
        // through a method on this, then runs onFinish. Its keys are fixed constants, independent
        // of the key passed to openUrl.
        try {
          long errorKey = 138229703489783L;
          long descriptionKey = errorKey ^ 0x75438ea79745L;
          long notifyKey = errorKey ^ 0x3b135122cd14L;
          long notifyHigh = notifyKey >>> 16;
          int notifyLow = (int) (notifyKey << 48 >>> 48);
          int[] flags = LinkUtils.flags();
          ((Logger) ReflectionBridge.field(-4941178212463278825L, errorKey).get(null)).error(error);
          // The default message is the exception's own, which may be null.
          String message = error.getMessage();
          boolean unavailable = error instanceof MissingAssetException;
          if (flags != null) {
            // For a MissingAssetException a non-empty description from the exception replaces the
            // message; the description is fetched once to test it and again to use it.
            if (unavailable) {
              MissingAssetException missing = (MissingAssetException) error;
              Object[] descriptionArgs = ReflectionBridge.args(descriptionKey);
              Method descriptionMethod = ReflectionBridge.method(-5074942728572143030L, errorKey);
              String description;
              try {
                description = (String) descriptionMethod.invoke(missing, descriptionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!StringUtil.isEmpty(description)) {
                Object[] messageArgs = ReflectionBridge.args(descriptionKey);
                Method messageMethod = ReflectionBridge.method(-5074942728572143030L, errorKey);
                try {
                  message = (String) messageMethod.invoke(missing, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            // When flags is non-null the event value is chosen by the UnavailableException test
            // alone, overwriting the MissingAssetException result; with null flags the
            // MissingAssetException test decides.
            unavailable = error instanceof UnavailableException;
          }
          EventValue value;
          // Two static EventValue fields distinguish the unavailable case from every other
          // failure.
          if (unavailable) {
            value = (EventValue) ReflectionBridge.field(-4941635508105537909L, errorKey).get(null);
          } else {
            value = (EventValue) ReflectionBridge.field(-4940746153221278763L, errorKey).get(null);
          }
          Object[] notifyArgs = ReflectionBridge.args(notifyHigh, message, (char) notifyLow, value);
          Method notifyMethod = ReflectionBridge.method(-4941269905359632380L, errorKey);
          try {
            notifyMethod.invoke(this, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          onFinish.run();
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      // Invoked statically with the four arguments built above; once it returns, openUrl is done,
      // and the consumers handle the rest.
      Method asyncMethod = ReflectionBridge.method(-7458021331780888106L, fullKey);
      try {
        asyncMethod.invoke(null, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a URL from the build number as decimal text, a channel name and a suffix, and opens it
   * in the browser. The context comes from a static call; the number and the builder are both
   * reached through it, while the channel and the suffix come through objects held in fields of
   * this.
   */
  private void showReleaseNotes(long key) {
    try {
      // Keys for the three (long, char) calls are split into upper bits and a low char; the others
      // are passed as whole longs.
      long contextKey = key ^ 0x4695bbb3d06aL;
      long numberSourceKey = key ^ 0x485483012543L;
      long numberKey = key ^ 0x2b9cfc597b8L;
      long channelKey = key ^ 0x411464b67320L;
      long channelNameKey = key ^ 0x77df808988e2L;
      long channelNameHigh = channelNameKey >>> 16;
      int channelNameLow = (int) (channelNameKey << 48 >>> 48);
      long suffixSourceKey = key ^ 0x6a8c71505859L;
      long suffixKey = key ^ 0xdd3b6e23625L;
      long suffixHigh = suffixKey >>> 16;
      int suffixLow = (int) (suffixKey << 48 >>> 48);
      long builderSourceKey = key ^ 0x78fab0772f90L;
      long builderSourceHigh = builderSourceKey >>> 16;
      int builderSourceLow = (int) (builderSourceKey << 48 >>> 48);
      long builderKey = key ^ 0x3ebc1ef8b283L;
      long builderHigh = builderKey >>> 16;
      int builderLow = (int) (builderKey << 48 >>> 48);
      long urlKey = key ^ 0x330ff18179c0L;
      long urlHigh = urlKey >>> 16;
      int urlLow = (int) (urlKey << 48 >>> 48);
      int[] flags = LinkUtils.flags();
      Object[] contextArgs = ReflectionBridge.args(contextKey);
      Method contextMethod = ReflectionBridge.method(-769393574797985038L, key);
      Context context;
      try {
        context = (Context) contextMethod.invoke(null, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build number is reached in two steps: the context yields an object, which yields an
      // int that comes back boxed through reflection and is unboxed here.
      Object[] numberSourceArgs = ReflectionBridge.args(numberSourceKey);
      Method numberSourceMethod = ReflectionBridge.method(-728359145313016153L, key);
      Object numberSource;
      try {
        numberSource = numberSourceMethod.invoke(context, numberSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] numberArgs = ReflectionBridge.args(numberKey);
      Method numberMethod = ReflectionBridge.method(-744816130518933451L, key);
      int number;
      try {
        number = (Integer) numberMethod.invoke(numberSource, numberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Decimal text with no padding or grouping; for example 241 becomes "241".
      String numberText = Integer.toString(number);
      Object channelOwner = ReflectionBridge.field(-594799414277252927L, key).get(this);
      Object[] channelArgs = ReflectionBridge.args(channelKey);
      Method channelMethod = ReflectionBridge.method(-769930018753848533L, key);
      ChannelInfo channel;
      try {
        channel = (ChannelInfo) channelMethod.invoke(channelOwner, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object channelValue = channel;
      // For a positive key the channel is replaced by a value read from it with the split
      // channelNameKey, or by null when flags is non-null and no channel exists.
      if (key > 0L) {
        if (flags != null && channel == null) {
          channelValue = null;
        } else {
          Object[] channelNameArgs = ReflectionBridge.args(channelNameHigh, (char) channelNameLow);
          Method channelNameMethod = ReflectionBridge.method(-744980536759121449L, key);
          try {
            channelValue = channelNameMethod.invoke(channel, channelNameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      String channelName = (String) channelValue;
      // The suffix is also reached in two steps, starting from an object held in a field of this.
      Object suffixOwner = ReflectionBridge.field(-594863620808256389L, key).get(this);
      Object[] suffixSourceArgs = ReflectionBridge.args(suffixSourceKey);
      Method suffixSourceMethod = ReflectionBridge.method(-774256117133425844L, key);
      Object suffixSource;
      try {
        suffixSource = suffixSourceMethod.invoke(suffixOwner, suffixSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] suffixArgs = ReflectionBridge.args(suffixHigh, (char) suffixLow);
      Method suffixMethod = ReflectionBridge.method(-690062815186978694L, key);
      String suffix;
      try {
        suffix = (String) suffixMethod.invoke(suffixSource, suffixArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The builder is reached from the context in two steps, each taking a split key pair.
      Object[] builderSourceArgs = ReflectionBridge.args(builderSourceHigh, (char) builderSourceLow);
      Method builderSourceMethod = ReflectionBridge.method(-769197101344668638L, key);
      Object builderSource;
      try {
        builderSource = builderSourceMethod.invoke(context, builderSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] builderArgs = ReflectionBridge.args(builderHigh, (char) builderLow);
      Method builderMethod = ReflectionBridge.method(-769016793155358254L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(builderSource, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The URL call takes the channel name, the number and the suffix interleaved with the two
      // halves of urlKey, in exactly this order.
      Object[] urlArgs = ReflectionBridge.args(channelName, urlHigh, numberText, (char) urlLow, suffix);
      Method urlMethod = ReflectionBridge.method(-744904346979803266L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(builder, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With non-null flags a null URL ends the method without opening anything.
      if (flags != null && url == null) {
        return;
      }
      BrowserUtil.browse(url);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Records an event with a static value, then opens the HttpConfigurable settings editor with
   * component as its parent; the event is recorded before the editor is shown, whatever the user
   * then does in it.
   */
  public void editHttpSettings(JComponent component, long key, char part) {
    try {
      long fullKey = key << 16 | (long) part << 48 >>> 48;
      long eventKey = fullKey ^ 0x7e85d5679013L;
      // The event target is a field of this; the static field value and eventKey are the only
      // arguments.
      Object eventTarget = ReflectionBridge.field(-8382023149568295825L, fullKey).get(this);
      Object[] eventArgs = ReflectionBridge.args(ReflectionBridge.field(-8382701735216895662L, fullKey).get(null), eventKey);
      Method eventMethod = ReflectionBridge.method(-8381889604780784120L, fullKey);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes consumer to a method on an object read from a field of this; the parameter is
   * raw-typed, so nothing here checks that it accepts String.
   */
  public void addListener(long key, Consumer consumer) {
    try {
      Object target = ReflectionBridge.field(-5408613263040999146L, key).get(this);
      Object[] addArgs = ReflectionBridge.args(consumer);
      Method addMethod = ReflectionBridge.method(-5329468088576703314L, key);
      try {
        addMethod.invoke(target, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Produces the LoadResult along one of two paths. When flags is non-null and the dialog state
   * equals a static DialogState constant, it finds a provider, builds a ProviderRequest, loads it
   * and pairs the provider with its SessionResultData. Otherwise it finds a repository, and for a
   * positive key prepares it and reads its data. A missing provider, or a missing repository with
   * a positive key and non-null flags, becomes an UnavailableException carrying a message from a
   * static lookup.
   */
  private LoadResult loadState(long key) throws MissingAssetException {
    try {
      long dialogStateKey = key ^ 0x568fe91cc5c9L;
      long providerKey = key ^ 0x66d9c277f5e4L;
      long messageKey = key ^ 0x454608bf7406L;
      long errorKey = key ^ 0x713f7e6f7b48L;
      long errorHigh = errorKey >>> 16;
      int errorLow = (int) (errorKey << 48 >>> 48);
      long sessionSettingsKey = key ^ 0x3e7c13b3b299L;
      long requestKey = key ^ 0x1d904ce748afL;
      long loadKey = key ^ 0x27040276c04aL;
      long dataKey = key ^ 0x3d7555cd54dL;
      long repositoryKey = key ^ 0x3d4cca3e5ccL;
      long prepareSourceKey = key ^ 0x4c19d4f2b8e9L;
      long prepareSourceHigh = prepareSourceKey >>> 16;
      int prepareSourceLow = (int) (prepareSourceKey << 48 >>> 48);
      long prepareKey = key ^ 0x133cbd44d913L;
      int[] flags = LinkUtils.flags();
      if (flags != null) {
        // The dialog state is read through an object held in a field of this; the same owner later
        // supplies the session settings.
        Object stateOwner = ReflectionBridge.field(2125358451013467835L, key).get(this);
        Object[] stateArgs = ReflectionBridge.args(dialogStateKey);
        Method stateMethod = ReflectionBridge.method(2263131018142564163L, key);
        DialogState dialogState;
        try {
          dialogState = (DialogState) stateMethod.invoke(stateOwner, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Identity comparison: the state must be the very constant read from the static field.
        if (dialogState == (DialogState) ReflectionBridge.field(2283878273766834804L, key).get(null)) {
          // The provider lookup is a static call given a value read from a field of this and
          // providerKey.
          Object[] providerArgs = ReflectionBridge.args(ReflectionBridge.field(2125292092703322625L, key).get(this), providerKey);
          Method providerMethod = ReflectionBridge.method(2125474413200592183L, key);
          ProviderEntry provider;
          try {
            provider = (ProviderEntry) providerMethod.invoke(null, providerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (provider == null) {
            Object[] messageArgs = ReflectionBridge.args(decodeString(-1830392550 + -(char) -25787,
              -1830392550 + -(char) -23557, (int) key), messageKey, new Object[0]);
            Method messageMethod = ReflectionBridge.method(2271375437920589640L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // errorHigh and errorLow hand errorKey, split into its upper bits and low 16 bits, to
            // the exception's constructor.
            throw new UnavailableException(errorHigh, (char) errorLow, message);
          }
          Object settingsOwner = ReflectionBridge.field(2125358451013467835L, key).get(this);
          Object[] sessionSettingsArgs = ReflectionBridge.args(sessionSettingsKey);
          Method sessionSettingsMethod = ReflectionBridge.method(2270129606809168268L, key);
          SessionSettings sessionSettings;
          try {
            sessionSettings = (SessionSettings) sessionSettingsMethod.invoke(settingsOwner, sessionSettingsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // RequestMode is a static constant read with get(null), so every request built here uses
          // the same mode.
          RequestMode mode = (RequestMode) ReflectionBridge.field(2263061941902999670L, key).get(null);
          Object[] listArgs = ReflectionBridge.noArgs();
          Method listMethod = ReflectionBridge.method(2263663920066469952L, key);
          List list;
          try {
            list = (List) listMethod.invoke(null, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The request bundles the session settings, requestKey, the mode and a list from a
          // no-argument static call; it is handed to the provider with loadKey, and the data is
          // read from the provider only after that call.
          Object[] loadArgs = ReflectionBridge.args(new ProviderRequest(sessionSettings, requestKey, mode, list), loadKey);
          Method loadMethod = ReflectionBridge.method(2265474747841558346L, key);
          try {
            loadMethod.invoke(provider, loadArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dataArgs = ReflectionBridge.args(dataKey);
          Method dataMethod = ReflectionBridge.method(2263864363387948776L, key);
          SessionResultData data;
          try {
            data = (SessionResultData) dataMethod.invoke(provider, dataArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Returned only on the provider path; a null provider has already thrown, so the
          // repository path is never tried as a second option.
          return new LoadResult(provider, data);
        }
      }
      // Taken when flags is null or the dialog state differs from the constant; here the key comes
      // first and the field value second.
      Object[] repositoryArgs = ReflectionBridge.args(repositoryKey, ReflectionBridge.field(2125292092703322625L, key).get(this));
      Method repositoryMethod = ReflectionBridge.method(2125492608558734316L, key);
      RepositoryEntry repository;
      try {
        repository = (RepositoryEntry) repositoryMethod.invoke(null, repositoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object data = repository;
      // With a non-positive key the check, the preparation and the data call are all skipped and
      // data keeps the repository reference.
      if (key > 0L) {
        if (flags != null) {
          if (repository == null) {
            Object[] messageArgs = ReflectionBridge.args(decodeString(-1830392550 + -(char) -25788,
              1830392550 + (char) -12755, (int) key), messageKey, new Object[0]);
            Method messageMethod = ReflectionBridge.method(2271375437920589640L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new UnavailableException(errorHigh, (char) errorLow, message);
          }
          // Preparation first obtains an argument from the repository using the split
          // prepareSourceKey, then passes it back to the repository with prepareKey, ahead of the
          // data read below.
          Object[] prepareSourceArgs = ReflectionBridge.args(prepareSourceHigh, (char) prepareSourceLow);
          Method prepareSourceMethod = ReflectionBridge.method(2266823968802499035L, key);
          Object prepareSource;
          try {
            prepareSource = prepareSourceMethod.invoke(repository, prepareSourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] prepareArgs = ReflectionBridge.args(prepareKey, prepareSource);
          Method prepareMethod = ReflectionBridge.method(2262723199740868714L, key);
          try {
            prepareMethod.invoke(repository, prepareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] dataArgs = ReflectionBridge.noArgs();
        Method dataMethod = ReflectionBridge.method(2264137256077123343L, key);
        try {
          data = dataMethod.invoke(repository, dataArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ResultData result = (ResultData) data;
      return new LoadResult(repository, result);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Records the EventValue through an object held in a field of this, then hands message to each
   * element of a list held in another field, in list order on the calling thread. An exception
   * from one element stops the loop and propagates, so later elements are not called.
   */
  private void notifyListeners(long key, String message, char part, EventValue value) {
    try {
      long fullKey = key << 16 | (long) part << 48 >>> 48;
      long eventKey = fullKey ^ 0x4046ec760b64L;
      // The event is recorded before any listener runs, so a failing listener cannot prevent it.
      Object eventTarget = ReflectionBridge.field(8538592982056731069L, fullKey).get(this);
      Object[] eventArgs = ReflectionBridge.args(value, eventKey);
      Method eventMethod = ReflectionBridge.method(8538056092443670010L, fullKey);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ReflectionBridge.field(8535606512007795602L, fullKey).get(this))
        .forEach((Consumer<Consumer>) listener -> {
          try {
            // Each element is invoked with a fixed key, not one derived from the method's key.
            long listenerKey = 28922290781408L;
            Object[] acceptArgs = ReflectionBridge.args(message);
            Method acceptMethod = ReflectionBridge.method(4425182400445834998L, listenerKey);
            try {
              acceptMethod.invoke(listener, acceptArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Narrows a client's entries to ProviderEntry values: it asks provider for a source with
   * sourceKey, asks provider again for a client given the source and the split clientKey, and
   * reads the client's entries. A Predicate keeping only ProviderEntry instances and a casting
   * Function are passed to two successive calls, followed by a no-argument call and a call with
   * null; the final value is cast to ProviderEntry and may be null.
   */
  private static ProviderEntry findProvider(CacheProvider provider, long key) {
    try {
      long sourceKey = key ^ 0x733dc4226c04L;
      long clientKey = key ^ 0x139a9599f039L;
      long clientHigh = clientKey >>> 16;
      int clientLow = (int) (clientKey << 48 >>> 48);
      Object[] sourceArgs = ReflectionBridge.args(sourceKey);
      // sourceKey goes whole to the source call, while clientKey is split for the client call,
      // which takes high, source and low in that order.
      Method sourceMethod = ReflectionBridge.method(-1552446013056203761L, key);
      Object source;
      try {
        source = sourceMethod.invoke(provider, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ReflectionBridge.args(clientHigh, source, (char) clientLow);
      Method clientMethod = ReflectionBridge.method(-1558826899445074118L, key);
      Object client;
      try {
        client = clientMethod.invoke(provider, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entriesArgs = ReflectionBridge.noArgs();
      Method entriesMethod = ReflectionBridge.method(-1651200878451110539L, key);
      Object entries;
      try {
        entries = entriesMethod.invoke(client, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // instanceof is false for null, so the Predicate rejects null entries as well as entries of
      // other types.
      Object[] filterArgs = ReflectionBridge.args((Predicate<SourceEntry>) entry -> entry instanceof ProviderEntry);
      Method filterMethod = ReflectionBridge.method(-1651312229688093063L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(entries, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionBridge.args((Function<SourceEntry, ProviderEntry>) entry -> (ProviderEntry) entry);
      Method mapMethod = ReflectionBridge.method(-1654949858428785501L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionBridge.noArgs();
      Method firstMethod = ReflectionBridge.method(-1685947323456244641L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionBridge.args(null);
      Method orElseMethod = ReflectionBridge.method(-1725859169365541155L, key);
      Object found;
      try {
        found = orElseMethod.invoke(first, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProviderEntry) found;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Same sequence as findProvider with RepositoryEntry as the kept type and its own XOR constants
   * and method ids; its parameters come in the opposite order.
   */
  private static RepositoryEntry findRepository(long key, CacheProvider provider) {
    try {
      long sourceKey = key ^ 0x1630caf67c2cL;
      long clientKey = key ^ 0x76979b4de011L;
      long clientHigh = clientKey >>> 16;
      int clientLow = (int) (clientKey << 48 >>> 48);
      Object[] sourceArgs = ReflectionBridge.args(sourceKey);
      Method sourceMethod = ReflectionBridge.method(-406168810085395417L, key);
      Object source;
      try {
        source = sourceMethod.invoke(provider, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ReflectionBridge.args(clientHigh, source, (char) clientLow);
      Method clientMethod = ReflectionBridge.method(-399260998854990062L, key);
      Object client;
      try {
        client = clientMethod.invoke(provider, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entriesArgs = ReflectionBridge.noArgs();
      Method entriesMethod = ReflectionBridge.method(-487052307946545827L, key);
      Object entries;
      try {
        entries = entriesMethod.invoke(client, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionBridge.args((Predicate<SourceEntry>) entry -> entry instanceof RepositoryEntry);
      Method filterMethod = ReflectionBridge.method(-487170187196709295L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(entries, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionBridge.args((Function<SourceEntry, RepositoryEntry>) entry -> (RepositoryEntry) entry);
      Method mapMethod = ReflectionBridge.method(-495384061119759221L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionBridge.noArgs();
      Method firstMethod = ReflectionBridge.method(-526311088283016073L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = ReflectionBridge.args(null);
      Method orElseMethod = ReflectionBridge.method(-566080023794438411L, key);
      Object found;
      try {
        found = orElseMethod.invoke(first, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (RepositoryEntry) found;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Runs the callable on a pooled thread and hands its result or failure back on the EDT
  private static void runAsync(Callable callable, long key, Consumer onSuccess, Consumer onError) {
    try {
      // The application object is the receiver of the scheduling call resolved from key; the
      // Runnable built next is its only argument.
      Application application = ApplicationManager.getApplication();
      Object[] poolArgs = ReflectionBridge.args((Runnable) () -> {
        try {
          // The pooled task resolves its call with a fixed key of its own rather than the key
          // given to runAsync.
          long callKey = 76875141111040L;
          try {
            Object[] callArgs = ReflectionBridge.noArgs();
            Method callMethod = ReflectionBridge.method(6817940964189264843L, callKey);
            Object result;
            try {
              result = callMethod.invoke(callable, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Only a result that returned normally reaches this point; it is captured and passed
            // to onSuccess on the event dispatch thread through invokeLater.
            SwingUtilities.invokeLater(() -> {
              try {
                long successKey = 63505091755313L;
                Object[] successArgs = ReflectionBridge.args(result);
                Method successMethod = ReflectionBridge.method(8987008366594434855L, successKey);
                try {
                  successMethod.invoke(onSuccess, successArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
          } catch (Exception e) {
            // Any Exception from the callable, including a checked one unwrapped from
            // InvocationTargetException, goes to onError on the event dispatch thread; a Throwable
            // that is not an Exception skips this and is rethrown on the worker thread.
            SwingUtilities.invokeLater(() -> {
              try {
                long errorKey = 95096317798383L;
                Object[] errorArgs = ReflectionBridge.args(e);
                Method errorMethod = ReflectionBridge.method(-1844738884131242503L, errorKey);
                try {
                  errorMethod.invoke(onError, errorArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method poolMethod = ReflectionBridge.method(-3869430251298317690L, key);
      try {
        poolMethod.invoke(application, poolArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds a message with String.format and throws it: IllegalStateException for index 3 or 4,
   * IllegalArgumentException for any other index, so it never returns normally. The constructor
   * passes 0, 1 or 2 for its three null checks. The format and each parameter are encoded strings
   * chosen by index.
   */
  private static void formatError(int index) {
    long key = 33818603002990L;
    // flags is read once; the array size and the assignments below depend on whether it is null.
    int[] flags = LinkUtils.flags();
    String format;
    switch (index) {
      case 3:
      case 4:
        // Indexes 3 and 4 share one format string and every other index uses another.
        format = decodeString(-30539310 - -20865, 30539310 - 26753, (int) key);
        break;
      default:
        format = decodeString(-30539310 - -20864, -30539310 - -27789, (int) key);
    }

    // With non-null flags, indexes 3 and 4 get two format arguments and all others three.
    int size;
    if (flags == null) {
      size = index;
    } else if (index == 3 || index == 4) {
      size = 2;
    } else {
      size = 3;
    }
    Object[] params = new Object[size];
    // The first argument depends on the case: indexes 1 and 2 each have their own, 3 and 4 share
    // one, and 0 or any other index takes the default.
    if (flags != null) {
      switch (index) {
        case 1:
          params[0] = decodeString(-30539310 - -20867, -30539310 - -4069, (int) key);
          break;
        case 2:
          params[0] = decodeString(-30539310 - -20868, 30539310 - 19087, (int) key);
          break;
        case 3:
        case 4:
          params[0] = decodeString(-30539310 - -20869, 30539310 - 4131, (int) key);
          break;
        default:
          params[0] = decodeString(-30539310 - -20866, -30539310 - -16123, (int) key);
      }
    }

    // Index 3 falls through to the assignment after the switch, index 4 sets its own second
    // argument and leaves the block, and any other index, with non-null flags, sets a different
    // one and leaves as well.
    second:
    {
      switch (index) {
        case 3:
          break;
        case 4:
          params[1] = decodeString(-30539310 - -20856, -30539310 - -673, (int) key);
          break second;
        default:
          params[1] = decodeString(-30539310 - -20854, -30539310 - -1525, (int) key);
          if (flags != null) {
            break second;
          }
      }
      params[1] = decodeString(-30539310 - -20855, 30539310 - 24973, (int) key);
      if (flags == null) {
        params[1] = decodeString(-30539310 - -20856, -30539310 - -673, (int) key);
      }
    }

    // The third argument exists only for indexes outside 3 and 4, matching the array size chosen
    // above.
    switch (index) {
      case 3:
      case 4:
        break;
      default:
        params[2] = decodeString(-30539310 - -20857, 30539310 - 3933, (int) key);
    }

    // String.format fills placeholders from params in order; a format needing more arguments than
    // the array holds would raise MissingFormatArgumentException instead of the exception below.
    String message = String.format(format, params);
    switch (index) {
      case 3:
      case 4:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  /**
   * Throws t through an unchecked type parameter so callers can write throw rethrow(t) in any
   * method without declaring checked exceptions; the cast is erased, so t leaves unchanged and no
   * return value is ever produced.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    //noinspection unchecked
    throw (T) t;
  }

  /**
   * Returns its argument unchanged.
   */
  private static Exception unwrap(Exception t) {
    return t;
  }

  /**
   * Masked entries filled by the static initializer, indexed by decodeString.
   */
  private static final String[] strings;
  /**
   * Per-slot cache of unmasked strings with the same 20 slots; a slot stays null until its first
   * decodeString call.
   */
  private static final String[] decodedStrings;

  /**
   * Maps id and key to a slot, then unmasks and interns that slot's entry once, returning the
   * cached String on later calls. The index keeps the low 16 bits of id ^ key ^ 0xffffcf36 and
   * must be below 20, the size of both arrays, or the lookup throws
   * ArrayIndexOutOfBoundsException. Only the first call for a slot does the work, so the seed of
   * later calls for that slot has no effect.
   */
  private static String decodeString(int id, int seed, int key) {
    // For example, if id ^ key ^ 0xffffcf36 equals 0x7A310003, the mask leaves slot 3.
    int index = (id ^ key ^ 0xffffcf36) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] value = strings[index].toCharArray();
      int shift;
      // The low byte of the entry's first char selects one of 256 shift values; cases 0 to 254 are
      // listed and 255 falls to the default.
      switch (value[0] & 0xFF) {
        case 0:
          shift = 12;
          break;
        case 1:
          shift = 154;
          break;
        case 2:
          shift = 65;
          break;
        case 3:
          shift = 102;
          break;
        case 4:
          shift = 141;
          break;
        case 5:
          shift = 131;
          break;
        case 6:
          shift = 216;
          break;
        case 7:
          shift = 28;
          break;
        case 8:
          shift = 63;
          break;
        case 9:
          shift = 101;
          break;
        case 10:
          shift = 244;
          break;
        case 11:
          shift = 206;
          break;
        case 12:
          shift = 198;
          break;
        case 13:
          shift = 144;
          break;
        case 14:
          shift = 226;
          break;
        case 15:
          shift = 237;
          break;
        case 16:
          shift = 150;
          break;
        case 17:
          shift = 113;
          break;
        case 18:
          shift = 52;
          break;
        case 19:
          shift = 214;
          break;
        case 20:
          shift = 121;
          break;
        case 21:
          shift = 193;
          break;
        case 22:
          shift = 17;
          break;
        case 23:
          shift = 11;
          break;
        case 24:
          shift = 110;
          break;
        case 25:
          shift = 25;
          break;
        case 26:
          shift = 138;
          break;
        case 27:
          shift = 73;
          break;
        case 28:
          shift = 83;
          break;
        case 29:
          shift = 203;
          break;
        case 30:
          shift = 140;
          break;
        case 31:
          shift = 117;
          break;
        case 32:
          shift = 240;
          break;
        case 33:
          shift = 10;
          break;
        case 34:
          shift = 245;
          break;
        case 35:
          shift = 47;
          break;
        case 36:
          shift = 48;
          break;
        case 37:
          shift = 2;
          break;
        case 38:
          shift = 142;
          break;
        case 39:
          shift = 67;
          break;
        case 40:
          shift = 81;
          break;
        case 41:
          shift = 37;
          break;
        case 42:
          shift = 36;
          break;
        case 43:
          shift = 64;
          break;
        case 44:
          shift = 15;
          break;
        case 45:
          shift = 43;
          break;
        case 46:
          shift = 175;
          break;
        case 47:
          shift = 79;
          break;
        case 48:
          shift = 207;
          break;
        case 49:
          shift = 60;
          break;
        case 50:
          shift = 57;
          break;
        case 51:
          shift = 249;
          break;
        case 52:
          shift = 177;
          break;
        case 53:
          shift = 105;
          break;
        case 54:
          shift = 111;
          break;
        case 55:
          shift = 187;
          break;
        case 56:
          shift = 31;
          break;
        case 57:
          shift = 160;
          break;
        case 58:
          shift = 106;
          break;
        case 59:
          shift = 114;
          break;
        case 60:
          shift = 189;
          break;
        case 61:
          shift = 125;
          break;
        case 62:
          shift = 8;
          break;
        case 63:
          shift = 149;
          break;
        case 64:
          shift = 38;
          break;
        case 65:
          shift = 92;
          break;
        case 66:
          shift = 98;
          break;
        case 67:
          shift = 20;
          break;
        case 68:
          shift = 39;
          break;
        case 69:
          shift = 167;
          break;
        case 70:
          shift = 139;
          break;
        case 71:
          shift = 239;
          break;
        case 72:
          shift = 50;
          break;
        case 73:
          shift = 185;
          break;
        case 74:
          shift = 208;
          break;
        case 75:
          shift = 228;
          break;
        case 76:
          shift = 252;
          break;
        case 77:
          shift = 145;
          break;
        case 78:
          shift = 204;
          break;
        case 79:
          shift = 119;
          break;
        case 80:
          shift = 181;
          break;
        case 81:
          shift = 186;
          break;
        case 82:
          shift = 112;
          break;
        case 83:
          shift = 122;
          break;
        case 84:
          shift = 22;
          break;
        case 85:
          shift = 200;
          break;
        case 86:
          shift = 230;
          break;
        case 87:
          shift = 248;
          break;
        case 88:
          shift = 116;
          break;
        case 89:
          shift = 120;
          break;
        case 90:
          shift = 61;
          break;
        case 91:
          shift = 136;
          break;
        case 92:
          shift = 68;
          break;
        case 93:
          shift = 238;
          break;
        case 94:
          shift = 129;
          break;
        case 95:
          shift = 250;
          break;
        case 96:
          shift = 62;
          break;
        case 97:
          shift = 75;
          break;
        case 98:
          shift = 247;
          break;
        case 99:
          shift = 109;
          break;
        case 100:
          shift = 163;
          break;
        case 101:
          shift = 91;
          break;
        case 102:
          shift = 99;
          break;
        case 103:
          shift = 153;
          break;
        case 104:
          shift = 152;
          break;
        case 105:
          shift = 30;
          break;
        case 106:
          shift = 13;
          break;
        case 107:
          shift = 53;
          break;
        case 108:
          shift = 176;
          break;
        case 109:
          shift = 89;
          break;
        case 110:
          shift = 213;
          break;
        case 111:
          shift = 87;
          break;
        case 112:
          shift = 242;
          break;
        case 113:
          shift = 103;
          break;
        case 114:
          shift = 134;
          break;
        case 115:
          shift = 221;
          break;
        case 116:
          shift = 156;
          break;
        case 117:
          shift = 243;
          break;
        case 118:
          shift = 96;
          break;
        case 119:
          shift = 199;
          break;
        case 120:
          shift = 14;
          break;
        case 121:
          shift = 29;
          break;
        case 122:
          shift = 201;
          break;
        case 123:
          shift = 215;
          break;
        case 124:
          shift = 100;
          break;
        case 125:
          shift = 56;
          break;
        case 126:
          shift = 7;
          break;
        case 127:
          shift = 184;
          break;
        case 128:
          shift = 3;
          break;
        case 129:
          shift = 104;
          break;
        case 130:
          shift = 84;
          break;
        case 131:
          shift = 34;
          break;
        case 132:
          shift = 58;
          break;
        case 133:
          shift = 166;
          break;
        case 134:
          shift = 173;
          break;
        case 135:
          shift = 180;
          break;
        case 136:
          shift = 128;
          break;
        case 137:
          shift = 162;
          break;
        case 138:
          shift = 95;
          break;
        case 139:
          shift = 182;
          break;
        case 140:
          shift = 194;
          break;
        case 141:
          shift = 241;
          break;
        case 142:
          shift = 178;
          break;
        case 143:
          shift = 197;
          break;
        case 144:
          shift = 191;
          break;
        case 145:
          shift = 172;
          break;
        case 146:
          shift = 27;
          break;
        case 147:
          shift = 219;
          break;
        case 148:
          shift = 235;
          break;
        case 149:
          shift = 236;
          break;
        case 150:
          shift = 5;
          break;
        case 151:
          shift = 147;
          break;
        case 152:
          shift = 76;
          break;
        case 153:
          shift = 35;
          break;
        case 154:
          shift = 85;
          break;
        case 155:
          shift = 42;
          break;
        case 156:
          shift = 77;
          break;
        case 157:
          shift = 148;
          break;
        case 158:
          shift = 164;
          break;
        case 159:
          shift = 146;
          break;
        case 160:
          shift = 49;
          break;
        case 161:
          shift = 93;
          break;
        case 162:
          shift = 210;
          break;
        case 163:
          shift = 217;
          break;
        case 164:
          shift = 1;
          break;
        case 165:
          shift = 227;
          break;
        case 166:
          shift = 107;
          break;
        case 167:
          shift = 223;
          break;
        case 168:
          shift = 255;
          break;
        case 169:
          shift = 179;
          break;
        case 170:
          shift = 33;
          break;
        case 171:
          shift = 254;
          break;
        case 172:
          shift = 80;
          break;
        case 173:
          shift = 18;
          break;
        case 174:
          shift = 135;
          break;
        case 175:
          shift = 232;
          break;
        case 176:
          shift = 24;
          break;
        case 177:
          shift = 19;
          break;
        case 178:
          shift = 23;
          break;
        case 179:
          shift = 174;
          break;
        case 180:
          shift = 123;
          break;
        case 181:
          shift = 251;
          break;
        case 182:
          shift = 108;
          break;
        case 183:
          shift = 192;
          break;
        case 184:
          shift = 222;
          break;
        case 185:
          shift = 211;
          break;
        case 186:
          shift = 246;
          break;
        case 187:
          shift = 205;
          break;
        case 188:
          shift = 168;
          break;
        case 189:
          shift = 157;
          break;
        case 190:
          shift = 183;
          break;
        case 191:
          shift = 188;
          break;
        case 192:
          shift = 212;
          break;
        case 193:
          shift = 59;
          break;
        case 194:
          shift = 133;
          break;
        case 195:
          shift = 218;
          break;
        case 196:
          shift = 70;
          break;
        case 197:
          shift = 127;
          break;
        case 198:
          shift = 126;
          break;
        case 199:
          shift = 234;
          break;
        case 200:
          shift = 41;
          break;
        case 201:
          shift = 40;
          break;
        case 202:
          shift = 196;
          break;
        case 203:
          shift = 169;
          break;
        case 204:
          shift = 158;
          break;
        case 205:
          shift = 115;
          break;
        case 206:
          shift = 69;
          break;
        case 207:
          shift = 118;
          break;
        case 208:
          shift = 90;
          break;
        case 209:
          shift = 170;
          break;
        case 210:
          shift = 72;
          break;
        case 211:
          shift = 66;
          break;
        case 212:
          shift = 195;
          break;
        case 213:
          shift = 44;
          break;
        case 214:
          shift = 4;
          break;
        case 215:
          shift = 165;
          break;
        case 216:
          shift = 171;
          break;
        case 217:
          shift = 143;
          break;
        case 218:
          shift = 16;
          break;
        case 219:
          shift = 229;
          break;
        case 220:
          shift = 209;
          break;
        case 221:
          shift = 151;
          break;
        case 222:
          shift = 88;
          break;
        case 223:
          shift = 161;
          break;
        case 224:
          shift = 82;
          break;
        case 225:
          shift = 132;
          break;
        case 226:
          shift = 21;
          break;
        case 227:
          shift = 26;
          break;
        case 228:
          shift = 190;
          break;
        case 229:
          shift = 220;
          break;
        case 230:
          shift = 51;
          break;
        case 231:
          shift = 78;
          break;
        case 232:
          shift = 253;
          break;
        case 233:
          shift = 6;
          break;
        case 234:
          shift = 97;
          break;
        case 235:
          shift = 231;
          break;
        case 236:
          shift = 130;
          break;
        case 237:
          shift = 155;
          break;
        case 238:
          shift = 74;
          break;
        case 239:
          shift = 45;
          break;
        case 240:
          shift = 124;
          break;
        case 241:
          shift = 54;
          break;
        case 242:
          shift = 46;
          break;
        case 243:
          shift = 32;
          break;
        case 244:
          shift = 9;
          break;
        case 245:
          shift = 233;
          break;
        case 246:
          shift = 55;
          break;
        case 247:
          shift = 86;
          break;
        case 248:
          shift = 71;
          break;
        case 249:
          shift = 225;
          break;
        case 250:
          shift = 94;
          break;
        case 251:
          shift = 224;
          break;
        case 252:
          shift = 137;
          break;
        case 253:
          shift = 0;
          break;
        case 254:
          shift = 159;
          break;
        default:
          shift = 202;
      }
      // seed ^ key supplies two starting keys, the low byte for even positions and the next byte
      // for odd ones, each reduced by shift and wrapped into 0 to 255; for example a low byte of
      // 16 with shift 40 gives 16 - 40 + 256 = 232.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with its parity's running key, which is then rotated right by 3 within
      // 8 bits and XORed with the char just produced, so every output depends on the earlier ones
      // of the same parity; for example a key of 1 rotates to 32 before that XOR.
      for (int i = 0; i < value.length; i++) {
        if (i % 2 == 0) {
          value[i] = (char) (value[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ value[i]) & 0xFF;
        } else {
          value[i] = (char) (value[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ value[i]) & 0xFF;
        }
      }
      // Interning makes equal results share one instance, and the cached slot lets later lookups
      // skip the loop.
      decodedStrings[index] = new String(value).intern();
    }
    return decodedStrings[index];
  }

  // Splits the two encoded tables into length-prefixed chunks and unmasks each chunk
  static {
    // This fixed key is used only for the decodeString call that names the logger at the end.
    long key = 34611271932691L;
    String[] decoded = new String[20];
    int count = 0;
    String table = "";
    int tableLength = table.length();
    // The first chunk's length is fixed here; each later chunk's length is read from the char just
    // before it in the table.
    char chunkLength = 24;
    // Starting at -1 lets the increment at the top of the loop land on index 0 for the first chunk
    // and step past each length char afterwards.
    int position = -1;
    int xorKey = 91;
    boolean secondTable = false;
    while (true) {
      position++;
      // substring throws if a chunk would run past the table end, so each length char must match
      // the data that follows it.
      char[] chars = table.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by position and is combined with the table's
        // xorKey, so the same char value unmasks differently at different positions.
        switch (index % 7) {
          case 0:
            mask = 51;
            break;
          case 1:
            mask = 92;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 33;
            break;
          case 4:
            mask = 47;
            break;
          case 5:
            mask = 77;
            break;
          default:
            mask = 23;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Entries are stored in table order, first table then second, and that order is what
      // decodeString's slot index refers to; decoded has 20 slots, so both tables together may
      // hold at most 20 chunks.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // More table remains: the char at position gives the next chunk's length, and continue
      // re-enters the loop, whose increment skips that char.
      if (position < tableLength) {
        chunkLength = table.charAt(position);
        continue;
      }
      // After the first table ends, the loop restarts on the second with its own first-chunk
      // length and xorKey; after the second table, it stops.
      if (secondTable) {
        break;
      }
      table = "";
      tableLength = table.length();
      chunkLength = 15;
      position = -1;
      xorKey = 52;
      secondTable = true;
    }
    // The decoded entries become the table decodeString reads, and the empty cache must exist
    // before the LOG line calls decodeString.
    strings = decoded;
    decodedStrings = new String[20];
    LOG = Logger.getInstance(decodeString(1869451410 + (char) -15462, -1869451410 + -(char) -16130, (int) key));
  }
}
