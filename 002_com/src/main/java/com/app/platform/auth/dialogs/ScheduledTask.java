/*
 * Runs one consent request built from a RequestSource of AccountInfo, keeps the Future it was
 * submitted as, and reports each outcome to the task's listeners. schedule stops any unfinished
 * earlier Future before submitting a new request, and a TaskException while creating or submitting
 * it is turned into a failed result through execute. execute and cancel both end in runTask, which
 * delivers the result, sets the done flag once the result is no longer pending, and announces
 * completion with a force flag that only cancel sets. getMessage builds the user-facing text from
 * IdeBundle, choosing between the request key, the title and default names, with resource keys
 * produced lazily by decodeString from a table filled once in the static initializer. Several
 * steps act only when LoginState.getMessage() returns a non-null value, so the same call can
 * behave differently depending on that shared state.
 */
package com.app.platform.auth.dialogs;

import com.intellij.ide.IdeBundle;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.license.ConsentResult;
import com.r.R.w.license.RequestSource;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.license.TaskException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScheduledTask extends AbstractTask {
  /**
   * Supplies the key, the availability flag and the request that schedule submits; it is fixed for
   * the life of the task.
   */
  @NotNull
  private final RequestSource<AccountInfo> source;
  /**
   * Chooses the branch in getMessage that formats the cancellable text with the key; schedule and
   * cancel do not read it.
   */
  private final boolean cancellable;
  /**
   * Optional display name that getMessage uses only when LoginState.getMessage() is non-null and
   * the source has no key.
   */
  @Nullable
  private final String title;
  /**
   * Set to true in runTask once a result is not pending; nothing in this class sets it back, so a
   * finished task keeps reporting done even if schedule is called again.
   */
  private boolean done;
  /**
   * Handle of the most recent submission; stays null until schedule succeeds once and keeps its
   * old value when creating or submitting a later request throws TaskException.
   */
  private Future<?> future;

  /**
   * Stores its arguments without checking them; no request is sent until schedule is called.
   */
  public ScheduledTask(ConsentSession session, @NotNull RequestSource<AccountInfo> source, boolean cancellable, @Nullable String title) {
    super(session);

    this.source = source;
    this.cancellable = cancellable;
    this.title = title;
  }

  /**
   * Returns whatever the source reports, so null here means the source has no key, which sends
   * getMessage to its title or default-name branch.
   */
  @Nullable
  public String getKey() {
    return source.getKey();
  }

  /**
   * Delivers a result with force set to false, which separates normal completion and failure from
   * cancel, the only path that passes true.
   */
  @Override
  protected void execute(@NotNull ConsentResult<AccountInfo> result) {
    runTask(result, false);
  }

  /**
   * Notifies listeners about the result only while LoginState.getMessage() is non-null, but still
   * finishes the task when the result is not pending. With a null message and a completed result,
   * listeners receive just taskFinished and never resultReceived.
   */
  private void runTask(@NotNull ConsentResult<AccountInfo> result, boolean force) {
    String message = LoginState.getMessage();
    boolean pending = result.isPending();
    // Without a message the pending state read above decides alone, since no listener gets to see
    // or change the result.
    if (message != null) {
      if (!pending) {
        // Status listeners hear about the change only when the result had already stopped pending
        // on entry.
        statusListeners.forEach((listener) -> listener.statusChanged(result.isPending()));
      }
      listeners.forEach((listener) -> {
        // One packed long carries two arguments: the high part shifted down by 16, and the lowest
        // 16 bits as a char. For 0x123456789ABC the call would receive 0x12345678 and the char
        // 0x9ABC.
        long packed = 0x78e457078c35L ^ 0x5f1cfecb9ab7L;
        listener.resultReceived(packed >>> 16, (char) (int) (packed << 48 >>> 48), result);
      });
      // Read again after the listeners ran, so a change to the result made during those calls
      // decides whether the task finishes.
      pending = result.isPending();
    }

    // a pending result leaves the task running
    if (pending) {
      return;
    }
    // Marked done before taskFinished goes out, so a listener that calls isDone from inside
    // taskFinished already sees true.
    done = true;

    // The force flag tells listeners whether the finish came from cancel (true) or from a
    // delivered or failed result (false).
    listeners.forEach((listener) -> listener.taskFinished(0x5a8c4e5d37caL ^ 0x1f5d15918505L, force));
  }

  /**
   * Builds one of three localized messages; seed is cut to an int and passed into every
   * decodeString call, so it takes part in choosing and decoding the resource keys. While
   * LoginState.getMessage() is null, the text built in the branches below is dropped and the
   * key-based message at the end is always returned.
   */
  @NotNull
  @Nls
  public String getMessage(long seed) {
    String message = LoginState.getMessage();
    String key = getKey();
    String text;
    // Entered when there is no message or no key. With a message and a key present, this block is
    // skipped and the result depends only on isCancellable.
    if (message == null || key == null) {
      // Without a message the key stands in as the application name; with a message, which here
      // means the key is null, the title is tried.
      String applicationName = message == null ? key : title;
      String actualName;
      // True only when there is a message, no key and a non-null title; that title is then used as
      // it is, without a bundle lookup.
      if (message != null && applicationName != null) {
        actualName = title;
      } else {
        // With a message but neither key nor title, a decoded default key replaces the missing
        // name before the bundle lookup below.
        if (message != null) {
          applicationName = decodeString(835440180 - (char) -4762, -835440180 - -(char) -4935, (int) seed);
        }
        // The chosen name is itself treated as a bundle key and resolved with no arguments.
        actualName = IdeBundle.message(applicationName, new Object[0]);
      }
      // Fills a decoded template with the resolved name and two more decoded strings; only a
      // non-null message returns this text, otherwise it is discarded.
      text = IdeBundle.message(decodeString(835440180 - (char) -4763, 835309110 + (char) -393, (int) seed), new Object[] { actualName, decodeString(835440180 - (char) -4760, -835440180 - -(char) -12650, (int) seed), decodeString(835440180 - (char) -4761, -835440180 - -(char) -9276, (int) seed) });
      if (message != null) {
        return text;
      }
    }
    // Cancellable tasks get a template that takes the key; as above, this text is returned only
    // while a message is present.
    if (isCancellable()) {
      text = IdeBundle.message(decodeString(835440180 - (char) -4758, 835309110 + (char) -14037, (int) seed), new Object[] { key });
      if (message != null) {
        return text;
      }
    }
    // Final fallback, and the only result while LoginState.getMessage() is null, formatted with
    // the key even if that key is null.
    return IdeBundle.message(decodeString(835440180 - (char) -4759, -835309110 + -(char) -15312, (int) seed), new Object[] { key });
  }

  public boolean isAvailable() {
    return source.isAvailable();
  }

  /**
   * Submits a fresh request for reason, first stopping the previous Future if it has not finished.
   * The new Future replaces the old one only when submission succeeds; on TaskException the
   * failure goes to execute and listeners receive a failed result right away, on the calling
   * thread.
   */
  public void schedule(@NotNull String reason, long seed) {
    // The key handed to submit is the caller's seed XOR a fixed mask, so a different seed produces
    // a different submit key.
    long submitKey = seed ^ 0x117ffdb88cceL;
    String message = LoginState.getMessage();
    // The earlier Future is checked and stopped only while LoginState.getMessage() is non-null;
    // otherwise it is left running and simply replaced.
    if (message != null && future != null) {
      // the running future is queried and stopped through reflectively resolved methods
      try {
        Object[] noArguments = ReflectionHelper.noArguments();
        Method checkMethod = ReflectionHelper.resolveMethod(-3832148895488750818L, seed);
        // The first resolved method takes no arguments, and its Boolean result decides whether the
        // second one is called.
        boolean finished = (Boolean) checkMethod.invoke(future, noArguments);
        if (!finished) {
          // The second resolved method is called on the same Future with the single argument true.
          Object[] cancelArguments = ReflectionHelper.arguments(true);
          Method cancelMethod = ReflectionHelper.resolveMethod(-3832119673029747975L, seed);
          cancelMethod.invoke(future, cancelArguments);
        }
      } catch (InvocationTargetException ex) {
        // Unwraps the reflective wrapper so callers see the exception the invoked method threw,
        // even a checked one, without it being declared.
        throw sneakyThrow(ex.getTargetException());
      } catch (IllegalAccessException ex) {
        throw sneakyThrow(ex);
      }
    }

    // createRequest and submit share one try, so a TaskException from either ends in the same
    // failed result.
    try {
      future = submit(submitKey, source.createRequest(reason));
    } catch (TaskException ex) {
      // A failure is reported through the normal result path with force false, so listeners handle
      // it like any other completed result and the task becomes done unless that result is
      // pending.
      execute(ConsentResult.failed(ex));
    }
  }

  public boolean isCancellable() {
    return cancellable;
  }

  /**
   * Both arguments are ignored; the answer is only the flag set in runTask.
   */
  @Override
  public boolean isDone(long seed, char seedPart) {
    return done;
  }

  /**
   * Stops the current Future under the same conditions as schedule, then always delivers a
   * cancelled result with force set to true, even when nothing was scheduled or the message is
   * null.
   */
  @Override
  public void cancel(long seed) {
    String message = LoginState.getMessage();
    // A null Future means schedule never succeeded, so there is nothing to stop and only the
    // cancelled result is delivered.
    if (message != null && future != null) {
      try {
        Object[] noArguments = ReflectionHelper.noArguments();
        Method checkMethod = ReflectionHelper.resolveMethod(3806193093194626333L, seed);
        boolean finished = (Boolean) checkMethod.invoke(future, noArguments);
        if (!finished) {
          Object[] cancelArguments = ReflectionHelper.arguments(true);
          Method cancelMethod = ReflectionHelper.resolveMethod(3806311223810811130L, seed);
          cancelMethod.invoke(future, cancelArguments);
        }
      } catch (InvocationTargetException ex) {
        throw sneakyThrow(ex.getTargetException());
      } catch (IllegalAccessException ex) {
        throw sneakyThrow(ex);
      }
    }

    // The force flag is true here, unlike in execute, which is how listeners can tell cancellation
    // apart in taskFinished.
    runTask(ConsentResult.cancelled(), true);
  }

  /**
   * Announces a change of this task to every listener, passing a fixed value built from two
   * constants together with the task itself; seed is not used.
   */
  @Override
  void notifyListeners(long seed) {
    listeners.forEach((listener) -> listener.taskChanged(0x267773dbe4c4L ^ 0x7fad288d4abfL, this));
  }

    /**
     * Table of 18 strings filled once by the static initializer; decodeString reads entries by
     * slot and does not change them.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of the same size as encodedStrings, filled slot by slot the first time decodeString
     * needs each entry.
     */
    private static final String[] decodedStrings;

    static {
        // Fills the table from two packed blocks. In each block a character gives the length of
        // the next chunk, the chunk follows it, and the next length character comes right after
        // the chunk.
        String[] decoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk in the first block; later lengths are read from the packed
        // text itself.
        char chunkLength = '$';
        int index = -1;
        // Base key for the first block; the second block restarts with its own length and base
        // key.
        int seed = 68;
        boolean secondBlock = false;

        while (true) {
            index++;
            // index has just been moved past the length character, so the chunk starts at index
            // and ends chunkLength characters later.
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                // The mask cycles with period 7 over the chunk's positions; positions 0, 7 and 14
                // all use the first mask.
                switch (position % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 54;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 120;
                        break;
                    default:
                        mask = 5;
                        break;
                }

                // Each character is XORed with the block's base key combined with the position's
                // mask, so the same character decodes differently at different positions.
                chars[position] = (char) (chars[position] ^ (seed ^ mask));
                position++;
            } while (position < chars.length);

            // Entries are stored in the order they appear, first block before second, which fixes
            // the slot numbers decodeString relies on.
            decoded[count++] = new String(chars).intern();
            // Jumps past the chunk; if data remains, the character there is the next chunk's
            // length.
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            // The second block ends the loop; without this flag the reset below would run again.
            if (secondBlock) {
                break;
            }

            // Switches to the second block with its own first length and base key; index is set
            // back to -1 because the loop adds one before reading.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0011';
            index = -1;
            seed = 89;
            secondBlock = true;
        }

        // Published only after both blocks are processed, so decodeString never sees a partly
        // filled table.
        encodedStrings = decoded;
        decodedStrings = new String[18];
    }

    /**
     * Returns the string for one slot, decoding and caching it on first use. The slot comes from
     * first and third, the key bytes come from second and third, and a table lookup on the entry's
     * first character adds a shift. Later calls for the same slot return the cached string and
     * ignore second and third.
     */
    private static String decodeString(int first, int second, int third) {
        // Only the low 16 bits pick the slot, and the result must fall within the 18 entries, or
        // the array access throws.
        int slot = (first ^ third ^ 0xffffbcd5) & 0xffff;
        // A null entry means this slot has not been decoded yet; each slot is decoded at most once
        // per successful call.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            byte keyByte;
            // Only the low 8 bits of the first character choose the shift, giving 256 possible
            // cases.
            switch (chars[0] & 255) {
                case 0:
                    keyByte = 38;
                    break;
                case 1:
                    keyByte = 52;
                    break;
                case 2:
                    keyByte = -104;
                    break;
                case 3:
                    keyByte = -22;
                    break;
                case 4:
                    keyByte = -122;
                    break;
                case 5:
                    keyByte = 48;
                    break;
                case 6:
                    keyByte = 109;
                    break;
                case 7:
                    keyByte = 98;
                    break;
                case 8:
                    keyByte = -5;
                    break;
                case 9:
                    keyByte = -79;
                    break;
                case 10:
                    keyByte = -38;
                    break;
                case 11:
                    keyByte = -120;
                    break;
                case 12:
                    keyByte = -1;
                    break;
                case 13:
                    keyByte = 119;
                    break;
                case 14:
                    keyByte = -8;
                    break;
                case 15:
                    keyByte = 55;
                    break;
                case 16:
                    keyByte = -51;
                    break;
                case 17:
                    keyByte = -125;
                    break;
                case 18:
                    keyByte = 24;
                    break;
                case 19:
                    keyByte = 29;
                    break;
                case 20:
                    keyByte = -45;
                    break;
                case 21:
                    keyByte = 20;
                    break;
                case 22:
                    keyByte = 82;
                    break;
                case 23:
                    keyByte = -24;
                    break;
                case 24:
                    keyByte = -62;
                    break;
                case 25:
                    keyByte = -69;
                    break;
                case 26:
                    keyByte = 9;
                    break;
                case 27:
                    keyByte = 84;
                    break;
                case 28:
                    keyByte = -126;
                    break;
                case 29:
                    keyByte = -73;
                    break;
                case 30:
                    keyByte = 13;
                    break;
                case 31:
                    keyByte = -17;
                    break;
                case 32:
                    keyByte = -65;
                    break;
                case 33:
                    keyByte = 41;
                    break;
                case 34:
                    keyByte = 44;
                    break;
                case 35:
                    keyByte = 102;
                    break;
                case 36:
                    keyByte = 123;
                    break;
                case 37:
                    keyByte = -109;
                    break;
                case 38:
                    keyByte = 43;
                    break;
                case 39:
                    keyByte = -55;
                    break;
                case 40:
                    keyByte = -111;
                    break;
                case 41:
                    keyByte = 28;
                    break;
                case 42:
                    keyByte = -91;
                    break;
                case 43:
                    keyByte = -92;
                    break;
                case 44:
                    keyByte = 37;
                    break;
                case 45:
                    keyByte = 92;
                    break;
                case 46:
                    keyByte = 56;
                    break;
                case 47:
                    keyByte = 78;
                    break;
                case 48:
                    keyByte = -116;
                    break;
                case 49:
                    keyByte = -6;
                    break;
                case 50:
                    keyByte = -46;
                    break;
                case 51:
                    keyByte = 99;
                    break;
                case 52:
                    keyByte = -95;
                    break;
                case 53:
                    keyByte = -57;
                    break;
                case 54:
                    keyByte = -44;
                    break;
                case 55:
                    keyByte = 40;
                    break;
                case 56:
                    keyByte = -35;
                    break;
                case 57:
                    keyByte = 5;
                    break;
                case 58:
                    keyByte = -26;
                    break;
                case 59:
                    keyByte = -82;
                    break;
                case 60:
                    keyByte = 77;
                    break;
                case 61:
                    keyByte = -103;
                    break;
                case 62:
                    keyByte = -23;
                    break;
                case 63:
                    keyByte = 96;
                    break;
                case 64:
                    keyByte = 93;
                    break;
                case 65:
                    keyByte = -127;
                    break;
                case 66:
                    keyByte = 39;
                    break;
                case 67:
                    keyByte = 17;
                    break;
                case 68:
                    keyByte = -89;
                    break;
                case 69:
                    keyByte = -107;
                    break;
                case 70:
                    keyByte = 15;
                    break;
                case 71:
                    keyByte = -50;
                    break;
                case 72:
                    keyByte = 122;
                    break;
                case 73:
                    keyByte = 59;
                    break;
                case 74:
                    keyByte = -42;
                    break;
                case 75:
                    keyByte = -14;
                    break;
                case 76:
                    keyByte = -10;
                    break;
                case 77:
                    keyByte = 70;
                    break;
                case 78:
                    keyByte = -64;
                    break;
                case 79:
                    keyByte = 118;
                    break;
                case 80:
                    keyByte = 88;
                    break;
                case 81:
                    keyByte = 112;
                    break;
                case 82:
                    keyByte = 11;
                    break;
                case 83:
                    keyByte = 3;
                    break;
                case 84:
                    keyByte = 8;
                    break;
                case 85:
                    keyByte = -74;
                    break;
                case 86:
                    keyByte = -93;
                    break;
                case 87:
                    keyByte = -32;
                    break;
                case 88:
                    keyByte = 95;
                    break;
                case 89:
                    keyByte = -84;
                    break;
                case 90:
                    keyByte = 57;
                    break;
                case 91:
                    keyByte = -48;
                    break;
                case 92:
                    keyByte = -77;
                    break;
                case 93:
                    keyByte = 114;
                    break;
                case 94:
                    keyByte = 67;
                    break;
                case 95:
                    keyByte = 79;
                    break;
                case 96:
                    keyByte = 50;
                    break;
                case 97:
                    keyByte = -31;
                    break;
                case 98:
                    keyByte = -115;
                    break;
                case 99:
                    keyByte = -40;
                    break;
                case 100:
                    keyByte = -61;
                    break;
                case 101:
                    keyByte = -87;
                    break;
                case 102:
                    keyByte = 115;
                    break;
                case 103:
                    keyByte = -101;
                    break;
                case 104:
                    keyByte = 63;
                    break;
                case 105:
                    keyByte = -34;
                    break;
                case 106:
                    keyByte = 124;
                    break;
                case 107:
                    keyByte = 0;
                    break;
                case 108:
                    keyByte = 34;
                    break;
                case 109:
                    keyByte = -86;
                    break;
                case 110:
                    keyByte = 125;
                    break;
                case 111:
                    keyByte = -94;
                    break;
                case 112:
                    keyByte = -49;
                    break;
                case 113:
                    keyByte = 33;
                    break;
                case 114:
                    keyByte = 121;
                    break;
                case 115:
                    keyByte = 1;
                    break;
                case 116:
                    keyByte = 22;
                    break;
                case 117:
                    keyByte = 31;
                    break;
                case 118:
                    keyByte = 51;
                    break;
                case 119:
                    keyByte = -81;
                    break;
                case 120:
                    keyByte = -85;
                    break;
                case 121:
                    keyByte = -30;
                    break;
                case 122:
                    keyByte = -60;
                    break;
                case 123:
                    keyByte = -11;
                    break;
                case 124:
                    keyByte = -117;
                    break;
                case 125:
                    keyByte = -54;
                    break;
                case 126:
                    keyByte = -27;
                    break;
                case 127:
                    keyByte = -25;
                    break;
                case 128:
                    keyByte = -9;
                    break;
                case 129:
                    keyByte = -18;
                    break;
                case 130:
                    keyByte = 25;
                    break;
                case 131:
                    keyByte = 81;
                    break;
                case 132:
                    keyByte = -58;
                    break;
                case 133:
                    keyByte = -15;
                    break;
                case 134:
                    keyByte = 19;
                    break;
                case 135:
                    keyByte = 32;
                    break;
                case 136:
                    keyByte = 75;
                    break;
                case 137:
                    keyByte = 66;
                    break;
                case 138:
                    keyByte = 97;
                    break;
                case 139:
                    keyByte = 72;
                    break;
                case 140:
                    keyByte = -97;
                    break;
                case 141:
                    keyByte = 90;
                    break;
                case 142:
                    keyByte = -59;
                    break;
                case 143:
                    keyByte = -123;
                    break;
                case 144:
                    keyByte = 104;
                    break;
                case 145:
                    keyByte = 73;
                    break;
                case 146:
                    keyByte = 47;
                    break;
                case 147:
                    keyByte = 6;
                    break;
                case 148:
                    keyByte = 113;
                    break;
                case 149:
                    keyByte = -21;
                    break;
                case 150:
                    keyByte = 4;
                    break;
                case 151:
                    keyByte = 127;
                    break;
                case 152:
                    keyByte = -118;
                    break;
                case 153:
                    keyByte = -99;
                    break;
                case 154:
                    keyByte = 120;
                    break;
                case 155:
                    keyByte = -102;
                    break;
                case 156:
                    keyByte = 27;
                    break;
                case 157:
                    keyByte = -106;
                    break;
                case 158:
                    keyByte = 30;
                    break;
                case 159:
                    keyByte = -100;
                    break;
                case 160:
                    keyByte = 89;
                    break;
                case 161:
                    keyByte = 74;
                    break;
                case 162:
                    keyByte = 103;
                    break;
                case 163:
                    keyByte = -124;
                    break;
                case 164:
                    keyByte = -121;
                    break;
                case 165:
                    keyByte = 65;
                    break;
                case 166:
                    keyByte = -53;
                    break;
                case 167:
                    keyByte = 71;
                    break;
                case 168:
                    keyByte = -39;
                    break;
                case 169:
                    keyByte = -19;
                    break;
                case 170:
                    keyByte = 87;
                    break;
                case 171:
                    keyByte = -75;
                    break;
                case 172:
                    keyByte = -3;
                    break;
                case 173:
                    keyByte = -7;
                    break;
                case 174:
                    keyByte = 53;
                    break;
                case 175:
                    keyByte = 76;
                    break;
                case 176:
                    keyByte = -47;
                    break;
                case 177:
                    keyByte = 85;
                    break;
                case 178:
                    keyByte = 58;
                    break;
                case 179:
                    keyByte = 110;
                    break;
                case 180:
                    keyByte = 83;
                    break;
                case 181:
                    keyByte = -70;
                    break;
                case 182:
                    keyByte = -36;
                    break;
                case 183:
                    keyByte = -96;
                    break;
                case 184:
                    keyByte = -83;
                    break;
                case 185:
                    keyByte = -67;
                    break;
                case 186:
                    keyByte = 108;
                    break;
                case 187:
                    keyByte = -28;
                    break;
                case 188:
                    keyByte = -78;
                    break;
                case 189:
                    keyByte = 111;
                    break;
                case 190:
                    keyByte = 62;
                    break;
                case 191:
                    keyByte = 12;
                    break;
                case 192:
                    keyByte = 54;
                    break;
                case 193:
                    keyByte = -12;
                    break;
                case 194:
                    keyByte = -52;
                    break;
                case 195:
                    keyByte = -88;
                    break;
                case 196:
                    keyByte = 16;
                    break;
                case 197:
                    keyByte = 49;
                    break;
                case 198:
                    keyByte = 116;
                    break;
                case 199:
                    keyByte = 10;
                    break;
                case 200:
                    keyByte = -76;
                    break;
                case 201:
                    keyByte = -98;
                    break;
                case 202:
                    keyByte = 105;
                    break;
                case 203:
                    keyByte = 23;
                    break;
                case 204:
                    keyByte = 36;
                    break;
                case 205:
                    keyByte = -119;
                    break;
                case 206:
                    keyByte = -128;
                    break;
                case 207:
                    keyByte = 21;
                    break;
                case 208:
                    keyByte = -56;
                    break;
                case 209:
                    keyByte = 100;
                    break;
                case 210:
                    keyByte = -71;
                    break;
                case 211:
                    keyByte = -72;
                    break;
                case 212:
                    keyByte = 64;
                    break;
                case 213:
                    keyByte = 2;
                    break;
                case 214:
                    keyByte = 26;
                    break;
                case 215:
                    keyByte = 68;
                    break;
                case 216:
                    keyByte = 117;
                    break;
                case 217:
                    keyByte = 7;
                    break;
                case 218:
                    keyByte = 61;
                    break;
                case 219:
                    keyByte = 35;
                    break;
                case 220:
                    keyByte = -43;
                    break;
                case 221:
                    keyByte = -16;
                    break;
                case 222:
                    keyByte = -63;
                    break;
                case 223:
                    keyByte = 94;
                    break;
                case 224:
                    keyByte = 126;
                    break;
                case 225:
                    keyByte = -41;
                    break;
                case 226:
                    keyByte = 80;
                    break;
                case 227:
                    keyByte = 60;
                    break;
                case 228:
                    keyByte = -13;
                    break;
                case 229:
                    keyByte = 91;
                    break;
                case 230:
                    keyByte = -112;
                    break;
                case 231:
                    keyByte = 69;
                    break;
                case 232:
                    keyByte = 106;
                    break;
                case 233:
                    keyByte = -110;
                    break;
                case 234:
                    keyByte = -105;
                    break;
                case 235:
                    keyByte = 86;
                    break;
                case 236:
                    keyByte = 18;
                    break;
                case 237:
                    keyByte = -2;
                    break;
                case 238:
                    keyByte = 42;
                    break;
                case 239:
                    keyByte = -114;
                    break;
                case 240:
                    keyByte = 45;
                    break;
                case 241:
                    keyByte = -80;
                    break;
                case 242:
                    keyByte = -4;
                    break;
                case 243:
                    keyByte = -66;
                    break;
                case 244:
                    keyByte = 101;
                    break;
                case 245:
                    keyByte = -29;
                    break;
                case 246:
                    keyByte = 46;
                    break;
                case 247:
                    keyByte = -90;
                    break;
                case 248:
                    keyByte = -108;
                    break;
                case 249:
                    keyByte = 14;
                    break;
                case 250:
                    keyByte = -68;
                    break;
                case 251:
                    keyByte = -37;
                    break;
                case 252:
                    keyByte = 107;
                    break;
                case 253:
                    keyByte = -113;
                    break;
                case 254:
                    keyByte = -33;
                    break;
                // After masking, 255 is the only value without its own case, so this branch serves
                // just that value.
                default:
                    keyByte = -20;
            }

            // The signed byte is widened to 0..255 so the subtraction below works on unsigned
            // values.
            int shift = keyByte & 0xff;
            int mixed = second ^ third;
            // The low byte of second XOR third minus the shift, wrapped into 0..255. With a low
            // byte of 5 and a shift of 200 the difference is -195, and adding 256 gives 61.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same wrap is applied to the second byte of second XOR third, giving a separate
            // key for odd positions.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate running keys, each fed back from the characters
            // it has already decoded, so every character depends on all earlier ones of the same
            // parity.
            for (int index = 0; index < chars.length; ++index) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and mixes in the character just decoded.
                    // For key 16 and 'A' (65): 16 >>> 3 is 2, 16 << 5 is 512, OR gives 514, XOR 65
                    // gives 579, and masking leaves 67. The XOR must come before this update,
                    // because the update uses the decoded character.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }

            // Interned so repeated lookups of the same slot hand back one shared instance.
            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }

    /**
     * Throws any Throwable without declaring it. At the call sites T is inferred as an unchecked
     * type, and because of erasure the cast does nothing at run time, so the original exception,
     * checked or not, propagates unchanged. The RuntimeException return type lets callers write
     * throw sneakyThrow(...) so the compiler sees each catch block end, though the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
