/*
 * A modal IDE dialog with a bordered center panel, a gray message label, a link that opens HTTP
 * proxy settings, and an OK button whose caption is computed at runtime, while the Cancel button
 * is disabled and hidden. Most field reads, field writes and helper calls go through
 * ReflectionBridge lookups keyed by a long id plus a long key, and per-call keys are derived by
 * XOR from a base key. Whether NotificationUtil.getStates() returns null selects the branch in
 * many methods. The OK path checks an acceptance flag, runs logging and callback calls, closes the
 * dialog, and then reports a boolean result to the CacheProvider in a finally block. Text comes
 * from a string table built at class load and decoded lazily by decode, and failures are rethrown
 * unchanged by sneakyThrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.intellij.ide.statistics.logger.EventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also acts as a DialogListener, so the rest of the program drives it through showDialog,
 * setInteractive, setMessage and getOkButton, each of which takes a key where the interface
 * requires one.
 */
final class ConnectionDialog extends DialogWrapper implements DialogListener {
  /**
   * Center component: it gets a bottom border line in the constructor, is returned by
   * createCenterPanel, and is registered for disposal with the dialog.
   */
  private final BorderPanel contentPanel;
  /**
   * Gray text label that sits next to the settings link in the south panel when the states array
   * is non-null.
   */
  private final JLabel label;
  private final CacheProvider callback;
  private boolean ready;
  private boolean closing;
  /**
   * Eight encoded entries filled once by the static initializer and read only by decode.
   */
  private static final String[] encodedStrings;
  /**
   * Decoded cache parallel to encodedStrings; a slot stays null until decode first fills it, and
   * later calls return the cached value.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table read by decode(int, int, int).
  static {
    // The table has room for exactly eight chunks across both passes; more chunks would overflow
    // it.
    String[] table = new String[8];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // '\f' is char 12, so the first chunk of the first pass is twelve characters long.
    char chunkLength = '\f';
    // Starts at -1 because each pass increments offset before reading, which also skips the length
    // character that precedes every later chunk.
    int offset = -1;
    int key = 95;
    boolean secondBlob = false;
    while (true) {
      offset++;
      // Takes the next chunk at its current length; the character right after a chunk gives the
      // length of the chunk that follows.
      String chunk = blob.substring(offset, offset + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        // The mask cycles with the character position mod 7, so characters 0 and 7 share a mask.
        // For example, at index 8 the mask is 66, and with key 95 the character is XORed with 95 ^
        // 66 = 29.
        int mask = switch (index % 7) {
          case 0 -> 15;
          case 1 -> 66;
          case 2 -> 17;
          case 3 -> 7;
          case 4 -> 89;
          case 5 -> 75;
          default -> 18;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded strings share one instance.
      table[count++] = new String(chars).intern();
      offset += chunkLength;
      // When data remains, the character at the new offset becomes the next chunk length and the
      // loop repeats on the same blob.
      if (offset < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      // The static finals are assigned only after the second pass ends, so the table is complete
      // before either array is published.
      if (secondBlob) {
        encodedStrings = table;
        decodedStrings = new String[8];
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0012';
      offset = -1;
      key = 105;
      secondBlob = true;
    }
  }

  /**
   * The key parameter seeds every reflective lookup here and is XORed with fixed constants to
   * produce separate keys for the panel and for the two caption lookups.
   */
  ConnectionDialog(CacheProvider callback, long key) {
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    long panelKey = key ^ 0x5347f12eaebaL;
    long textKey = key ^ 0x77e8cfb63662L;
    long defaultTextKey = key ^ 0x37ff9a5c9e0fL;
    try {
      // Sets two boolean fields to true and false before any UI is built; the first one is read
      // again below to choose the caption.
      ReflectionBridge.field(6871128999129544074L, key).setBoolean(this, true);
      ReflectionBridge.field(6871207179638466384L, key).setBoolean(this, false);
      // A null result here selects the fallback caption below; the same null check guides behavior
      // in most other methods.
      Context[] states = NotificationUtil.getStates();
      this.label = new JLabel();
      ((JLabel) ReflectionBridge.field(6871232657797968174L, key).get(this)).setForeground(JBColor.GRAY);
      this.callback = callback;
      // The panel receives the callback, its own derived key and this dialog as listener.
      this.contentPanel = new BorderPanel(callback, panelKey, this);
      ((BorderPanel) ReflectionBridge.field(6871356991142429030L, key).get(this))
          .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      // Decoded caption path: used only when states is non-null and the boolean set to true above
      // is still true. In every other case the caption is derived from another field with
      // defaultTextKey.
      if (states != null && ReflectionBridge.field(6871128999129544074L, key).getBoolean(this)) {
        Object[] args = ReflectionBridge.args(decode(-1441507860 + -(char) -8108,
            1441638930 - (char) -11087, (int) key), textKey, new Object[0]);
        Method method = ReflectionBridge.method(6764891816857998636L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so callers see the original exception rather than
          // InvocationTargetException.
          throw e.getTargetException();
        }
      } else {
        Object[] args = ReflectionBridge.args(ReflectionBridge.field(6870243867100692541L, key).get(this),
            defaultTextKey);
        Method method = ReflectionBridge.method(6870353646363004130L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The caption is set before init() so the OK button is created with it.
      this.setOKButtonText(okText);
      this.getCancelAction().setEnabled(false);
      // DialogWrapper builds its panels and buttons in init(), so the button lookup on the next
      // line has to come after this call.
      this.init();
      this.getButton(this.getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog's disposable, so closing the dialog also disposes
      // the panel.
      Disposer.register(this.getDisposable(),
          (BorderPanel) ReflectionBridge.field(6871356991142429030L, key).get(this));
    } catch (Throwable thrown) {
      // Rethrows the original throwable unchanged, checked or not, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a clickable link whose text comes from a reflective call on a decoded string and a key
   * derived from the argument. Clicking it runs openProxySettings.
   */
  private JComponent createSettingsLink(long key) {
    try {
      Object[] args = ReflectionBridge.args(decode(549969720 - 26705, -549969720 - -(char) -11405, (int) key),
          key ^ 0x1d294562351cL, new Object[0]);
      Method method = ReflectionBridge.method(6818400918259668562L, key);
      String text;
      try {
        text = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a target object from a field and invokes a method on it with the channel info and a key
   * derived from the argument, casting the result to ChoiceItem.
   */
  ChoiceItem resolveHandler(ChannelInfo channelInfo, long key) {
    try {
      long argKey = key ^ 0x5a8c54d4efa0L;
      Object target = ReflectionBridge.field(3999447761515145661L, key).get(this);
      Object[] args = ReflectionBridge.args(channelInfo, argKey);
      Method method = ReflectionBridge.method(3999985732918478393L, key);
      try {
        return (ChoiceItem) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    try {
      // The fixed key is XORed and then split: high keeps the upper 48 bits and low keeps the
      // bottom 16. This is the (long, char) pair that setInteractive joins back together with seed
      // << 16 | source.
      long key = 34682622643983L;
      long mixed = key ^ 0x234c9fb27fcdL;
      long high = mixed >>> 16;
      int low = (int) (mixed << 48 >>> 48);
      Context[] states = NotificationUtil.getStates();
      Object target = ReflectionBridge.field(925199531854090987L, key).get(this);
      Object[] args = ReflectionBridge.args(high, (char) low);
      Method method = ReflectionBridge.method(924084201465169384L, key);
      JComponent component;
      try {
        component = (JComponent) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With no states the reflective result is returned as is, even if it is null. Otherwise a
      // null result falls back to DialogWrapper's default focus choice.
      if (states == null) {
        return component;
      }
      return component != null ? component : super.getPreferredFocusedComponent();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      // DialogWrapper calls this during init(), so the field must already be assigned by the
      // constructor, which happens before init() there.
      return (BorderPanel) ReflectionBridge.field(-9008354459726062394L, 3029274886434L).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    // Returning null drops the content pane border, so the panel's own bottom line and the south
    // panel border provide the spacing.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent southPanel = super.createSouthPanel();
    // Replaces the south panel border with the dialog's default border.
    southPanel.setBorder(this.createDefaultBorder());
    return southPanel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Called after super so it overrides whatever the default action setup configured, turning off
    // automatic size adjustment.
    this.setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    try {
      long key = 113059663848696L;
      // The cancel action is routed to onClose rather than to DialogWrapper's default cancel
      // handling.
      ActionListener listener = this::onClose;
      if (listener == null) {
        Object[] args = ReflectionBridge.args(0);
        Method method = ReflectionBridge.method(2820103303192798018L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return listener;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 54983513777817L;
      // When states is null, cancel requests are ignored entirely and the dialog stays open.
      Context[] states = NotificationUtil.getStates();
      if (states == null) {
        return;
      }
      // A window close event is diverted to a reflective no-argument method on this dialog, and
      // super is not called on that path; other events fall through to the normal cancel.
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] args = ReflectionBridge.noArgs();
        Method method = ReflectionBridge.method(-6537676403719583901L, key);
        try {
          method.invoke(this, args);
          return;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(source);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long key = 97058735432612L;
      // Unlike the overload above, this one never reaches super.doCancelAction(); it only invokes
      // a reflective no-argument method on this dialog.
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(-6883492867605839266L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long key = 139870476561715L;
      // Same 48/16-bit split of a XORed key as in getPreferredFocusedComponent; the pair is passed
      // as (long, char) to the acceptance check.
      long mixed = key ^ 0x74d9efa6c8bfL;
      long high = mixed >>> 16;
      int low = (int) (mixed << 48 >>> 48);
      long loggerKey = key ^ 0x7b16fd15238L;
      long readyKey = key ^ 0x742925c3ae1L;
      long notReadyKey = key ^ 0x45d54958661L;
      long callbackKey = key ^ 0x65cf2fa4ff49L;
      long logKey = key ^ 0x515801c46cf6L;
      long resultKey = key ^ 0x1d9986e98a8fL;
      Context[] states = NotificationUtil.getStates();
      // The acceptance flag is read first. Only when states is non-null and the flag is false does
      // a static check on the content pane decide instead.
      boolean accepted = ReflectionBridge.field(-1231091266754526149L, key).getBoolean(this);
      if (states != null && !accepted) {
        Object[] args = ReflectionBridge.args(getContentPane(), high, (char) low);
        Method method = ReflectionBridge.method(-1231175174759172664L, key);
        try {
          accepted = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // This early return sits outside the try/finally, so a rejected OK neither closes the dialog
      // nor reports to the provider.
      if (!accepted) {
        return;
      }
      try {
        Object[] loggerArgs = ReflectionBridge.args(loggerKey);
        Method loggerMethod = ReflectionBridge.method(-1395835523468692968L, key);
        EventLogger logger;
        try {
          // The logger is fetched before the branch so the same instance receives the final log
          // call after the callbacks run.
          logger = (EventLogger) loggerMethod.invoke(null, loggerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The flag is re-read here, after the acceptance check, to choose between the
        // three-argument call with a trailing null and the call without it. Both pass the callback
        // field and a static field.
        if (states != null && ReflectionBridge.field(-1231091266754526149L, key).getBoolean(this)) {
          Object[] args = ReflectionBridge.args(readyKey,
              ReflectionBridge.field(-1231334219300114036L, key).get(this),
              ReflectionBridge.field(-1395961466930785227L, key).get(null), null);
          Method method = ReflectionBridge.method(-1200650143238177848L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object[] args = ReflectionBridge.args(notReadyKey,
              ReflectionBridge.field(-1231334219300114036L, key).get(this),
              ReflectionBridge.field(-1395961466930785227L, key).get(null));
          Method method = ReflectionBridge.method(-1200727508179392640L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The callback field is passed on once more, and then the logger call runs before the
        // dialog actually closes.
        Object[] callbackArgs = ReflectionBridge.args(callbackKey,
            ReflectionBridge.field(-1231334219300114036L, key).get(this));
        Method callbackMethod = ReflectionBridge.method(-1231289556207244519L, key);
        try {
          callbackMethod.invoke(null, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] logArgs = ReflectionBridge.args(logKey);
        Method logMethod = ReflectionBridge.method(-1380319687045226058L, key);
        try {
          logMethod.invoke(logger, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes the dialog with the OK exit code only after all reflective calls above succeed; a
        // throw before this point leaves the dialog open.
        super.doOKAction();
      } finally {
        // Both values are re-read after the try block, so any change made to the flag during it is
        // what gets reported.
        CacheProvider provider = (CacheProvider) ReflectionBridge.field(-1231334219300114036L, key).get(this);
        boolean flag = ReflectionBridge.field(-1231091266754526149L, key).getBoolean(this);
        // The flag is inverted when states is non-null. For example, a stored true is reported as
        // false, while with no states the stored value is passed unchanged.
        if (states != null) {
          flag = !flag;
        }
        Object[] args = ReflectionBridge.args(flag, resultKey);
        Method method = ReflectionBridge.method(-1249044774067161178L, key);
        try {
          method.invoke(provider, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long argKey = key ^ 0x69484c9020a4L;
      // The splash screen is hidden first so it cannot cover the modal dialog.
      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      Object[] args = ReflectionBridge.args(ReflectionBridge.field(-5461412923095635120L, key).get(this), argKey);
      Method method = ReflectionBridge.method(-5461886681364513762L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For this modal dialog, show() blocks until the dialog is closed, so the code before it
      // runs while the dialog is still hidden.
      this.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setInteractive(long seed, boolean value, char source) {
    try {
      // Rebuilds a 64-bit key from a 48-bit seed and a 16-bit char. For example, seed 1 and source
      // 2 give 0x10002.
      long key = seed << 16 | (long) source << 48 >>> 48;
      long argKey = key ^ 0x2871b5cdf167L;
      Context[] states = NotificationUtil.getStates();
      // The value is stored before the states check, so it is kept even when states is null and
      // nothing else happens.
      ReflectionBridge.field(-5197080971645248207L, key).setBoolean(this, value);
      if (states == null) {
        return;
      }
      // Turning interactivity off also sets a second boolean to true; turning it on leaves that
      // boolean as it is.
      if (!value) {
        ReflectionBridge.field(-5197141285079478293L, key).setBoolean(this, true);
      }
      // The final reflective call on this dialog runs only when states is non-null, using a key
      // derived from the rebuilt key.
      Object[] args = ReflectionBridge.args(argKey);
      Method method = ReflectionBridge.method(-5196500378977194309L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void updateOkText(long key) {
    try {
      long textKey = key ^ 0x3a96455f2fbeL;
      long defaultTextKey = key ^ 0x7a8110b587d3L;
      Context[] states = NotificationUtil.getStates();
      String okText;
      // Default caption path: used when states is null or a boolean field is false; the caption is
      // then derived from another field with defaultTextKey.
      if (states == null || !ReflectionBridge.field(5082147347063467094L, key).getBoolean(this)) {
        Object[] args = ReflectionBridge.args(ReflectionBridge.field(5081273257638681057L, key).get(this),
            defaultTextKey);
        Method method = ReflectionBridge.method(5081233846715798846L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // A second boolean becomes a 0/1 index. With a positive key and index 1, one decoded entry
        // is used directly.
        int index = ReflectionBridge.field(5082070256237674124L, key).getBoolean(this) ? 1 : 0;
        String text;
        if (key > 0L && index != 0) {
          text = decode(553246470 + (char) -29376, 553246470 + 28055, (int) key);
        } else {
          // For a positive key the index is replaced by a constant, so the boolean matters only on
          // the branch above. For a zero or negative key the raw 0 or 1 is passed to decode.
          if (key > 0L) {
            index = 553246470 + (char) -29375;
          }
          text = decode(index, -553246470 - 8631, (int) key);
        }
        Object[] args = ReflectionBridge.args(text, textKey, new Object[0]);
        Method method = ReflectionBridge.method(4917354913088769264L, key);
        try {
          okText = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The caption can be changed after init because DialogWrapper relabels the existing OK
      // button.
      this.setOKButtonText(okText);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setMessage(@Nullable long key, @Nullable String s) {
    try {
      Context[] states = NotificationUtil.getStates();
      JLabel messageLabel = (JLabel) ReflectionBridge.field(-6591935098839725327L, key).get(this);
      String text = s;
      // When states is non-null, a null message is shown as an empty label. Otherwise the value is
      // passed to setText as is.
      if (states != null) {
        text = text == null ? "" : s;
      }
      messageLabel.setText(text);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public JButton getOkButton() {
    // Looks the button up from the OK action each time instead of caching it.
    return this.getButton(this.getOKAction());
  }

  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      long key = 95408145427547L;
      long linkKey = key ^ 0x2d5ad05ab3a7L;
      Context[] states = NotificationUtil.getStates();
      JPanel panel = new JPanel(new FlowLayout());
      Object[] linkArgs = ReflectionBridge.args(linkKey);
      // The link is created by a reflective call on this dialog.
      Method linkMethod = ReflectionBridge.method(-1188679997875071539L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(link);
      // Width of the horizontal strut placed between the link and the gray label.
      int gap = 20;
      // With states non-null the panel returns with link, strut and label. Without states only the
      // link is added, and a static reflective call receives the gap value before the panel is
      // returned.
      if (states != null) {
        panel.add(Box.createHorizontalStrut(gap));
        panel.add((JLabel) ReflectionBridge.field(-1188173869457686025L, key).get(this));
        if (panel != null) {
          return panel;
        }
        gap = 1;
      }
      Object[] args = ReflectionBridge.args(gap);
      Method method = ReflectionBridge.method(-1188891935416144927L, key);
      try {
        method.invoke(null, args);
        return panel;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Cancel listener installed by createCancelAction; it forwards to a reflective no-argument
   * method on this dialog and ignores the event.
   */
  private void onClose(ActionEvent source) {
    try {
      long key = 19261256075411L;
      Object[] args = ReflectionBridge.noArgs();
      Method method = ReflectionBridge.method(-8408323344351729303L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Settings-link handler: it first makes a reflective call on a target object, then opens the
   * HTTP proxy settings editor parented to the dialog's content panel.
   */
  private void openProxySettings(ActionEvent source) {
    try {
      long key = 132801178491628L;
      long targetKey = key ^ 0x4f62d165e7L;
      long eventKey = key ^ 0x7fafa8c8c2ceL;
      Object[] targetArgs = ReflectionBridge.args(targetKey);
      Method targetMethod = ReflectionBridge.method(-2630109867426789945L, key);
      Object target;
      try {
        // The target comes from a static reflective call; it then receives a static field value
        // and a derived key.
        target = targetMethod.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args = ReflectionBridge.args(ReflectionBridge.field(-2630230210285067286L, key).get(null), eventKey);
      Method method = ReflectionBridge.method(-2778568162848811819L, key);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(this.getContentPanel());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always ends by throwing IllegalStateException; the message is a decoded format string filled
   * with two arguments.
   */
  private static void fail(int index) {
    long key = 125799296627768L;
    Context[] states = NotificationUtil.getStates();
    String format = decode(-295431780 + -(char) -19338, 295431780 + (char) -5191, (int) key);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decode(-295431780 + -(char) -19339, -295431780 + -(char) -21123, (int) key);
    // The second format argument is chosen by index (1 or any other value) only when states is
    // non-null. Otherwise it stays null and String.format renders it as the text null.
    if (states != null) {
      if (index == 1) {
        formatArgs[1] = decode(-295431780 + -(char) -19337, 295431780 + (char) -27620, (int) key);
      } else {
        formatArgs[1] = decode(-295431780 + -(char) -19336, -295431780 + -(char) -12980, (int) key);
      }
    }
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  // Decodes an entry of the string table once and caches the result.
  private static String decode(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ 0x291a are used, and the slot must land in 0..7, the
    // table size, or the array access throws.
    int slot = (index ^ key ^ 0x291a) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the first encoded character selects a byte shift from a fixed 256-entry
      // permutation; the switch covers all 256 values, with 255 as the default.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 87;
        case 1 -> 144;
        case 2 -> 194;
        case 3 -> 26;
        case 4 -> 230;
        case 5 -> 225;
        case 6 -> 49;
        case 7 -> 102;
        case 8 -> 57;
        case 9 -> 86;
        case 10 -> 52;
        case 11 -> 247;
        case 12 -> 22;
        case 13 -> 72;
        case 14 -> 161;
        case 15 -> 165;
        case 16 -> 192;
        case 17 -> 11;
        case 18 -> 74;
        case 19 -> 246;
        case 20 -> 65;
        case 21 -> 159;
        case 22 -> 96;
        case 23 -> 85;
        case 24 -> 93;
        case 25 -> 27;
        case 26 -> 89;
        case 27 -> 136;
        case 28 -> 219;
        case 29 -> 70;
        case 30 -> 61;
        case 31 -> 221;
        case 32 -> 147;
        case 33 -> 145;
        case 34 -> 222;
        case 35 -> 164;
        case 36 -> 100;
        case 37 -> 195;
        case 38 -> 250;
        case 39 -> 238;
        case 40 -> 239;
        case 41 -> 56;
        case 42 -> 217;
        case 43 -> 140;
        case 44 -> 211;
        case 45 -> 229;
        case 46 -> 5;
        case 47 -> 199;
        case 48 -> 84;
        case 49 -> 186;
        case 50 -> 116;
        case 51 -> 68;
        case 52 -> 193;
        case 53 -> 174;
        case 54 -> 255;
        case 55 -> 91;
        case 56 -> 119;
        case 57 -> 122;
        case 58 -> 126;
        case 59 -> 176;
        case 60 -> 121;
        case 61 -> 127;
        case 62 -> 236;
        case 63 -> 81;
        case 64 -> 231;
        case 65 -> 36;
        case 66 -> 46;
        case 67 -> 209;
        case 68 -> 67;
        case 69 -> 135;
        case 70 -> 228;
        case 71 -> 20;
        case 72 -> 244;
        case 73 -> 38;
        case 74 -> 115;
        case 75 -> 55;
        case 76 -> 25;
        case 77 -> 235;
        case 78 -> 133;
        case 79 -> 139;
        case 80 -> 33;
        case 81 -> 114;
        case 82 -> 224;
        case 83 -> 54;
        case 84 -> 99;
        case 85 -> 50;
        case 86 -> 204;
        case 87 -> 16;
        case 88 -> 29;
        case 89 -> 172;
        case 90 -> 223;
        case 91 -> 187;
        case 92 -> 105;
        case 93 -> 215;
        case 94 -> 97;
        case 95 -> 198;
        case 96 -> 155;
        case 97 -> 152;
        case 98 -> 60;
        case 99 -> 131;
        case 100 -> 234;
        case 101 -> 124;
        case 102 -> 113;
        case 103 -> 233;
        case 104 -> 237;
        case 105 -> 53;
        case 106 -> 7;
        case 107 -> 107;
        case 108 -> 23;
        case 109 -> 185;
        case 110 -> 18;
        case 111 -> 202;
        case 112 -> 177;
        case 113 -> 1;
        case 114 -> 28;
        case 115 -> 32;
        case 116 -> 175;
        case 117 -> 206;
        case 118 -> 8;
        case 119 -> 218;
        case 120 -> 245;
        case 121 -> 34;
        case 122 -> 21;
        case 123 -> 111;
        case 124 -> 158;
        case 125 -> 169;
        case 126 -> 190;
        case 127 -> 128;
        case 128 -> 19;
        case 129 -> 6;
        case 130 -> 9;
        case 131 -> 173;
        case 132 -> 64;
        case 133 -> 182;
        case 134 -> 77;
        case 135 -> 3;
        case 136 -> 104;
        case 137 -> 154;
        case 138 -> 0;
        case 139 -> 82;
        case 140 -> 15;
        case 141 -> 220;
        case 142 -> 83;
        case 143 -> 253;
        case 144 -> 118;
        case 145 -> 132;
        case 146 -> 24;
        case 147 -> 241;
        case 148 -> 58;
        case 149 -> 207;
        case 150 -> 112;
        case 151 -> 12;
        case 152 -> 37;
        case 153 -> 200;
        case 154 -> 208;
        case 155 -> 248;
        case 156 -> 108;
        case 157 -> 71;
        case 158 -> 88;
        case 159 -> 14;
        case 160 -> 143;
        case 161 -> 110;
        case 162 -> 214;
        case 163 -> 148;
        case 164 -> 157;
        case 165 -> 92;
        case 166 -> 216;
        case 167 -> 146;
        case 168 -> 179;
        case 169 -> 183;
        case 170 -> 4;
        case 171 -> 78;
        case 172 -> 123;
        case 173 -> 66;
        case 174 -> 120;
        case 175 -> 188;
        case 176 -> 249;
        case 177 -> 39;
        case 178 -> 160;
        case 179 -> 130;
        case 180 -> 45;
        case 181 -> 94;
        case 182 -> 101;
        case 183 -> 47;
        case 184 -> 189;
        case 185 -> 149;
        case 186 -> 240;
        case 187 -> 203;
        case 188 -> 201;
        case 189 -> 62;
        case 190 -> 232;
        case 191 -> 75;
        case 192 -> 90;
        case 193 -> 42;
        case 194 -> 205;
        case 195 -> 106;
        case 196 -> 150;
        case 197 -> 17;
        case 198 -> 31;
        case 199 -> 43;
        case 200 -> 40;
        case 201 -> 129;
        case 202 -> 191;
        case 203 -> 125;
        case 204 -> 35;
        case 205 -> 227;
        case 206 -> 80;
        case 207 -> 251;
        case 208 -> 153;
        case 209 -> 252;
        case 210 -> 109;
        case 211 -> 73;
        case 212 -> 13;
        case 213 -> 254;
        case 214 -> 2;
        case 215 -> 210;
        case 216 -> 196;
        case 217 -> 166;
        case 218 -> 184;
        case 219 -> 79;
        case 220 -> 181;
        case 221 -> 41;
        case 222 -> 156;
        case 223 -> 59;
        case 224 -> 242;
        case 225 -> 226;
        case 226 -> 51;
        case 227 -> 69;
        case 228 -> 134;
        case 229 -> 170;
        case 230 -> 95;
        case 231 -> 163;
        case 232 -> 213;
        case 233 -> 10;
        case 234 -> 168;
        case 235 -> 180;
        case 236 -> 178;
        case 237 -> 142;
        case 238 -> 63;
        case 239 -> 44;
        case 240 -> 197;
        case 241 -> 167;
        case 242 -> 30;
        case 243 -> 171;
        case 244 -> 48;
        case 245 -> 151;
        case 246 -> 137;
        case 247 -> 138;
        case 248 -> 212;
        case 249 -> 243;
        case 250 -> 103;
        case 251 -> 98;
        case 252 -> 162;
        case 253 -> 141;
        case 254 -> 117;
        default -> 76;
      };
      // Two key bytes come from seed ^ key: bits 0-7 and bits 8-15, each reduced by the shift and
      // wrapped into 0..255. For example, a low byte of 10 with shift 87 gives 10 - 87 + 256 =
      // 179.
      int mixed = seed ^ key;
      int low = (mixed & 0xff) - shift;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - shift;
      if (high < 0) {
        high += 256;
      }
      // Even positions use the low key byte and odd positions use the high one. The first
      // character is decoded too, even though it already chose the shift.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ low);
          // After each character, the key byte is rotated right by 3 within 8 bits and XORed with
          // the decoded character. For example, 179 rotates to 22 | 96 = 118, so each output
          // depends on all earlier characters at the same parity.
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      // Caching means the same slot is decoded only once; later calls return the stored string
      // whatever seed or key they pass.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable leaves unchecked. The RuntimeException return type
    // lets callers write throw sneakyThrow(...), so the compiler treats that path as ending there.
    throw (T) thrown;
  }
}
