/*
 * Runs a modal connection flow. show() gets a service and a ConnectionDialog, then reads a
 * readiness flag from the service; when ready, it shows a SettingsDialog and may apply its
 * DialogResult to connection requests built from the model's selected target. After that it may
 * show a MessageDialog for the target, and it closes the connection dialog. Almost every call is
 * resolved at run time through ReflectionBridge.resolve from a numeric id and a key, and each
 * InvocationTargetException is unwrapped and rethrown with sneakyThrow. Many branches turn on
 * whether FlowGuard.current() returned null and on the sign of the key, and text comes from a
 * nine-entry table decoded lazily by decryptString.
 */
package com.intellij.ide.dialogs;

import com.intellij.common.status.EntryStatus;
import com.intellij.ide.link.LinkService;
import com.intellij.ide.link.LinkTarget;
import com.intellij.ide.link.TargetStatus;
import com.intellij.ide.statistics.logger.EventContext;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Marked deprecated for removal, so each use of this class elsewhere draws a compiler warning.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class ConnectionDialogs implements DialogStep {

  // Calls go through ReflectionBridge: the target method is resolved from an id and the caller's key.
  private static boolean shouldShowDialog(DialogModel model, long key) {
    // Builds a chain of reflective calls. It gets the model's target, passes it to a static wrap
    // call, runs three map calls (all resolved from the same id) through status, entry status and
    // a Boolean flag, and ends with a call that is given false as its default.
    try {
      // The derived key is XORed from the caller's key, so a different caller key resolves
      // different arguments.
      Object[] targetArgs = ReflectionBridge.args(key ^ 0x6b219cafcd49L);
      Method getTarget = ReflectionBridge.resolve(5420507180738405698L, key);
      Object selected;
      try {
        selected = getTarget.invoke(model, targetArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping here means the outer catch rethrows the invoked method's own exception, not
        // the reflection wrapper around it.
        throw e.getTargetException();
      }
      Object[] wrapArgs = ReflectionBridge.args(selected);
      Method wrap = ReflectionBridge.resolve(5464410914060966945L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lambdas use their own fixed lambdaKey, not the outer key, so what they resolve does
      // not depend on the caller's key.
      Object[] statusArgs = ReflectionBridge.args((Function<LinkTarget, TargetStatus>) item -> {
        try {
          long lambdaKey = 5254560775084L;
          Object[] lookupArgs = ReflectionBridge.args(item, lambdaKey ^ 0x21a240a8dcb1L);
          Method getStatus = ReflectionBridge.resolve(8801820957961049186L, lambdaKey);
          try {
            return (TargetStatus) getStatus.invoke(model, lookupArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The same resolve id is used for this call and the two later map steps, so all three steps
      // go through one resolved method.
      Method mapStatus = ReflectionBridge.resolve(5464309292602831493L, key);
      Object statuses;
      try {
        statuses = mapStatus.invoke(wrapped, statusArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] entryArgs = ReflectionBridge.args((Function<TargetStatus, EntryStatus>) status -> {
        try {
          long lambdaKey = 47265517041495L;
          Object[] lookupArgs = ReflectionBridge.args(lambdaKey ^ 0x53dcd1c93b2cL);
          Method getEntry = ReflectionBridge.resolve(8564986572410324859L, lambdaKey);
          try {
            return (EntryStatus) getEntry.invoke(status, lookupArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method mapEntry = ReflectionBridge.resolve(5464309292602831493L, key);
      Object entries;
      try {
        entries = mapEntry.invoke(statuses, entryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionBridge.args((Function<EntryStatus, Boolean>) entry -> {
        try {
          long lambdaKey = 77280841850581L;
          // The packed key is split into two parts. The bits above the low 16 become checkKey, and
          // the low 16 bits become a char salt; for example, 0x12345678 gives checkKey 0x1234 and
          // salt 0x5678.
          long packedKey = lambdaKey ^ 0x1497912e90b3L;
          long checkKey = packedKey >>> 16;
          int checkSalt = (int) (packedKey << 48 >>> 48);
          // The guard state is read inside the lambda, so it is sampled each time the lambda runs,
          // not once per shouldShowDialog call.
          LinkService[] guards = FlowGuard.current();
          Object[] checkArgs = ReflectionBridge.args(checkKey, (char) checkSalt);
          Method check = ReflectionBridge.resolve(6868983044005830765L, lambdaKey);
          boolean confirmed;
          try {
            confirmed = (Boolean) check.invoke(entry, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // With a non-null guard array the check result is inverted, so an entry that passes the
          // check maps to false.
          if (guards != null) {
            confirmed = !confirmed;
          }
          return confirmed;
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method mapFlag = ReflectionBridge.resolve(5464309292602831493L, key);
      Object flags;
      try {
        flags = mapFlag.invoke(entries, flagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Boolean false is passed to the call named orDefault and used as that call's fallback
      // value.
      Object[] defaultArgs = ReflectionBridge.args(Boolean.valueOf(false));
      Method orDefault = ReflectionBridge.resolve(5278671929120661392L, key);
      Object shown;
      try {
        shown = orDefault.invoke(flags, defaultArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The unboxing cast throws NullPointerException if the resolved call returns null.
      return (Boolean) shown;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static ConnectionDialog createConnectionDialog(long key, DialogModel model) {
    // Builds the modal ConnectionDialog, gets its title from a bundle lookup keyed by a decoded
    // string, then computes a size of at least 800 by 540 scaled pixels.
    try {
      long dialogKey = key ^ 0x21445bd10c71L;
      long bundleKey = key ^ 0x56ac94673a13L;
      // Reading the guard state before the dialog is built lets the later size branch use it.
      LinkService[] guards = FlowGuard.current();
      ConnectionDialog dialog = new ConnectionDialog(model, dialogKey);
      dialog.setModal(true);
      // decryptString gets the low 32 bits of the key, so the slot it reads depends on the
      // caller's key.
      Object[] titleArgs = ReflectionBridge.args(decryptString(238940610 + 2272, 238940610 - 17058, (int) key), bundleKey,
                                                 new Object[0]);
      Method getMessage = ReflectionBridge.resolve(5877364672437786973L, key);
      String title;
      try {
        title = (String) getMessage.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.setTitle(title);
      // pack() runs first so that getPreferredSize reflects the laid-out content before the
      // minimums are applied.
      dialog.pack();
      Dimension size = dialog.getPreferredSize();
      // JBUI.scale multiplies by the UI scale factor. At scale 1.0 a preferred width of 620
      // becomes 800 and a width of 950 stays 950; at scale 2.0 the floor is 1600.
      size.width = Math.max(JBUI.scale(800), size.width);
      size.height = Math.max(JBUI.scale(540), size.height);
      // A negative key returns the packed dialog without applying the computed size.
      if (key < 0L) {
        return dialog;
      }
      int width = size.width;
      // Only this branch applies the computed size; it also sets a minimum window size through
      // JBDimension, which scales 800 by 540 the same way.
      if (guards != null) {
        dialog.setSize(width, size.height);
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        return dialog;
      }
      // In the remaining case the computed width is passed to the resolved reportNull call before
      // the dialog is returned.
      Object[] reportArgs = ReflectionBridge.args(width);
      Method reportNull = ReflectionBridge.resolve(5991456790273587910L, key);
      try {
        reportNull.invoke(null, reportArgs);
        return dialog;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static SettingsDialog createSettingsDialog(DialogModel model, long key) {
    // The dialog is built directly, with no reflective lookup. Its width is raised to at least 670
    // unscaled pixels, its packed height is kept, and the user cannot resize it; for example, a
    // packed 600 by 400 becomes 670 by 400.
    SettingsDialog dialog = new SettingsDialog(model, key ^ 0x1cda2601da04L);
    dialog.pack();
    Dimension size = dialog.getSize();
    dialog.setSize(Math.max(size.width, 670), size.height);
    dialog.setModal(true);
    dialog.setResizable(false);
    return dialog;
  }

  @Override
  public void show(DialogModel model, long key) {
    try {
      // Each step gets its own key, XORed from the caller's key, so one caller key fixes every
      // lookup in this method.
      long serviceKey = key ^ 0x2ae6e515ddcL;
      long dialogKey = key ^ 0x3212bd92963L;
      long stateKey = key ^ 0x61ee9091336bL;
      long closeKey = key ^ 0x9e109f7ce7fL;
      long fallbackKey = key ^ 0x551e74ebb9cfL;
      long settingsKey = key ^ 0x49743c64afcdL;
      long showKey = key ^ 0x18897d0e416dL;
      long checkKey = key ^ 0x6e0e2dfb33dfL;
      long resultKey = key ^ 0x4252247422abL;
      long targetKey = key ^ 0x52fb154fe96L;
      long packedVerifyKey = key ^ 0x191199c3f9dL;
      // Like the split in shouldShowDialog, the high bits become verifyKey and the low 16 bits
      // become a char salt, and both are passed to the verify call later on.
      long verifyKey = packedVerifyKey >>> 16;
      int verifySalt = (int) (packedVerifyKey << 48 >>> 48);
      long messageKey = key ^ 0x240a66fa59b3L;

      // The service comes from a static resolved call and is used only to read the readiness flag.
      Object[] serviceArgs = ReflectionBridge.args(serviceKey);
      Method getService = ReflectionBridge.resolve(8711321384716875588L, key);
      LinkService service;
      try {
        service = (LinkService) getService.invoke(null, serviceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The guard state is sampled once here and reused by every later branch in this call.
      LinkService[] guards = FlowGuard.current();
      Object[] dialogArgs = ReflectionBridge.args(dialogKey, model);
      // The connection dialog is created before any check, so the close calls further down have a
      // dialog to close on each path that reaches them.
      Method createDialog = ReflectionBridge.resolve(8811053316670545872L, key);
      ConnectionDialog connectionDialog;
      try {
        connectionDialog = (ConnectionDialog) createDialog.invoke(null, dialogArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = ReflectionBridge.args(stateKey);
      Method readState = ReflectionBridge.resolve(8654411707974385441L, key);
      boolean ready;
      try {
        // The unboxing cast throws NullPointerException if the resolved state call returns null.
        ready = (Boolean) readState.invoke(service, stateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With guards present, a ready state closes the connection dialog and returns at once.
      // Otherwise the readiness is replaced by a static fallback value.
      if (guards != null) {
        if (ready) {
          Object[] closeArgs = ReflectionBridge.args(closeKey);
          Method closeDialog = ReflectionBridge.resolve(8811128342572710877L, key);
          try {
            closeDialog.invoke(connectionDialog, closeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        Object[] fallbackArgs = ReflectionBridge.args(fallbackKey);
        Method readFallback = ReflectionBridge.resolve(8801307136183950208L, key);
        try {
          ready = (Boolean) readFallback.invoke(null, fallbackArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // target starts as the guard array and is replaced with the model's target only in the
      // branch that fetches it below.
      Object target = guards;
      if (ready) {
        // Settings path: create the settings dialog, show it, then ask whether the model counts as
        // handled.
        Object[] settingsArgs = ReflectionBridge.args(model, settingsKey);
        Method createSettings = ReflectionBridge.resolve(8811152809229712513L, key);
        SettingsDialog settingsDialog;
        try {
          settingsDialog = (SettingsDialog) createSettings.invoke(null, settingsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] showArgs = ReflectionBridge.args(showKey);
        Method showSettings = ReflectionBridge.resolve(8811270646473958076L, key);
        try {
          showSettings.invoke(settingsDialog, showArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] handledArgs = ReflectionBridge.args(model, checkKey);
        Method checkHandled = ReflectionBridge.resolve(8811295814511826677L, key);
        boolean handled;
        try {
          handled = (Boolean) checkHandled.invoke(null, handledArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs;
        // Chooses the arguments for reading the result. Without guards, resultKey is always used.
        // With guards, a handled model returns at once, a negative key reuses the guard array as
        // the argument list, and otherwise exit code 3 returns early.
        if (guards == null) {
          resultArgs = ReflectionBridge.args(resultKey);
        }
        else {
          if (handled) {
            return;
          }
          if (key < 0L) {
            resultArgs = guards;
          }
          else {
            // exit code 3 ends this step without reading a result
            if (settingsDialog.getExitCode() == 3) {
              return;
            }
            resultArgs = ReflectionBridge.args(resultKey);
          }
        }
        // The result is read from the settings dialog after it is shown; it may be null, which the
        // next branch checks.
        Method getResult = ReflectionBridge.resolve(8811379239345858530L, key);
        DialogResult result;
        try {
          result = (DialogResult) getResult.invoke(settingsDialog, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A result is applied only when the key is non-negative and guards are present; in every
        // other case this block is skipped.
        if (key >= 0L && guards != null) {
          if (result != null) {
            // This repeats the wrap-and-map shape of shouldShowDialog. The model's target is
            // wrapped, mapped to a ConnectionRequest by the connection dialog, and then passed to
            // a consumer.
            Object[] targetArgs = ReflectionBridge.args(targetKey);
            Method getTarget = ReflectionBridge.resolve(8711910572278863517L, key);
            Object selected;
            try {
              selected = getTarget.invoke(model, targetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] wrapArgs = ReflectionBridge.args(selected);
            Method wrap = ReflectionBridge.resolve(8649746686176145406L, key);
            Object wrapped;
            try {
              wrapped = wrap.invoke(null, wrapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // connectionDialog and result are effectively final locals, which lets this lambda and
            // the consumer capture them.
            Object[] mapArgs = ReflectionBridge.args((Function<LinkTarget, ConnectionRequest>) item -> {
              try {
                long lambdaKey = 19595510865423L;
                Object[] requestArgs = ReflectionBridge.args(item, lambdaKey ^ 0x12c75243ea56L);
                Method createRequest = ReflectionBridge.resolve(-2461231179731359552L, lambdaKey);
                try {
                  return (ConnectionRequest) createRequest.invoke(connectionDialog, requestArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            Method map = ReflectionBridge.resolve(8649812172396691802L, key);
            Object mapped;
            try {
              mapped = map.invoke(wrapped, mapArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The consumer hands the settings result to each pending request through a resolved
            // call that uses a fixed lambda key.
            Object[] consumeArgs = ReflectionBridge.args((Consumer<ConnectionRequest>) pending -> {
              try {
                long lambdaKey = 89184571834955L;
                Object[] handlerArgs = ReflectionBridge.args(result, lambdaKey ^ 0x5fa82457432eL);
                Method applyResult = ReflectionBridge.resolve(4725377610015352166L, lambdaKey);
                try {
                  applyResult.invoke(pending, handlerArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
            Method consume = ReflectionBridge.resolve(8649873874208328559L, key);
            try {
              consume.invoke(mapped, consumeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // The connection dialog is closed whether or not a result was applied.
          Object[] closeArgs = ReflectionBridge.args(closeKey);
          Method closeDialog = ReflectionBridge.resolve(8811128342572710877L, key);
          try {
            closeDialog.invoke(connectionDialog, closeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A positive key with guards ends here. A zero key falls through to the message step and
        // reaches the close call again.
        if (key > 0L && guards != null) {
          return;
        }
      }
      // The model's target is fetched when not ready or when the key is positive; otherwise target
      // keeps the value set above.
      if (!ready || key > 0L) {
        Object[] targetArgs = ReflectionBridge.args(targetKey);
        Method getTarget = ReflectionBridge.resolve(8711910572278863517L, key);
        try {
          target = getTarget.invoke(model, targetArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LinkTarget linkTarget = (LinkTarget) target;

      // The handled check is reused to decide on the message. Without guards, a handled model
      // shows it; with guards, a handled model suppresses it and an unhandled one defers to the
      // verify call.
      Object[] checkArgs = ReflectionBridge.args(model, checkKey);
      Method checkHandled = ReflectionBridge.resolve(8811295814511826677L, key);
      boolean showMessage;
      try {
        showMessage = (Boolean) checkHandled.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guards != null) {
        if (showMessage) {
          showMessage = false;
        }
        else {
          Object[] verifyArgs = ReflectionBridge.args(verifyKey, (char) verifySalt, linkTarget);
          Method verify = ReflectionBridge.resolve(8801431901474292224L, key);
          try {
            showMessage = (Boolean) verify.invoke(null, verifyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // The message text comes from the model for this target and is shown in a MessageDialog
      // built with messageKey.
      if (showMessage) {
        Object[] messageArgs = ReflectionBridge.args(linkTarget);
        Method getMessage = ReflectionBridge.resolve(8717528336004999192L, key);
        String message;
        try {
          message = (String) getMessage.invoke(model, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        new MessageDialog(message, messageKey).show();
      }
      // This final close runs on every path that does not return earlier.
      Object[] closeArgs = ReflectionBridge.args(closeKey);
      Method closeDialog = ReflectionBridge.resolve(8811128342572710877L, key);
      try {
        closeDialog.invoke(connectionDialog, closeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nls
  @NotNull
  static String getDialogTitle(DialogModel model, long key) {
    // Gets the title through a static resolved call. When the key is non-negative and the title is
    // null, the resolved reportNull call is invoked with index 1 and the title is returned
    // afterwards.
    try {
      long titleKey = key ^ 0x121db83d11d7L;
      Object[] titleArgs = ReflectionBridge.args(titleKey, model);
      Method getTitle = ReflectionBridge.resolve(-4544489379826481850L, key);
      String title;
      try {
        title = (String) getTitle.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && title == null) {
        Object[] reportArgs = ReflectionBridge.args(1);
        Method reportNull = ReflectionBridge.resolve(-4513740907793192776L, key);
        try {
          reportNull.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return title;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static boolean showConfirmation(Component parent, long key, char salt) {
    // Rebuilds the packed key: the caller's key goes in the high bits and the salt in the low 16.
    // For example, key 0x1234 with salt 0x5678 gives 0x12345678, the reverse of the split in show.
    try {
      long messageKey = key << 16 | (long) salt << 48 >>> 48;
      long bundleKey = messageKey ^ 0x6d59a8124f6cL;
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      // The four bundle lookups resolve through the same id and differ only in the decoded key
      // string. They give the message, title, confirm text and cancel text in that order.
      Object[] messageArgs = ReflectionBridge.args(decryptString(843566520 + (char) -15836, 843697590 - (char) -10287,
                                                                 (int) messageKey), bundleKey, new Object[0]);
      Method getMessage = ReflectionBridge.resolve(2661526166998936610L, messageKey);
      String message;
      try {
        message = (String) getMessage.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = ReflectionBridge.args(decryptString(843566520 + (char) -15833, -843566520 + -(char) -10500,
                                                               (int) messageKey), bundleKey, new Object[]{});
      Method getTitle = ReflectionBridge.resolve(2661526166998936610L, messageKey);
      String title;
      try {
        title = (String) getTitle.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] confirmArgs = ReflectionBridge.args(decryptString(843566520 + (char) -15834, -843566520 + -(char) -11157,
                                                                 (int) messageKey), bundleKey, new Object[0]);
      Method getConfirmText = ReflectionBridge.resolve(2661526166998936610L, messageKey);
      String confirmText;
      try {
        confirmText = (String) getConfirmText.invoke(null, confirmArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cancelArgs = ReflectionBridge.args(decryptString(843566520 + (char) -15839, 843566520 + (char) -4303,
                                                                (int) messageKey), bundleKey, new Object[0]);
      Method getCancelText = ReflectionBridge.resolve(2661526166998936610L, messageKey);
      String cancelText;
      try {
        cancelText = (String) getCancelText.invoke(null, cancelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // show returns the text of the pressed button, so only the confirm button yields true. A
      // null return also gives false, because equals(null) is false; the cancel button is listed
      // first.
      return confirmText.equals(new MessageDialogBuilder.Message(title, message)
                                  .buttons(new String[]{cancelText, confirmText})
                                  .show(null, parent));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static EventContext createPanel(long key, DialogModel model) {
    try {
      // Splits the derived key into its high bits and a low 16-bit char. It passes the model
      // between them and returns the created EventContext directly.
      long panelKey = key ^ 0x37a10dafcdb0L;
      Object[] panelArgs = ReflectionBridge.args(panelKey >>> 16, model, (char) (int) (panelKey << 48 >>> 48));
      Method create = ReflectionBridge.resolve(-6546076122191105193L, key);
      try {
        return (EventContext) create.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void runSetup(DialogModel model, long key) {
    try {
      // A single static resolved call that takes a derived key and the model.
      Object[] setupArgs = ReflectionBridge.args(key ^ 0x79ba6db998a5L, model);
      Method setup = ReflectionBridge.resolve(-7697238313215046241L, key);
      try {
        setup.invoke(null, setupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  static void prepare(long key, DialogModel model) {
    try {
      // Like runSetup, except for a different id and key mask; the key comes first in this
      // method's own parameters.
      Object[] prepareArgs = ReflectionBridge.args(key ^ 0x2c07b0f97decL, model);
      Method prepareStep = ReflectionBridge.resolve(1161582399219869226L, key);
      try {
        prepareStep.invoke(null, prepareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes the string at the slot picked by index and key, caching the result.
  private static String decryptString(int index, int seed, int key) {
    // The slot mixes index, key and a constant and is masked to 0..65535. It has to land inside
    // the nine-entry table, or the array access throws ArrayIndexOutOfBoundsException.
    int slot = index ^ key ^ -21935;
    slot &= '\uffff';
    // A slot is decoded only once. Later calls return the cached interned string, and nothing here
    // locks the cache.
    if (stringCache[slot] != null) {
      return stringCache[slot];
    } else {
      char[] chars = strings[slot].toCharArray();
      // The low byte of the still-encoded first char picks a value from the switch; selectors 0 to
      // 254 have their own case, and 255 takes the default.
      int selector = chars[0] & 255;
      int shift;
      switch(selector) {
        case 0:
          shift = 193;
          break;
        case 1:
          shift = 137;
          break;
        case 2:
          shift = 23;
          break;
        case 3:
          shift = 105;
          break;
        case 4:
          shift = 93;
          break;
        case 5:
          shift = 234;
          break;
        case 6:
          shift = 141;
          break;
        case 7:
          shift = 247;
          break;
        case 8:
          shift = 165;
          break;
        case 9:
          shift = 5;
          break;
        case 10:
          shift = 189;
          break;
        case 11:
          shift = 172;
          break;
        case 12:
          shift = 19;
          break;
        case 13:
          shift = 60;
          break;
        case 14:
          shift = 139;
          break;
        case 15:
          shift = 8;
          break;
        case 16:
          shift = 136;
          break;
        case 17:
          shift = 239;
          break;
        case 18:
          shift = 178;
          break;
        case 19:
          shift = 173;
          break;
        case 20:
          shift = 216;
          break;
        case 21:
          shift = 232;
          break;
        case 22:
          shift = 37;
          break;
        case 23:
          shift = 68;
          break;
        case 24:
          shift = 3;
          break;
        case 25:
          shift = 80;
          break;
        case 26:
          shift = 120;
          break;
        case 27:
          shift = 255;
          break;
        case 28:
          shift = 92;
          break;
        case 29:
          shift = 55;
          break;
        case 30:
          shift = 79;
          break;
        case 31:
          shift = 0;
          break;
        case 32:
          shift = 230;
          break;
        case 33:
          shift = 108;
          break;
        case 34:
          shift = 229;
          break;
        case 35:
          shift = 127;
          break;
        case 36:
          shift = 181;
          break;
        case 37:
          shift = 179;
          break;
        case 38:
          shift = 102;
          break;
        case 39:
          shift = 199;
          break;
        case 40:
          shift = 207;
          break;
        case 41:
          shift = 245;
          break;
        case 42:
          shift = 248;
          break;
        case 43:
          shift = 48;
          break;
        case 44:
          shift = 1;
          break;
        case 45:
          shift = 2;
          break;
        case 46:
          shift = 215;
          break;
        case 47:
          shift = 156;
          break;
        case 48:
          shift = 213;
          break;
        case 49:
          shift = 90;
          break;
        case 50:
          shift = 27;
          break;
        case 51:
          shift = 54;
          break;
        case 52:
          shift = 150;
          break;
        case 53:
          shift = 75;
          break;
        case 54:
          shift = 237;
          break;
        case 55:
          shift = 82;
          break;
        case 56:
          shift = 210;
          break;
        case 57:
          shift = 76;
          break;
        case 58:
          shift = 226;
          break;
        case 59:
          shift = 97;
          break;
        case 60:
          shift = 17;
          break;
        case 61:
          shift = 220;
          break;
        case 62:
          shift = 28;
          break;
        case 63:
          shift = 77;
          break;
        case 64:
          shift = 87;
          break;
        case 65:
          shift = 41;
          break;
        case 66:
          shift = 131;
          break;
        case 67:
          shift = 251;
          break;
        case 68:
          shift = 69;
          break;
        case 69:
          shift = 214;
          break;
        case 70:
          shift = 67;
          break;
        case 71:
          shift = 113;
          break;
        case 72:
          shift = 119;
          break;
        case 73:
          shift = 166;
          break;
        case 74:
          shift = 241;
          break;
        case 75:
          shift = 135;
          break;
        case 76:
          shift = 195;
          break;
        case 77:
          shift = 45;
          break;
        case 78:
          shift = 63;
          break;
        case 79:
          shift = 176;
          break;
        case 80:
          shift = 228;
          break;
        case 81:
          shift = 142;
          break;
        case 82:
          shift = 235;
          break;
        case 83:
          shift = 212;
          break;
        case 84:
          shift = 151;
          break;
        case 85:
          shift = 244;
          break;
        case 86:
          shift = 78;
          break;
        case 87:
          shift = 18;
          break;
        case 88:
          shift = 145;
          break;
        case 89:
          shift = 222;
          break;
        case 90:
          shift = 83;
          break;
        case 91:
          shift = 191;
          break;
        case 92:
          shift = 46;
          break;
        case 93:
          shift = 208;
          break;
        case 94:
          shift = 154;
          break;
        case 95:
          shift = 86;
          break;
        case 96:
          shift = 104;
          break;
        case 97:
          shift = 123;
          break;
        case 98:
          shift = 225;
          break;
        case 99:
          shift = 111;
          break;
        case 100:
          shift = 197;
          break;
        case 101:
          shift = 72;
          break;
        case 102:
          shift = 218;
          break;
        case 103:
          shift = 7;
          break;
        case 104:
          shift = 188;
          break;
        case 105:
          shift = 242;
          break;
        case 106:
          shift = 164;
          break;
        case 107:
          shift = 211;
          break;
        case 108:
          shift = 209;
          break;
        case 109:
          shift = 62;
          break;
        case 110:
          shift = 206;
          break;
        case 111:
          shift = 12;
          break;
        case 112:
          shift = 99;
          break;
        case 113:
          shift = 10;
          break;
        case 114:
          shift = 13;
          break;
        case 115:
          shift = 252;
          break;
        case 116:
          shift = 132;
          break;
        case 117:
          shift = 130;
          break;
        case 118:
          shift = 89;
          break;
        case 119:
          shift = 84;
          break;
        case 120:
          shift = 109;
          break;
        case 121:
          shift = 183;
          break;
        case 122:
          shift = 184;
          break;
        case 123:
          shift = 32;
          break;
        case 124:
          shift = 170;
          break;
        case 125:
          shift = 70;
          break;
        case 126:
          shift = 64;
          break;
        case 127:
          shift = 107;
          break;
        case 128:
          shift = 25;
          break;
        case 129:
          shift = 249;
          break;
        case 130:
          shift = 16;
          break;
        case 131:
          shift = 126;
          break;
        case 132:
          shift = 101;
          break;
        case 133:
          shift = 50;
          break;
        case 134:
          shift = 240;
          break;
        case 135:
          shift = 153;
          break;
        case 136:
          shift = 167;
          break;
        case 137:
          shift = 201;
          break;
        case 138:
          shift = 233;
          break;
        case 139:
          shift = 122;
          break;
        case 140:
          shift = 194;
          break;
        case 141:
          shift = 171;
          break;
        case 142:
          shift = 11;
          break;
        case 143:
          shift = 24;
          break;
        case 144:
          shift = 219;
          break;
        case 145:
          shift = 112;
          break;
        case 146:
          shift = 20;
          break;
        case 147:
          shift = 253;
          break;
        case 148:
          shift = 250;
          break;
        case 149:
          shift = 51;
          break;
        case 150:
          shift = 21;
          break;
        case 151:
          shift = 125;
          break;
        case 152:
          shift = 100;
          break;
        case 153:
          shift = 192;
          break;
        case 154:
          shift = 203;
          break;
        case 155:
          shift = 190;
          break;
        case 156:
          shift = 47;
          break;
        case 157:
          shift = 15;
          break;
        case 158:
          shift = 129;
          break;
        case 159:
          shift = 180;
          break;
        case 160:
          shift = 29;
          break;
        case 161:
          shift = 65;
          break;
        case 162:
          shift = 152;
          break;
        case 163:
          shift = 66;
          break;
        case 164:
          shift = 71;
          break;
        case 165:
          shift = 81;
          break;
        case 166:
          shift = 187;
          break;
        case 167:
          shift = 56;
          break;
        case 168:
          shift = 236;
          break;
        case 169:
          shift = 198;
          break;
        case 170:
          shift = 221;
          break;
        case 171:
          shift = 182;
          break;
        case 172:
          shift = 205;
          break;
        case 173:
          shift = 147;
          break;
        case 174:
          shift = 42;
          break;
        case 175:
          shift = 169;
          break;
        case 176:
          shift = 144;
          break;
        case 177:
          shift = 146;
          break;
        case 178:
          shift = 31;
          break;
        case 179:
          shift = 53;
          break;
        case 180:
          shift = 134;
          break;
        case 181:
          shift = 52;
          break;
        case 182:
          shift = 160;
          break;
        case 183:
          shift = 49;
          break;
        case 184:
          shift = 30;
          break;
        case 185:
          shift = 91;
          break;
        case 186:
          shift = 98;
          break;
        case 187:
          shift = 243;
          break;
        case 188:
          shift = 175;
          break;
        case 189:
          shift = 163;
          break;
        case 190:
          shift = 88;
          break;
        case 191:
          shift = 43;
          break;
        case 192:
          shift = 61;
          break;
        case 193:
          shift = 159;
          break;
        case 194:
          shift = 224;
          break;
        case 195:
          shift = 59;
          break;
        case 196:
          shift = 74;
          break;
        case 197:
          shift = 36;
          break;
        case 198:
          shift = 177;
          break;
        case 199:
          shift = 196;
          break;
        case 200:
          shift = 4;
          break;
        case 201:
          shift = 115;
          break;
        case 202:
          shift = 14;
          break;
        case 203:
          shift = 138;
          break;
        case 204:
          shift = 22;
          break;
        case 205:
          shift = 6;
          break;
        case 206:
          shift = 168;
          break;
        case 207:
          shift = 185;
          break;
        case 208:
          shift = 148;
          break;
        case 209:
          shift = 231;
          break;
        case 210:
          shift = 217;
          break;
        case 211:
          shift = 254;
          break;
        case 212:
          shift = 143;
          break;
        case 213:
          shift = 161;
          break;
        case 214:
          shift = 200;
          break;
        case 215:
          shift = 44;
          break;
        case 216:
          shift = 40;
          break;
        case 217:
          shift = 114;
          break;
        case 218:
          shift = 58;
          break;
        case 219:
          shift = 103;
          break;
        case 220:
          shift = 204;
          break;
        case 221:
          shift = 95;
          break;
        case 222:
          shift = 39;
          break;
        case 223:
          shift = 94;
          break;
        case 224:
          shift = 223;
          break;
        case 225:
          shift = 35;
          break;
        case 226:
          shift = 128;
          break;
        case 227:
          shift = 202;
          break;
        case 228:
          shift = 121;
          break;
        case 229:
          shift = 227;
          break;
        case 230:
          shift = 116;
          break;
        case 231:
          shift = 157;
          break;
        case 232:
          shift = 155;
          break;
        case 233:
          shift = 140;
          break;
        case 234:
          shift = 124;
          break;
        case 235:
          shift = 149;
          break;
        case 236:
          shift = 110;
          break;
        case 237:
          shift = 133;
          break;
        case 238:
          shift = 57;
          break;
        case 239:
          shift = 38;
          break;
        case 240:
          shift = 174;
          break;
        case 241:
          shift = 34;
          break;
        case 242:
          shift = 85;
          break;
        case 243:
          shift = 106;
          break;
        case 244:
          shift = 73;
          break;
        case 245:
          shift = 33;
          break;
        case 246:
          shift = 117;
          break;
        case 247:
          shift = 26;
          break;
        case 248:
          shift = 158;
          break;
        case 249:
          shift = 162;
          break;
        case 250:
          shift = 9;
          break;
        case 251:
          shift = 118;
          break;
        case 252:
          shift = 186;
          break;
        case 253:
          shift = 96;
          break;
        case 254:
          shift = 238;
          break;
        default:
          shift = 246;
      }
      // Two starting keys are taken from seed XOR key: the low byte for even positions and the
      // second byte for odd ones, each minus the selected value and wrapped into 0..255. For
      // example, a low byte of 10 with a value of 20 gives -10, which becomes 246.
      int mixed = seed ^ key;
      int evenKey = (mixed & 255) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & '\uffff') >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      int position = 0;
      // Even and odd positions each chain their own key. After a char is decoded, its key is
      // rotated right by 3 within 8 bits and XORed with that char, so the chars must be decoded in
      // order; for example, key 1 rotates to 32.
      while(position < chars.length) {
        switch(position % 2) {
          case 0:
            chars[position] = (char)(chars[position] ^ evenKey);
            evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            break;
          default:
            chars[position] = (char)(chars[position] ^ oddKey);
            oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
        ++position;
      }
      // The interned result is stored before it is returned, so the next call for this slot hits
      // the cache.
      stringCache[slot] = (new String(chars)).intern();
      return stringCache[slot];
    }
  }

  /**
   * Filled once by the static initializer with nine encoded entries that decryptString indexes by
   * slot.
   */
  private static final String[] strings;

  /**
   * Same length as strings and filled lazily by decryptString, one decoded string per slot.
   */
  private static final String[] stringCache;

  private static void $$$reportNull$$$0(int index) {
    // Uses a fixed key, so the format and first argument read the same slots on each call. The
    // method always ends by throwing IllegalStateException.
    long key = 6227822142658L;
    LinkService[] guards = FlowGuard.current();
    String format = decryptString(-119535840 - 14474, 119535840 + 4060, (int) key);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decryptString(-119535840 - 14475, 119535840 + 4194, (int) key);
    // The second format argument is set only when guards are present; otherwise it stays null,
    // which String.format prints as null.
    if (guards != null) {
      // Index 1 selects one decoded text, and any other index selects another.
      switch (index) {
        case 1:
          formatArgs[1] = decryptString(-119535840 - 14469, 119535840 + 28563, (int) key);
          break;
        default:
          formatArgs[1] = decryptString(-119535840 - 14476, 119535840 + 29655, (int) key);
          break;
      }
    }
    throw new IllegalStateException(String.format(format, formatArgs));
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable is rethrown unchanged even when it
    // is a checked exception. The RuntimeException return type lets callers write throw
    // sneakyThrow(...) so the compiler knows the path ends.
    throw (T) thrown;
  }

  // Decodes the packed string table: two blocks of length-prefixed chunks, each with its own mask.
  static {
    // Exactly nine chunks can be stored, so the two blocks together must hold no more than nine.
    String[] decoded = new String[9];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0015';
    // offset starts at -1 because the top of the loop increments it before each chunk, which skips
    // the length char.
    int offset = -1;
    int mask = 123;
    boolean secondBlock = false;
    while (true) {
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int position = 0;
      do {
        int shift;
        // The value XORed into each char cycles with position modulo 7 and is combined with the
        // block's mask. For example, position 0 in the first block uses 123 XOR 3, which is 120,
        // and in the second block 12 XOR 3, which is 15.
        switch (position % 7) {
          case 0:
            shift = 3;
            break;
          case 1:
            shift = 33;
            break;
          case 2:
            shift = 122;
            break;
          case 3:
            shift = 36;
            break;
          case 4:
            shift = 82;
            break;
          case 5:
            shift = 22;
            break;
          default:
            shift = 120;
            break;
        }
        chars[position] = (char) (chars[position] ^ (mask ^ shift));
        position++;
      } while (position < chars.length);
      // Each decoded chunk is interned and stored in order, so chunk order fixes the slot numbers
      // that decryptString reads.
      decoded[count++] = new String(chars).intern();
      // After a chunk, offset points at the next chunk's length char. With offset 0 and length 21,
      // the chunk covers 0 to 20, the length is read at 21 and the next chunk starts at 22.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // Once the second block's data runs out, the loop stops; after the first block it switches
      // to the second.
      if (secondBlock) {
        break;
      }
      // The second block starts with its own data, first length, mask and offset reset, so its
      // chunks decode independently of the first block's.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0013';
      offset = -1;
      mask = 12;
      secondBlock = true;
    }
    // Both arrays are assigned only after decoding finishes, and the cache is sized to match the
    // nine table entries.
    strings = decoded;
    stringCache = new String[9];
  }
}
