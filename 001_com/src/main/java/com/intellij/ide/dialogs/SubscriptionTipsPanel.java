/*
 * Builds a Swing panel with two opt-in checkboxes, a small HTML tips pane behind an expand arrow,
 * and a hidden HTML details pane that the arrow or a tip link can reveal. The constructor fetches
 * its texts, the stored channel and the application info through methods and fields that
 * ReflectionBridge resolves by numeric id. Each call is keyed by a value derived from the caller's
 * poison argument. The constructor can return before adding any component when the channel or
 * application info rules the form out. Boolean fields set right after each checkbox is added are
 * later combined with the checkbox states by isTipsSelected, isSubscriptionSelected and
 * collectRunnables. UI strings come from a table filled once in the static initializer and decoded
 * on demand.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.Context;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Package-private panel laid out with GridBagLayout, one component per row. Its constructor,
 * accessors and helpers take a long poison value that selects reflective targets and string keys,
 * so callers must pass the value the rest of the program expects.
 */
class SubscriptionTipsPanel extends JPanel {
  private final JCheckBox tipsCheckBox;
  private final JCheckBox subscriptionCheckBox;
  /**
   * These three flags are reset to false at the start of the constructor and only set to true on
   * paths that go on to lay out components, so an early return leaves them false.
   */
  private boolean subscriptionActive;
  private boolean tipsActive;
  private boolean layoutDone;
  /**
   * Runnables run by the expand arrow's callback after each toggle. The list is created before any
   * early return, so it exists even when the panel stays empty.
   */
  private final List<Runnable> listeners;
  /**
   * Encoded entries produced by the static initializer, indexed by the value decodeString computes
   * from its arguments.
   */
  private static final String[] strings;
  /**
   * Per-index cache of decoded strings, the same size as strings. A null slot means the entry has
   * not been decoded yet.
   */
  private static final String[] stringCache;

  // Fills the encoded string table; entries are decoded lazily by decodeString.
  static {
    // Eleven slots, filled in order by the loop below. The count must not exceed this size or the
    // store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[11];
    int count = 0;
    String rawData = "";
    int rawDataLength = rawData.length();
    // Length of the first entry. Each later entry's length is read from the character just before
    // it.
    int stringEndIndex = 21;
    int currentCharIndex = -1;
    // Base key for the first data block. The second block uses a different base key and starting
    // length.
    int key = 120;
    boolean lastPart = false;
    // Each pass takes one entry of stringEndIndex characters starting one past the previous length
    // character, XORs it, stores it, and then reads the next length or switches blocks.
    while (true) {
      currentCharIndex++;
      char[] chars = rawData.substring(currentCharIndex, currentCharIndex + stringEndIndex).toCharArray();
      int keyCharIndex = 0;
      do {
        int mask;
        // The mask cycles with period seven over the character position, so the XOR value for a
        // character depends on both the block key and its index modulo 7.
        switch (keyCharIndex % 7) {
          case 0:
            mask = 58;
            break;
          case 1:
            mask = 76;
            break;
          case 2:
            mask = 68;
            break;
          case 3:
            mask = 117;
            break;
          case 4:
            mask = 8;
            break;
          case 5:
            mask = 3;
            break;
          default:
            mask = 99;
            break;
        }
        // Each character is XORed with key ^ mask. Applying the same XOR twice restores a
        // character, so this step inverts the encoding directly.
        chars[keyCharIndex] = (char)(chars[keyCharIndex] ^ (key ^ mask));
        keyCharIndex++;
      }
      while (keyCharIndex < chars.length);

      // Interning makes equal decoded entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves the index past the entry just taken, onto the character that holds the next entry's
      // length.
      currentCharIndex += stringEndIndex;
      // While the block still has characters, that character becomes the next entry's length and
      // the loop continues without moving to the next block.
      if (currentCharIndex < rawDataLength) {
        stringEndIndex = rawData.charAt(currentCharIndex);
        continue;
      }
      // The second exhausted block ends the loop. The first one falls through and loads the next
      // block.
      if (lastPart) {
        break;
      }
      // Loads the second block with its own starting length and base key, and resets the index to
      // -1 because the loop increments it before each read.
      rawData = "";
      rawDataLength = rawData.length();
      stringEndIndex = 22;
      currentCharIndex = -1;
      key = 71;
      lastPart = true;
    }
    strings = decoded;
    // Starts empty. decodeString fills slots lazily on first request.
    stringCache = new String[11];
  }

  /**
   * Returns a theme color looked up by a decoded name, with a light/dark fallback JBColor. If the
   * poison value is non-negative and the lookup yields null, it also calls a reflectively found
   * static method.
   */
  @NotNull
  private static JBColor getAllPanesBackground(long poison) {
    try {
      JBColor color = JBColor.namedColor(decodeString(-1126808790 - -(char) -23264, -1126808790 - -24667, (int) poison),
                                         new JBColor(new Color(2388147), DarculaColors.BLUE));
      // This branch needs both a non-negative poison value and a null color. Otherwise the color
      // is returned as is.
      if (poison >= 0L && color == null) {
        Object[] errorArgs = ReflectionBridge.args(0);
        Method errorMethod = ReflectionBridge.findMethod(8512771923308348461L, poison);
        try {
          errorMethod.invoke(null, errorArgs);
        }
        catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the callee's own exception reaches the outer catch.
          throw e.getTargetException();
        }
      }
      return color;
    }
    catch (Throwable t) {
      // Checked throwables pass through unchecked. The throw keyword lets the compiler see that
      // this path never returns.
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the panel from storage and channel. Creating the checkboxes comes first, then the
   * channel and application checks that may end construction early, then layout. Derived keys come
   * from XORing poison with fixed constants, so a different poison changes every reflective
   * target.
   */
  SubscriptionTipsPanel(CacheProvider storage, ChannelInfo channel, long poison) {
    super(new GridBagLayout());
    long messagePoison = poison ^ 0x237c0a236d6bL;
    long channelPoison = poison ^ 0x73de04c9808dL;
    long infoPoison = poison ^ 0x63f2288bc2fbL;
    long tipsChannelKey = poison ^ 0x3920065faeefL;
    // Splits a 64-bit key into its upper 48 bits and its low 16 bits. For example, 0x123456789ABC
    // gives a poison part of 0x12345678 and a suffix of 0x9ABC. collectRunnables packs its two
    // arguments back together the same way.
    long tipsChannelPoison = tipsChannelKey >>> 16;
    int tipsChannelSuffix = (int)(tipsChannelKey << 48 >>> 48);
    long panePoison = poison ^ 0x66b99554c6deL;
    long labelPoison = poison ^ 0x5ac7df3634a6L;
    try {
      // Resets layout flags on this panel to false before any early return, so a panel that
      // returns early reports nothing as added.
      ReflectionBridge.findField(302738191430581774L, poison).setBoolean(this, false);
      ReflectionBridge.findField(302436083266484899L, poison).setBoolean(this, false);
      // When this is null, most of the checks below are skipped. The channel test and the poison
      // sign then decide on their own what gets added.
      Context[] notificationStates = NotificationUtil.getStates();
      ReflectionBridge.findField(302803620433081126L, poison).setBoolean(this, false);
      listeners = new ArrayList<>();

      // Key for the subscription checkbox text. Its single format argument is a name that a
      // storage method produces from the channel.
      String subscriptionKey = decodeString(-1871024250 + -(char) -10963, -1871024250 + -(char) -28208, (int) poison);
      Object[] subscriptionParams = new Object[1];
      Object[] channelNameArgs = ReflectionBridge.args(channel);
      Method channelNameMethod = ReflectionBridge.findMethod(495843615925835267L, poison);
      String channelName;
      try {
        channelName = (String) channelNameMethod.invoke(storage, channelNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The channel name becomes the only parameter of the subscription message.
      subscriptionParams[0] = channelName;
      // The message method takes a key, a derived poison and the parameter array. The same static
      // method also produces every other text in this constructor.
      Object[] subscriptionMessageArgs = ReflectionBridge.args(subscriptionKey, messagePoison, subscriptionParams);
      Method subscriptionMessageMethod = ReflectionBridge.findMethod(497909267342413349L, poison);
      String subscriptionText;
      try {
        subscriptionText = (String) subscriptionMessageMethod.invoke(null, subscriptionMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both checkboxes are created before any early return, because final fields must be assigned
      // on every path that leaves the constructor normally.
      subscriptionCheckBox = new JCheckBox(subscriptionText);

      // The tips checkbox text has no format parameters, so an empty array is passed.
      Object[] tipsMessageArgs = ReflectionBridge.args(decodeString(-1871024250 + -(char) -10964,
                                                                    1871024250 + (char) -13852, (int) poison), messagePoison, new Object[0]);
      Method tipsMessageMethod = ReflectionBridge.findMethod(497909267342413349L, poison);
      String tipsText;
      try {
        tipsText = (String) tipsMessageMethod.invoke(null, tipsMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsText);

      // Stays true unless the application info check below reads a different value. Later it
      // decides whether the first checkbox is added.
      boolean allowInEAP = true;
      Object[] channelArgs = ReflectionBridge.args(channelPoison);
      Method channelMethod = ReflectionBridge.findMethod(503728540407801990L, poison);
      ChannelInfo storedChannel;
      try {
        // Reads the channel kept in storage so that it can be compared with the channel this panel
        // was built for.
        storedChannel = (ChannelInfo) channelMethod.invoke(storage, channelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Equality uses ChannelInfo.equals. A null stored channel simply yields false.
      boolean channelMatches = channel.equals(storedChannel);
      // Leaving this block by break skips the flag that marks a matched channel but still goes on
      // to layout.
      addSubscriptionFormIfAvailableAndEnabled:
      {
        if (notificationStates != null) {
          if (channelMatches) {
            // With a matching channel and a positive poison value, the application info can end
            // construction or turn off the first checkbox.
            Object[] infoArgs = ReflectionBridge.args(infoPoison);
            Method infoMethod = ReflectionBridge.findMethod(302308765447421031L, poison);
            ApplicationInfoEx appInfo;
            try {
              appInfo = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (poison > 0L) {
              // A missing subscription form id ends construction here, leaving the panel with no
              // components.
              if (appInfo.getSubscriptionFormId() == null) {
                return;
              }
              // Replaces the default true with what the application info reports. It only affects
              // layout when the poison value is positive.
              allowInEAP = appInfo.areSubscriptionTipsAvailable();
            }
            // A negative poison value skips both the mismatch return and the flag below. A zero
            // value skips both branches above and falls through.
            if (poison < 0L) {
              break addSubscriptionFormIfAvailableAndEnabled;
            }
          }
          else {
            // When the channels differ, a second storage method decides the match. It receives the
            // split key parts and the channel, and its Boolean result overrides the equality
            // result.
            Object[] tipsChannelArgs = ReflectionBridge.args(tipsChannelPoison, channel, (char) tipsChannelSuffix);
            Method tipsChannelMethod = ReflectionBridge.findMethod(383225444054350396L, poison);
            try {
              channelMatches = (Boolean) tipsChannelMethod.invoke(storage, tipsChannelArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        // A channel that still does not match ends construction before layout. The checkboxes are
        // created but never added.
        if (!channelMatches) {
          return;
        }
        // Marks the channel as accepted. collectRunnables returns null unless a boolean field on
        // this panel is true.
        ReflectionBridge.findField(302803620433081126L, poison).setBoolean(this, true);
      }

      // Every row anchors at the top left, stretches horizontally and takes all extra width.
      GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL);
      // With a non-positive key the states array itself is handed over as the pane text
      Object detailsText = notificationStates;
      // Only a positive poison value adds the checkboxes and replaces detailsText with the real
      // details message. Otherwise the pane receives the states array.
      if (poison > 0L) {
        if (notificationStates != null) {
          // The first checkbox is added only when allowed, with 15 pixels below it to separate it
          // from the second.
          if (allowInEAP) {
            add((JCheckBox) ReflectionBridge.findField(302541806245506481L, poison).get(this), bag.nextLine().insetBottom(15));
            ReflectionBridge.findField(302738191430581774L, poison).setBoolean(this, true);
          }
          // The second checkbox is added whenever the states are non-null, and a flag is set to
          // record that it is shown.
          add((JCheckBox) ReflectionBridge.findField(302513333235911795L, poison).get(this), bag.nextLine());
          ReflectionBridge.findField(302436083266484899L, poison).setBoolean(this, true);
        }
        Object[] detailsMessageArgs = ReflectionBridge.args(decodeString(-1871024250 + -(char) -10965,
                                                                         -1871024250 + -(char) -19632, (int) poison), messagePoison, new Object[0]);
        Method detailsMessageMethod = ReflectionBridge.findMethod(497909267342413349L, poison);
        try {
          detailsText = detailsMessageMethod.invoke(null, detailsMessageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Both panes come from one static factory taking text and a derived key, so they share its
      // styling.
      Object[] detailsPaneArgs = ReflectionBridge.args(detailsText, panePoison);
      Method detailsPaneMethod = ReflectionBridge.findMethod(302150706584226542L, poison);
      JEditorPane details;
      try {
        details = (JEditorPane) detailsPaneMethod.invoke(null, detailsPaneArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Links inside the details open in the browser.
      details.addHyperlinkListener(new BrowserHyperlinkListener());
      // Starts collapsed. Both the tip link listener and the arrow callback can reveal it.
      details.setVisible(false);

      // Expanded state shared by the tip link listener and the arrow callback. Both read and
      // change the same instance.
      AtomicBoolean expanded = new AtomicBoolean(false);
      Object[] tipsPaneMessageArgs = ReflectionBridge.args(decodeString(-1871024250 + -(char) -10966,
                                                                        1871024250 + (char) -12694, (int) poison), messagePoison, new Object[0]);
      Method tipsPaneMessageMethod = ReflectionBridge.findMethod(497909267342413349L, poison);
      Object tipsPaneText;
      try {
        tipsPaneText = tipsPaneMessageMethod.invoke(null, tipsPaneMessageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] tipsPaneArgs = ReflectionBridge.args(tipsPaneText, panePoison);
      Method tipsPaneMethod = ReflectionBridge.findMethod(302150706584226542L, poison);
      JEditorPane tips;
      try {
        tips = (JEditorPane) tipsPaneMethod.invoke(null, tipsPaneArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The listener holds the panel, the shared flag and the details pane, so clicking a tip link
      // can change what the arrow controls.
      tips.addHyperlinkListener(new TipsLinkListener(this, expanded, details));

      // Sets the font on the pane component as well as through the CSS that createHtmlPane embeds.
      tips.setFont(JBUI.Fonts.smallFont());

      // The arrow label's callback toggles the shared flag, shows or hides the details to match
      // it, then runs every Runnable in a list field of this panel.
      Object[] expandLabelArgs = ReflectionBridge.args(labelPoison, null, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          // Fixed key for the callback, independent of the constructor's poison argument, because
          // the lambda runs later on its own.
          long togglePoison = 59464904567414L;
          Context[] toggleStates = NotificationUtil.getStates();
          Object[] readArgs = ReflectionBridge.noArgs();
          Method readMethod = ReflectionBridge.findMethod(7760801711975506392L, togglePoison);
          boolean expandedValue;
          try {
            expandedValue = (Boolean) readMethod.invoke(expanded, readArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The flag is flipped only when the states are non-null. Otherwise the same value is
          // written back and visibility does not change.
          if (toggleStates != null) {
            expandedValue = !expandedValue;
          }
          Object[] writeArgs = ReflectionBridge.args(expandedValue);
          Method writeMethod = ReflectionBridge.findMethod(7782086795321754740L, togglePoison);
          try {
            writeMethod.invoke(expanded, writeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Visibility is taken from a fresh read after the write rather than from the local
          // value, so it shows what the flag now holds.
          Object[] rereadArgs = ReflectionBridge.noArgs();
          Method rereadMethod = ReflectionBridge.findMethod(7760801711975506392L, togglePoison);
          boolean visible;
          try {
            visible = (Boolean) rereadMethod.invoke(expanded, rereadArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          details.setVisible(visible);
          ((List) ReflectionBridge.findField(7624150096255756841L, togglePoison).get(this))
            .forEach((Consumer<Runnable>) Runnable::run);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      // A static factory builds the label from the key, a null first value, the down-arrow icon
      // and the callback.
      Method expandLabelMethod = ReflectionBridge.findMethod(339880697711652828L, poison);
      ExpandLabel expandLabel;
      try {
        expandLabel = (ExpandLabel) expandLabelMethod.invoke(null, expandLabelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The arrow and the tips pane sit side by side in one row, with the arrow on the left.
      Box textPanel = JBBox.createHorizontalBox();
      textPanel.add(expandLabel);
      textPanel.add(tips);

      // Adds 15 pixels above the tips row, then the hidden details row 10 pixels below it.
      add(textPanel, bag.nextLine().insetTop(15));
      add(details, bag.nextLine().insetTop(10));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a boolean field of this panel. With a positive poison value and non-null states, a false
   * field short-circuits and a true field defers to a checkbox's selection. In every other case
   * the raw field is returned.
   */
  boolean isTipsSelected(long poison) {
    try {
      Context[] notificationStates = NotificationUtil.getStates();
      boolean result = ReflectionBridge.findField(661341090179511056L, poison).getBoolean(this);
      if (poison > 0L && notificationStates != null) {
        if (!result) return false;
        result = ((JCheckBox) ReflectionBridge.findField(661146079300608175L, poison).get(this)).isSelected();
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same shape as isTipsSelected, but the checkbox is consulted for a zero poison value too,
   * because the test is poison >= 0.
   */
  boolean isSubscriptionSelected(long poison) {
    try {
      Context[] notificationStates = NotificationUtil.getStates();
      boolean result = ReflectionBridge.findField(3825295548998994823L, poison).getBoolean(this);
      if (poison >= 0L && notificationStates != null) {
        if (!result) return false;
        result = ((JCheckBox) ReflectionBridge.findField(3825500351712509271L, poison).get(this)).isSelected();
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes the listener as the single argument of a reflectively found method, invoked on the
   * object held in a field of this panel.
   */
  void addListener(Runnable listener, long poison) {
    try {
      Object listenerList = ReflectionBridge.findField(6410928407823293215L, poison).get(this);
      Object[] listenerArgs = ReflectionBridge.args(listener);
      Method addMethod = ReflectionBridge.findMethod(6498393870814013577L, poison);
      try {
        addMethod.invoke(listenerList, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns null when a boolean field of this panel is false. Otherwise returns a list of decoded
   * strings, one per selected option. The list is empty when the states are null, because entries
   * are only added when the states are present.
   */
  @Nullable List collectRunnables(long poison, char keySuffix) {
    try {
      // Rebuilds a 64-bit key from a 48-bit value and a 16-bit suffix. For example, 0x12345678 and
      // 0x9ABC give 0x123456789ABC. This is the inverse of the split in the constructor.
      poison = poison << 16 | (long) keySuffix << 48 >>> 48;

      // Each selection query gets its own key derived from the rebuilt value.
      long tipsPoison = poison ^ 0x2f259c6f586fL;
      long subscriptionPoison = poison ^ 0x7ddeef6e6455L;
      Context[] notificationStates = NotificationUtil.getStates();
      if (!ReflectionBridge.findField(5855503720063690327L, poison).getBoolean(this)) return null;
      List result = new ArrayList<>();
      // The first query's Boolean result decides whether the first entry is added.
      Object[] tipsArgs = ReflectionBridge.args(tipsPoison);
      Method tipsMethod = ReflectionBridge.findMethod(6012065958496903524L, poison);
      boolean selected;
      try {
        selected = (Boolean) tipsMethod.invoke(this, tipsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The second query runs only when the states are present. If they are absent, selected keeps
      // the first result but the return below fires anyway.
      if (notificationStates != null) {
        if (selected) {
          Object[] tipsEntryArgs = ReflectionBridge.args(decodeString(1203484740 + 5864, 1203484740 - 2236, (int) poison));
          Method tipsAddMethod = ReflectionBridge.findMethod(6022697764153450803L, poison);
          try {
            tipsAddMethod.invoke(result, tipsEntryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Reuses selected for the second query's result, so the check below concerns only the
        // second option.
        Object[] subscriptionArgs = ReflectionBridge.args(subscriptionPoison);
        Method subscriptionMethod = ReflectionBridge.findMethod(6012289636880072113L, poison);
        try {
          selected = (Boolean) subscriptionMethod.invoke(this, subscriptionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // This single test covers both missing states and an unselected second option, and returns
      // whatever has been added so far.
      if (notificationStates == null || !selected) {
        return result;
      }
      // Adds the second entry, decoded from its own table index.
      Object[] subscriptionEntryArgs = ReflectionBridge.args(decodeString(1203484740 + 5867, 1203484740 - 11477, (int) poison));
      Method subscriptionAddMethod = ReflectionBridge.findMethod(6022697764153450803L, poison);
      try {
        ((Boolean) subscriptionAddMethod.invoke(result, subscriptionEntryArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Wraps text in an HTML document whose head-like element carries a CSS font declaration: small
   * font, disabled label color, and a link color from a reflectively found static method. The text
   * is inserted with HtmlChunk.raw, so it must already be markup and is not escaped.
   */
  private static JEditorPane createHtmlPane(@NlsContexts.DetailedDescription String text, long poison) {
    try {
      long colorPoison = poison ^ 0x147db9fbb4ccL;

      // HtmlViewerBuilder creates a read-only HTML viewer. Only its text is set here.
      JEditorPane tips = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder builder = new HtmlBuilder();

      // The tag name is decoded at runtime. Its content is the raw CSS appended below.
      HtmlChunk.Element span = HtmlChunk.tag(decodeString(86899410 - (char) -25007, 86899410 - (char) -32444, (int) poison));
      JBFont font = JBUI.Fonts.smallFont();
      Color foreground = UIUtil.getLabelDisabledForeground();
      Object[] colorArgs = ReflectionBridge.args(colorPoison);
      Method colorMethod = ReflectionBridge.findMethod(-4400091169469453193L, poison);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last argument to getCssFontDeclaration is null, so no separate style is given for that
      // slot.
      String css = UIUtil.getCssFontDeclaration(font, foreground, linkColor, null);
      span = span.addRaw(css);

      builder.append(span);
      // The caller's text becomes the body. The element built above precedes it inside the html
      // wrapper.
      HtmlChunk body = HtmlChunk.raw(text).wrapWith(HtmlChunk.body());

      builder.append(body);
      HtmlChunk html = builder.wrapWith(HtmlChunk.html());

      // The whole document is set at once. Changing the font or colors later requires rebuilding
      // the text.
      tips.setText(html.toString());
      return tips;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Prefers the live application's info. Returns null when there is no application and the states
   * are null, so callers that dereference the result rely on one of these being present.
   */
  private static ApplicationInfoEx getApplicationInfo(long poison) {
    Context[] notificationStates = NotificationUtil.getStates();
    ApplicationInfo applicationInfo = null;
    if (ApplicationManager.getApplication() != null) {
      applicationInfo = ApplicationInfo.getInstance();
    }
    // Without a running application, falls back to the shadow instance, but only when the states
    // are non-null.
    if (notificationStates != null && applicationInfo == null) {
      applicationInfo = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx)applicationInfo;
  }

  /**
   * Formats a message from three decoded strings, one used as the format and two as its arguments,
   * and throws it as an IllegalStateException. It never returns normally.
   */
  private static void throwFormatError(int argumentIndex) {
    long poison = 124432628683803L;
    String text = String.format(decodeString(1163770530 + 20254, -1163770530 + -(char) -30836, (int) poison),
                                decodeString(1163770530 + 20255, 1163770530 + (char) -22020, (int) poison),
                                decodeString(1163770530 + 20256, -1163770530 + -(char) -23623, (int) poison));
    throw new IllegalStateException(text);
  }

  // Decodes the table entry selected by the keys and caches the result.
  private static String decodeString(int poison, int mask, int string) {
    // The table index is the low 16 bits of poison ^ string ^ 0xffff9dd3. Callers compute these
    // two arguments so that the index lands within the eleven entries.
    int index = (poison ^ string ^ 0xffff9dd3) & 0xffff;
    // Each entry is decoded once. Later calls with the same index return the cached, interned
    // string.
    if (stringCache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int seed;
      // The low byte of the entry's first stored character selects a seed from this fixed 256-way
      // table.
      switch (chars[0] & 0xff) {
        case 0:
          seed = 126;
          break;
        case 1:
          seed = 147;
          break;
        case 2:
          seed = 123;
          break;
        case 3:
          seed = 212;
          break;
        case 4:
          seed = 183;
          break;
        case 5:
          seed = 8;
          break;
        case 6:
          seed = 124;
          break;
        case 7:
          seed = 108;
          break;
        case 8:
          seed = 249;
          break;
        case 9:
          seed = 201;
          break;
        case 10:
          seed = 15;
          break;
        case 11:
          seed = 14;
          break;
        case 12:
          seed = 103;
          break;
        case 13:
          seed = 76;
          break;
        case 14:
          seed = 113;
          break;
        case 15:
          seed = 210;
          break;
        case 16:
          seed = 189;
          break;
        case 17:
          seed = 172;
          break;
        case 18:
          seed = 116;
          break;
        case 19:
          seed = 250;
          break;
        case 20:
          seed = 197;
          break;
        case 21:
          seed = 168;
          break;
        case 22:
          seed = 121;
          break;
        case 23:
          seed = 69;
          break;
        case 24:
          seed = 22;
          break;
        case 25:
          seed = 219;
          break;
        case 26:
          seed = 114;
          break;
        case 27:
          seed = 247;
          break;
        case 28:
          seed = 141;
          break;
        case 29:
          seed = 195;
          break;
        case 30:
          seed = 52;
          break;
        case 31:
          seed = 146;
          break;
        case 32:
          seed = 115;
          break;
        case 33:
          seed = 191;
          break;
        case 34:
          seed = 39;
          break;
        case 35:
          seed = 82;
          break;
        case 36:
          seed = 78;
          break;
        case 37:
          seed = 29;
          break;
        case 38:
          seed = 148;
          break;
        case 39:
          seed = 38;
          break;
        case 40:
          seed = 66;
          break;
        case 41:
          seed = 59;
          break;
        case 42:
          seed = 208;
          break;
        case 43:
          seed = 255;
          break;
        case 44:
          seed = 62;
          break;
        case 45:
          seed = 67;
          break;
        case 46:
          seed = 220;
          break;
        case 47:
          seed = 180;
          break;
        case 48:
          seed = 105;
          break;
        case 49:
          seed = 84;
          break;
        case 50:
          seed = 174;
          break;
        case 51:
          seed = 57;
          break;
        case 52:
          seed = 151;
          break;
        case 53:
          seed = 245;
          break;
        case 54:
          seed = 92;
          break;
        case 55:
          seed = 143;
          break;
        case 56:
          seed = 125;
          break;
        case 57:
          seed = 152;
          break;
        case 58:
          seed = 231;
          break;
        case 59:
          seed = 11;
          break;
        case 60:
          seed = 166;
          break;
        case 61:
          seed = 184;
          break;
        case 62:
          seed = 223;
          break;
        case 63:
          seed = 222;
          break;
        case 64:
          seed = 70;
          break;
        case 65:
          seed = 111;
          break;
        case 66:
          seed = 240;
          break;
        case 67:
          seed = 156;
          break;
        case 68:
          seed = 28;
          break;
        case 69:
          seed = 217;
          break;
        case 70:
          seed = 138;
          break;
        case 71:
          seed = 160;
          break;
        case 72:
          seed = 186;
          break;
        case 73:
          seed = 149;
          break;
        case 74:
          seed = 77;
          break;
        case 75:
          seed = 181;
          break;
        case 76:
          seed = 120;
          break;
        case 77:
          seed = 153;
          break;
        case 78:
          seed = 142;
          break;
        case 79:
          seed = 3;
          break;
        case 80:
          seed = 46;
          break;
        case 81:
          seed = 34;
          break;
        case 82:
          seed = 80;
          break;
        case 83:
          seed = 235;
          break;
        case 84:
          seed = 43;
          break;
        case 85:
          seed = 55;
          break;
        case 86:
          seed = 2;
          break;
        case 87:
          seed = 242;
          break;
        case 88:
          seed = 106;
          break;
        case 89:
          seed = 101;
          break;
        case 90:
          seed = 135;
          break;
        case 91:
          seed = 163;
          break;
        case 92:
          seed = 36;
          break;
        case 93:
          seed = 253;
          break;
        case 94:
          seed = 50;
          break;
        case 95:
          seed = 131;
          break;
        case 96:
          seed = 60;
          break;
        case 97:
          seed = 229;
          break;
        case 98:
          seed = 117;
          break;
        case 99:
          seed = 32;
          break;
        case 100:
          seed = 21;
          break;
        case 101:
          seed = 128;
          break;
        case 102:
          seed = 164;
          break;
        case 103:
          seed = 175;
          break;
        case 104:
          seed = 64;
          break;
        case 105:
          seed = 110;
          break;
        case 106:
          seed = 72;
          break;
        case 107:
          seed = 31;
          break;
        case 108:
          seed = 196;
          break;
        case 109:
          seed = 239;
          break;
        case 110:
          seed = 68;
          break;
        case 111:
          seed = 155;
          break;
        case 112:
          seed = 37;
          break;
        case 113:
          seed = 170;
          break;
        case 114:
          seed = 234;
          break;
        case 115:
          seed = 145;
          break;
        case 116:
          seed = 177;
          break;
        case 117:
          seed = 162;
          break;
        case 118:
          seed = 61;
          break;
        case 119:
          seed = 158;
          break;
        case 120:
          seed = 225;
          break;
        case 121:
          seed = 202;
          break;
        case 122:
          seed = 188;
          break;
        case 123:
          seed = 13;
          break;
        case 124:
          seed = 30;
          break;
        case 125:
          seed = 33;
          break;
        case 126:
          seed = 45;
          break;
        case 127:
          seed = 232;
          break;
        case 128:
          seed = 83;
          break;
        case 129:
          seed = 65;
          break;
        case 130:
          seed = 5;
          break;
        case 131:
          seed = 26;
          break;
        case 132:
          seed = 233;
          break;
        case 133:
          seed = 150;
          break;
        case 134:
          seed = 204;
          break;
        case 135:
          seed = 27;
          break;
        case 136:
          seed = 244;
          break;
        case 137:
          seed = 104;
          break;
        case 138:
          seed = 109;
          break;
        case 139:
          seed = 0;
          break;
        case 140:
          seed = 79;
          break;
        case 141:
          seed = 35;
          break;
        case 142:
          seed = 154;
          break;
        case 143:
          seed = 140;
          break;
        case 144:
          seed = 133;
          break;
        case 145:
          seed = 12;
          break;
        case 146:
          seed = 215;
          break;
        case 147:
          seed = 7;
          break;
        case 148:
          seed = 9;
          break;
        case 149:
          seed = 159;
          break;
        case 150:
          seed = 178;
          break;
        case 151:
          seed = 127;
          break;
        case 152:
          seed = 129;
          break;
        case 153:
          seed = 122;
          break;
        case 154:
          seed = 10;
          break;
        case 155:
          seed = 144;
          break;
        case 156:
          seed = 107;
          break;
        case 157:
          seed = 42;
          break;
        case 158:
          seed = 216;
          break;
        case 159:
          seed = 51;
          break;
        case 160:
          seed = 102;
          break;
        case 161:
          seed = 90;
          break;
        case 162:
          seed = 130;
          break;
        case 163:
          seed = 4;
          break;
        case 164:
          seed = 198;
          break;
        case 165:
          seed = 203;
          break;
        case 166:
          seed = 73;
          break;
        case 167:
          seed = 25;
          break;
        case 168:
          seed = 88;
          break;
        case 169:
          seed = 48;
          break;
        case 170:
          seed = 237;
          break;
        case 171:
          seed = 24;
          break;
        case 172:
          seed = 171;
          break;
        case 173:
          seed = 169;
          break;
        case 174:
          seed = 119;
          break;
        case 175:
          seed = 44;
          break;
        case 176:
          seed = 89;
          break;
        case 177:
          seed = 165;
          break;
        case 178:
          seed = 248;
          break;
        case 179:
          seed = 214;
          break;
        case 180:
          seed = 192;
          break;
        case 181:
          seed = 243;
          break;
        case 182:
          seed = 47;
          break;
        case 183:
          seed = 193;
          break;
        case 184:
          seed = 176;
          break;
        case 185:
          seed = 221;
          break;
        case 186:
          seed = 17;
          break;
        case 187:
          seed = 173;
          break;
        case 188:
          seed = 74;
          break;
        case 189:
          seed = 23;
          break;
        case 190:
          seed = 190;
          break;
        case 191:
          seed = 230;
          break;
        case 192:
          seed = 236;
          break;
        case 193:
          seed = 226;
          break;
        case 194:
          seed = 1;
          break;
        case 195:
          seed = 228;
          break;
        case 196:
          seed = 85;
          break;
        case 197:
          seed = 49;
          break;
        case 198:
          seed = 251;
          break;
        case 199:
          seed = 56;
          break;
        case 200:
          seed = 137;
          break;
        case 201:
          seed = 179;
          break;
        case 202:
          seed = 112;
          break;
        case 203:
          seed = 132;
          break;
        case 204:
          seed = 118;
          break;
        case 205:
          seed = 241;
          break;
        case 206:
          seed = 94;
          break;
        case 207:
          seed = 200;
          break;
        case 208:
          seed = 194;
          break;
        case 209:
          seed = 97;
          break;
        case 210:
          seed = 63;
          break;
        case 211:
          seed = 87;
          break;
        case 212:
          seed = 161;
          break;
        case 213:
          seed = 211;
          break;
        case 214:
          seed = 136;
          break;
        case 215:
          seed = 16;
          break;
        case 216:
          seed = 157;
          break;
        case 217:
          seed = 86;
          break;
        case 218:
          seed = 19;
          break;
        case 219:
          seed = 91;
          break;
        case 220:
          seed = 254;
          break;
        case 221:
          seed = 96;
          break;
        case 222:
          seed = 99;
          break;
        case 223:
          seed = 167;
          break;
        case 224:
          seed = 218;
          break;
        case 225:
          seed = 41;
          break;
        case 226:
          seed = 40;
          break;
        case 227:
          seed = 18;
          break;
        case 228:
          seed = 75;
          break;
        case 229:
          seed = 213;
          break;
        case 230:
          seed = 100;
          break;
        case 231:
          seed = 54;
          break;
        case 232:
          seed = 252;
          break;
        case 233:
          seed = 199;
          break;
        case 234:
          seed = 71;
          break;
        case 235:
          seed = 207;
          break;
        case 236:
          seed = 227;
          break;
        case 237:
          seed = 187;
          break;
        case 238:
          seed = 209;
          break;
        case 239:
          seed = 206;
          break;
        case 240:
          seed = 20;
          break;
        case 241:
          seed = 81;
          break;
        case 242:
          seed = 246;
          break;
        case 243:
          seed = 205;
          break;
        case 244:
          seed = 238;
          break;
        case 245:
          seed = 139;
          break;
        case 246:
          seed = 98;
          break;
        case 247:
          seed = 53;
          break;
        case 248:
          seed = 134;
          break;
        case 249:
          seed = 95;
          break;
        case 250:
          seed = 224;
          break;
        case 251:
          seed = 6;
          break;
        case 252:
          seed = 182;
          break;
        case 253:
          seed = 93;
          break;
        case 254:
          seed = 185;
          break;
        default:
          seed = 58;
          break;
      }
      // The low and high bytes of mask ^ string, each reduced by the seed modulo 256, become the
      // starting keys for even and odd positions.
      int mixed = mask ^ string;
      // Wraps into 0 to 255. For example, a low byte of 52 with a seed of 100 gives -48, which
      // becomes 208.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys, so the two interleaved streams decode
      // independently.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          // After each character the key rotates right by three within eight bits and is XORed
          // with the decoded character. For example, 208 rotates to 26 before that XOR. Each key
          // therefore depends on every earlier character in its stream.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached in the slot for this index, which is shared by every caller that computes the same
      // index.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so the cast is unchecked and any throwable,
    // checked or not, is rethrown unchanged without being declared.
    throw (T) thrown;
  }
}
