/*
 * A settings panel base class that lays out an optional bold title, a content panel supplied by
 * subclasses, and a strip that shows at most one notification banner. buildComponents derives
 * per-part keys from its argument and hands them to createTitleLabel, createContentPanel and
 * createBannerPanel. createBannerPanel subscribes to error and info notifications through
 * NotificationDispatcher, and each callback goes through addBanner, which rebuilds the strip from
 * scratch. Layout constraint strings, HTML fragments and message keys come from decodeString,
 * which decodes entries of a static table built by unpack and caches the results.
 */
package com.app.plugin.core.formatting.settings;

import com.intellij.ide.IdeBundle;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.formatting.NotificationContext;
import com.app.plugin.core.ui.licensing.BannerNotification;
import com.r.R.w.r.licensing.NotificationAction;
import com.app.plugin.core.ui.licensing.NotificationKeys;
import com.r.R.w.r.licensing.NotificationModel;
import com.r.R.w.r.licensing.NotificationTarget;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class AbstractBannerPanel<T extends NotificationModel> extends ModelPanel<T> {
  @NlsContexts.DialogTitle
  @Nullable
  private final String title;

  /**
   * Assigned only in buildComponents, so setTitleVisible must not run before the components are
   * built.
   */
  private JLabel titleLabel;

  /**
   * Encoded entries filled once by the static initializer; decodeString reads them by index.
   */
  private static final String[] strData;
  /**
   * Lazily filled decoded copies, one slot per strData entry, so each entry is decoded at most
   * once.
   */
  private static final String[] strCaches;

  static {
    String[] strings = new String[17];
    // The second unpack call writes after the entries stored by the first, because it starts at
    // the count the first call returned.
    int count = unpack("", 5, 82, strings, 0);
    unpack("", 6, 127, strings, count);
    strData = strings;
    strCaches = new String[17];
  }

  AbstractBannerPanel(@NotNull T model) {
    this(model, null);
  }

  AbstractBannerPanel(@NotNull T model, @NlsContexts.DialogTitle @Nullable String title) {
    super(model);

    this.title = title;

    setLayout(new BorderLayout());
  }

  @NotNull
  static JBFont createTitleFont() {
    return JBFont.regular().biggerOn(7).asBold();
  }

  /**
   * The label shows only when asked to and a title was supplied; with the one-argument constructor
   * the text stays null and the label stays hidden.
   */
  void setTitleVisible(boolean visible) {
    titleLabel.setVisible(visible && titleLabel.getText() != null);
  }

  @Override
  final void buildComponents(long key) {
    // Each part gets its own key derived from the caller's key. The content key is split into its
    // upper 48 bits and its low 16 bits as a char; for a content key of 0x12345 these are 0x1 and
    // 0x2345.
    long titleKey = key ^ 0x16de4c29850cl;
    long contentKey = key ^ 0x17e6dfa0d7fel;
    long contentKeyHigh = contentKey >>> 16;
    char contentKeyLow = (char) (contentKey << 48 >>> 48);
    long bannerKey = key ^ 0x4adf30eef9eal;
    titleLabel = createTitleLabel(titleKey);
    // The BorderLayout constraint for each part comes from decodeString with the low 32 bits of
    // the key.
    add(titleLabel, decodeString(1816695195, -1816703212, (int) key));
    JPanel contentPanel = createContentPanel(contentKeyHigh, contentKeyLow);
    add(contentPanel, decodeString(1816695194, 1816709522, (int) key));

    JPanel bannersPanel = createBannerPanel(contentPanel, bannerKey);
    // A null banner strip is skipped, so overrides of createBannerPanel may return null.
    if (bannersPanel != null) {
      add(bannersPanel, decodeString(1816695193, 1816715180, (int) key));
    }
  }

  @NotNull
  JLabel createTitleLabel(long key) {
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(createTitleFont());

    PanelBase.marker();

    // The left inset uses indentSize() so the title lines up with indented content, and the label
    // starts hidden until setTitleVisible shows it.
    titleLabel.setBorder(JBUI.Borders.empty(24, indentSize(), 20, 0));
    titleLabel.setVisible(false);

    return titleLabel;
  }

  @NotNull
  abstract JPanel createContentPanel(long key, char keyPart);

  /**
   * Subclasses return true to have addBanner push the content panel down by the banner strip's
   * height.
   */
  protected boolean usesInsetBorder() {
    return false;
  }

  /**
   * This implementation always returns the strip; the strip's contents are replaced whenever the
   * dispatcher calls back with a pair of error and info notifications.
   */
  @Nullable
  JPanel createBannerPanel(@Nullable JPanel panel, long key) {
    long dispatchKey = key ^ 0x61d926368f47l;
    JBPanel bannersPanel = ComponentFactory.createFlowPanel();
    NotificationDispatcher.dispatch(
        NotificationKeys.ERROR, NotificationKeys.INFO, dispatchKey, (Consumer<Pair>) notifications -> {
          long addKey = 0x7d6a302cb5c1l ^ 0x28dea249cb8bl;
          BannerNotification errorNotification = (BannerNotification) notifications.first;

          PanelBase.marker();

          BannerNotification warningNotification = (BannerNotification) notifications.second;

          // Only one banner is shown: an error wins over an info, and when both are null the strip
          // is cleared through the null path of addBanner.
          if (errorNotification != null) {
            addBanner(errorNotification, bannersPanel, panel, addKey,
                NotificationKeys.ERROR, EditorNotificationPanel.Status.Error);
          } else if (warningNotification != null) {
            addBanner(warningNotification, bannersPanel, panel, addKey,
                NotificationKeys.INFO, EditorNotificationPanel.Status.Info);
          } else {
            addBanner(null, bannersPanel, panel, addKey, null, null);
          }
        });
    bannersPanel.setBorder(JBUI.Borders.empty(1));
    return bannersPanel;
  }

  /**
   * Rebuilds the strip on each call. It clears the container, installs a new GroupLayout, and
   * resets the content component's side insets. A banner is added only when notification, target
   * and level are all non-null; otherwise the strip stays empty.
   */
  private void addBanner(@NlsSafe @Nullable BannerNotification notification,
      @NotNull JPanel container,
      @Nullable JComponent component,
      @Nullable long key,
      @Nullable NotificationTarget target,
      @Nullable EditorNotificationPanel.Status level) {
    PanelBase.marker();

    // Clearing first stops banners from earlier callbacks from piling up.
    container.removeAll();

    GroupLayout layout = new GroupLayout(container);
    container.setLayout(layout);

    GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);

    // Already indented panels get no extra side inset; others get indentSize() on both sides.
    int indent = isIndented()
        ? 0
        : indentSize();

    if (component != null) {
      component.setBorder(JBUI.Borders.empty(0, indent));
    }

    if (notification != null && target != null && level != null) {
      int width;
      // The first width is the text width written into the div around the message: 450 for LARGE
      // and 320 for SMALL. Any other size throws.
      switch (panelSize) {
        case LARGE:
          width = 450;
          break;
        case SMALL:
          width = 320;
          break;
        default:
          throw new IncompatibleClassChangeError();
      }

      int bannerWidth;
      // The banner's fixed pixel width, scaled for the screen: 660 for LARGE and 480 for SMALL.
      switch (panelSize) {
        case LARGE:
          bannerWidth = 660;
          break;
        case SMALL:
          bannerWidth = 480;
          break;
        default:
          throw new IncompatibleClassChangeError();
      }

      bannerWidth = JBUI.scale(bannerWidth);

      String singleLineHtml = notification.getMessage();
      // The raw message is wrapped in a div whose attribute is built from two decoded pieces
      // around the text width, then in an html element.
      String html = HtmlChunk.raw(singleLineHtml)
          .wrapWith(HtmlChunk.div(decodeString(1838857372, 1838866164, (int) key) + width + decodeString(1838857371, -1838847630, (int) key)))
          .wrapWith(HtmlChunk.html())
          .toString();
      InlineBanner banner = new NotificationBanner(this, html, level);

      // Each action's handler is invoked by reflection on a method found by ReflectionHelper. Its
      // arguments come from the context stored under NotificationKeys.ACTION at the time the
      // button is pressed.
      for (NotificationAction action : notification.getActions()) {
        banner.addAction(action.getTitle(), () -> {
          try {
            long methodKey = 64344638601567l;
            long lookupKey = methodKey ^ 0x2aca607f57a5l;
            long lookupKeyHigh = lookupKey >>> 16;
            int lookupKeyLow = (int) (lookupKey << 48 >>> 48);

            Consumer<NotificationContext> handler = action.getHandler();
            NotificationContext params = (NotificationContext) NotificationDispatcher.lookup(
                lookupKeyHigh, (char) lookupKeyLow, NotificationKeys.ACTION);
            Object[] arguments = ReflectionHelper.toArguments(params);
            Method method = ReflectionHelper.findMethod(-5087450014577721370l, methodKey);
            try {
              method.invoke(handler, arguments);
            } catch (InvocationTargetException ex) {
              // Unwrapping rethrows the handler's own exception instead of the reflection wrapper.
              throw ex.getTargetException();
            }
          } catch (Throwable throwable) {
            // sneakyThrow lets checked throwables leave the Runnable without wrapping.
            throw sneakyThrow(throwable);
          }
        });
      }

      ComponentFactory.makeTransparent(banner);

      boolean closable = notification.isClosable();
      if (closable) {
        // Closing stores null for this notification's target, so the next dispatcher callback
        // clears the strip.
        banner.setCloseAction(() -> NotificationDispatcher.update(
            target, null, 0x13063b7a6ea5l ^ 0x77eafd1a26b1l));
      }
      banner.showCloseButton(closable);

      // Minimum, preferred and maximum are all bannerWidth, so the banner keeps a fixed width.
      horizontal.addComponent(banner, bannerWidth, bannerWidth, bannerWidth);
      vertical.addComponent(banner);

      // The top inset is computed from the strip's current height when the insets are requested,
      // so the content is offset by the banner height. The sides keep the indent chosen above.
      if (component != null && usesInsetBorder()) {
        component.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(
            container.getHeight(), indent, 0, indent), new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        // Screen readers hear a bundled prefix, a decoded separator, and the unwrapped message
        // HTML.
        String announce = IdeBundle.message(decodeString(1838857370, -1838848968, (int) key)) +
            decodeString(1838857369, -1838867083, (int) key) +
            singleLineHtml;
        AccessibleAnnouncerUtil.announce(banner, announce, false);
      }
    }

    // Both calls are needed because components were removed and added after the panel was laid
    // out.
    revalidate();
    repaint();
  }

  // Splits a packed string into length-prefixed entries and unmasks each one.
  private static int unpack(String data, int length, int key, String[] target, int count) {
    // Starting at -1 lets the loop's increment land on the first entry. After each entry the loop
    // moves past it, and the char there gives the next entry's length. It returns the updated
    // count once the data is used up.
    int position = -1;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + length).toCharArray();
      int i = 0;
      do {
        int mask;
        // Each char is XORed with the key combined with one of seven masks chosen by its position
        // modulo 7. For example, position 8 uses the mask for case 1.
        switch (i % 7) {
          case 0:
            mask = 27;
            break;
          case 1:
            mask = 49;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 11;
            break;
          case 4:
            mask = 86;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 50;
            break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      // Interning makes equal decoded entries share one String instance.
      target[count++] = new String(chars).intern();
      position += length;
      if (position >= data.length()) {
        return count;
      }
      length = data.charAt(position);
    }
  }

  /**
   * Maps a byte value through a fixed table; any value the switch does not list maps to the
   * default.
   */
  private static int decodeChar(int value) {
    return switch (value) {
      case 0 -> 144;
      case 1 -> 161;
      case 2 -> 207;
      case 3 -> 212;
      case 4 -> 51;
      case 5 -> 127;
      case 6 -> 220;
      case 7 -> 83;
      case 8 -> 159;
      case 9 -> 96;
      case 10 -> 172;
      case 11 -> 99;
      case 12 -> 73;
      case 13 -> 195;
      case 14 -> 102;
      case 15 -> 132;
      case 16 -> 56;
      case 17 -> 154;
      case 18 -> 168;
      case 19 -> 106;
      case 20 -> 205;
      case 21 -> 173;
      case 22 -> 52;
      case 23 -> 197;
      case 24 -> 151;
      case 25 -> 47;
      case 26 -> 237;
      case 27 -> 163;
      case 28 -> 191;
      case 29 -> 10;
      case 30 -> 232;
      case 31 -> 252;
      case 32 -> 208;
      case 33 -> 236;
      case 34 -> 165;
      case 35 -> 67;
      case 36 -> 55;
      case 37 -> 249;
      case 38 -> 174;
      case 39 -> 110;
      case 40 -> 133;
      case 41 -> 58;
      case 42 -> 178;
      case 43 -> 111;
      case 44 -> 135;
      case 45 -> 63;
      case 46 -> 164;
      case 47 -> 217;
      case 48 -> 147;
      case 49 -> 35;
      case 50 -> 85;
      case 51 -> 76;
      case 52 -> 199;
      case 53 -> 74;
      case 54 -> 41;
      case 55 -> 225;
      case 56 -> 201;
      case 57 -> 134;
      case 58 -> 129;
      case 59 -> 140;
      case 60 -> 33;
      case 61 -> 21;
      case 62 -> 206;
      case 63 -> 203;
      case 64 -> 89;
      case 65 -> 204;
      case 66 -> 155;
      case 67 -> 12;
      case 68 -> 193;
      case 69 -> 13;
      case 70 -> 125;
      case 71 -> 68;
      case 72 -> 54;
      case 73 -> 218;
      case 74 -> 88;
      case 75 -> 39;
      case 76 -> 162;
      case 77 -> 240;
      case 78 -> 228;
      case 79 -> 84;
      case 80 -> 14;
      case 81 -> 24;
      case 82 -> 93;
      case 83 -> 188;
      case 84 -> 141;
      case 85 -> 182;
      case 86 -> 157;
      case 87 -> 116;
      case 88 -> 145;
      case 89 -> 219;
      case 90 -> 119;
      case 91 -> 113;
      case 92 -> 124;
      case 93 -> 62;
      case 94 -> 250;
      case 95 -> 222;
      case 96 -> 214;
      case 97 -> 53;
      case 98 -> 37;
      case 99 -> 209;
      case 100 -> 1;
      case 101 -> 253;
      case 102 -> 0;
      case 103 -> 16;
      case 104 -> 128;
      case 105 -> 11;
      case 106 -> 2;
      case 107 -> 66;
      case 108 -> 34;
      case 109 -> 108;
      case 110 -> 20;
      case 111 -> 190;
      case 112 -> 118;
      case 113 -> 48;
      case 114 -> 78;
      case 115 -> 175;
      case 116 -> 114;
      case 117 -> 71;
      case 118 -> 241;
      case 119 -> 166;
      case 120 -> 97;
      case 121 -> 194;
      case 122 -> 235;
      case 123 -> 90;
      case 124 -> 38;
      case 125 -> 148;
      case 126 -> 60;
      case 127 -> 107;
      case 128 -> 115;
      case 129 -> 69;
      case 130 -> 61;
      case 131 -> 184;
      case 132 -> 149;
      case 133 -> 179;
      case 134 -> 19;
      case 135 -> 77;
      case 136 -> 98;
      case 137 -> 226;
      case 138 -> 139;
      case 139 -> 5;
      case 140 -> 176;
      case 141 -> 49;
      case 142 -> 213;
      case 143 -> 70;
      case 144 -> 79;
      case 145 -> 36;
      case 146 -> 72;
      case 147 -> 117;
      case 148 -> 181;
      case 149 -> 109;
      case 150 -> 18;
      case 151 -> 202;
      case 152 -> 32;
      case 153 -> 8;
      case 154 -> 211;
      case 155 -> 130;
      case 156 -> 43;
      case 157 -> 158;
      case 158 -> 233;
      case 159 -> 87;
      case 160 -> 224;
      case 161 -> 183;
      case 162 -> 44;
      case 163 -> 200;
      case 164 -> 238;
      case 165 -> 26;
      case 166 -> 247;
      case 167 -> 167;
      case 168 -> 105;
      case 169 -> 210;
      case 170 -> 64;
      case 171 -> 153;
      case 172 -> 86;
      case 173 -> 242;
      case 174 -> 198;
      case 175 -> 25;
      case 176 -> 229;
      case 177 -> 82;
      case 178 -> 29;
      case 179 -> 251;
      case 180 -> 196;
      case 181 -> 15;
      case 182 -> 126;
      case 183 -> 248;
      case 184 -> 171;
      case 185 -> 180;
      case 186 -> 103;
      case 187 -> 215;
      case 188 -> 104;
      case 189 -> 255;
      case 190 -> 230;
      case 191 -> 170;
      case 192 -> 75;
      case 193 -> 246;
      case 194 -> 234;
      case 195 -> 244;
      case 196 -> 223;
      case 197 -> 186;
      case 198 -> 28;
      case 199 -> 239;
      case 200 -> 243;
      case 201 -> 231;
      case 202 -> 23;
      case 203 -> 65;
      case 204 -> 122;
      case 205 -> 150;
      case 206 -> 30;
      case 207 -> 123;
      case 208 -> 156;
      case 209 -> 187;
      case 210 -> 131;
      case 211 -> 143;
      case 212 -> 189;
      case 213 -> 138;
      case 214 -> 6;
      case 215 -> 100;
      case 216 -> 9;
      case 217 -> 92;
      case 218 -> 192;
      case 219 -> 17;
      case 220 -> 40;
      case 221 -> 146;
      case 222 -> 59;
      case 223 -> 91;
      case 224 -> 169;
      case 225 -> 185;
      case 226 -> 221;
      case 227 -> 216;
      case 228 -> 27;
      case 229 -> 245;
      case 230 -> 160;
      case 231 -> 121;
      case 232 -> 22;
      case 233 -> 7;
      case 234 -> 42;
      case 235 -> 45;
      case 236 -> 101;
      case 237 -> 94;
      case 238 -> 136;
      case 239 -> 137;
      case 240 -> 152;
      case 241 -> 31;
      case 242 -> 254;
      case 243 -> 4;
      case 244 -> 177;
      case 245 -> 120;
      case 246 -> 227;
      case 247 -> 112;
      case 248 -> 50;
      case 249 -> 3;
      case 250 -> 46;
      case 251 -> 80;
      case 252 -> 57;
      case 253 -> 81;
      case 254 -> 95;
      default -> 142;
    };
  }

  // Decodes and caches the string selected by the given id and key.
  private static String decodeString(int id, int mask, int key) {
    // Only the low 16 bits of the combined id and key pick the slot, and the result must fall
    // within the 17-entry table.
    int index = (id ^ key ^ 0xffffc2d5) & 0xffff;
    if (strCaches[index] == null) {
      char[] chars = strData[index].toCharArray();
      // The first char's low byte, mapped through decodeChar, is the seed subtracted from both
      // byte keys.
      int seed = decodeChar(chars[0] & 0xff);
      int mixed = mask ^ key;
      // Bytes 0 and 1 of mask ^ key, minus the seed and wrapped into 0..255, give the keys for
      // even and odd positions. For example, a low byte of 10 with seed 20 gives -10, which wraps
      // to 246.
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars alternate between the two keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so every char depends on those before it at
      // the same parity; 0x01 rotates to 0x20.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      strCaches[index] = new String(chars).intern();
    }
    return strCaches[index];
  }

  /**
   * The cast to T is erased, so any Throwable is thrown without a checked-exception declaration.
   * The RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler sees
   * the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
