package com.app.plugin.core.formatting.settings;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.r.R.w.formatting.AccountInfo;
import com.product.plugin.core.Bundle;
import com.plugin.core.licensing.MessageFormatter;
import com.r.R.w.license.ConsentState;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.license.UserAccount;
import com.r.R.w.formatting.ValueFormatter;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;
import com.r.R.w.r.licensing.Key2;
import com.product.plugin.core.license.model.LicenseModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseSelectionPanel extends ModelPanel<LicenseModel> {
  private final @NotNull ValueFormatter formatter;
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Builds the encoded string table read by decode().
  static {
    String[] decoded = new String[38];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0006';
    int position = -1;
    outer:
    while (true) {
      int seed = 67;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 111;
              break;
            case 1:
              mask = 10;
              break;
            case 2:
              mask = 99;
              break;
            case 3:
              mask = 2;
              break;
            case 4:
              mask = 4;
              break;
            case 5:
              mask = 99;
              break;
            default:
              mask = 113;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (pass) {
          case 0:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              break;
            }
            stringTable = decoded;
            stringCache = new String[38];
            break outer;
          default:
            decoded[count++] = value;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              continue outer;
            }
            data = "";
            dataLength = ""
                .length();
            chunkLength = '\n';
            position = -1;
            break;
        }
        seed = 121;
        position++;
        chunk = data.substring(position, position + chunkLength);
        pass = 0;
      }
    }
  }

  private static int getGap() {
    return 8;
  }

  LicenseSelectionPanel(@NotNull AuthContext authContext, @NotNull LicenseModel model, @NotNull ValueFormatter formatter, long key) {
    super(model);
    long listenerKey = key ^ 0x601f05454af4L;
    setLayout(new BorderLayout());
    this.formatter = formatter;
    setBorder(createPanelBorder());
    model.listen(LicenseModel.AUTH_STATE, Key2.ACCOUNT, listenerKey, (Consumer<Pair>) p -> {
      long baseKey = 65203790301388L;
      long linkRowKey = baseKey ^ 0x470d1e7fd90dL;
      long contentKey = baseKey ^ 0x4821a5a75b1cL;
      long contentKeyHigh = contentKey >>> 16;
      int contentKeyLow = (int) (contentKey << 48 >>> 48);
      long licenseRowKey = baseKey ^ 0x247b18c4dad1L;
      long optionRowKey = baseKey ^ 0x2d1641de553eL;
      long radioListKey = baseKey ^ 0x21c5457d4283L;
      setBorder(createPanelBorder());
      AuthEvent authState = (AuthEvent) p.getFirst();
      AccountInfo account = (AccountInfo) p.getSecond();
      // no state yet or still in progress: show the waiting row
      if (authState == null || authState.isActive()) {
        setContent(contentKeyHigh, createLinkRow(linkRowKey, authState), (char) contentKeyLow);
        return;
      }
      List<ConsentState> consentList = (List<ConsentState>) authState.getItems();
      if (consentList == null) {
        return;
      }
      if (consentList.isEmpty()) {
        setContent(contentKeyHigh, createLicenseRow(licenseRowKey), (char) contentKeyLow);
        return;
      }
      if (consentList.size() == 1) {
        setContent(contentKeyHigh, createOptionRow(consentList.get(0), account, optionRowKey), (char) contentKeyLow);
        return;
      }
      setContent(contentKeyHigh, createRadioList(consentList, radioListKey, account), (char) contentKeyLow);
    });
  }

  @NotNull
  final Border createPanelBorder() {
    Border border = JBUI.Borders.empty(createInsets());
    return border;
  }

  private @NotNull JBInsets createInsets() {
    return new JBInsets(JBUI.scale(MessageFormatter.getIndent()), getMargin(), 0, getMargin());
  }

  @NotNull
  final Border createIndentedBorder() {
    int detail = this.getMargin() - getInset();
    JBEmptyBorder border = JBUI.Borders.empty(4, detail, 8, detail);
    return border;
  }

  static int getInset() {
    return 16;
  }

  @Override
  void buildComponents(long key) {
  }

  private void setContent(@NotNull long key, @NotNull JComponent j, char keyLow) {
    long packedKey = key << 16 | (long) keyLow << 48 >>> 48;
    removeAll();
    add(j, decode(714724710 + (char) -3398, 714855780 - (char) -5397, (int) packedKey));
    revalidate();
    repaint();
  }

  private static @NotNull JComponent createLinkRow(long key, AuthEvent authState) {
    JBPanel p = ComponentFactory.createFlowPanel();
    p.setBorder(createHeaderBorder());
    GroupLayout g = new GroupLayout(p);
    p.setLayout(g);
    SequentialGroup br = g.createSequentialGroup();
    SequentialGroup bv = g.createSequentialGroup();
    g.setHorizontalGroup(br);
    g.setVerticalGroup(bv);
    JLabel l = new JLabel(Bundle.message(decode(-1857917250 - 9358, 1857917250 + 11112, (int) key)));
    l.setIcon(AnimatedIcon.Default.INSTANCE);
    ActionLink link = ComponentFactory.createActionLink(Bundle.message(decode(-1857917250 - 9355, 1857917250 - 3937, (int) key)), e -> authState.refresh());
    br.addComponent(l).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, Short.MAX_VALUE);
    bv.addGroup(g.createParallelGroup(Alignment.BASELINE).addComponent(l).addComponent(link)).addGap(0, 0, Short.MAX_VALUE);
    return p;
  }

  private static @NotNull JBEmptyBorder createHeaderBorder() {
    JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
    return border;
  }

  private @NotNull JComponent createLicenseRow(long key) {
    long userKey = key ^ 0xf796f2a7ce7L;
    long userKeyHigh = userKey >>> 16;
    int userKeyLow = (int) (userKey << 48 >>> 48);
    long defaultButtonKey = key ^ 0xc3b1e2829b9L;
    long cancelKey = key ^ 0x5f58d519433cL;
    long cancelKeyHigh = cancelKey >>> 16;
    int cancelKeyLow = (int) (cancelKey << 48 >>> 48);
    long linkKey = key ^ 0x27dc64c8a2abL;
    long rowKey = key ^ 0x7e780802e0a1L;
    AuthEvent state = (AuthEvent) model.getState(userKeyHigh, (char) userKeyLow, AuthModel.USER_ACCOUNT);
    UserAccount account = state == null ? null : (UserAccount) state.getItems();
    String name = account == null ? null : account.getName();
    JLabel label = new JLabel(Bundle.message(decode(-1745328120 - -(char) -7706, -1745197050 + -(char) -1703, (int) key),
        StringUtil.notNullize(name)));
    JButton button = ComponentFactory.createExternalLinkButton(Bundle.message(decode(-1745328120 - -(char) -7711, 1745328120 - (char) -15112, (int) key)), this);
    button.addActionListener(e -> {
      long purchaseKey = 0x76f66caf0eaeL ^ 0x93d5ccf53cL;
      model.purchase(purchaseKey >>> 16, (char) (int) (purchaseKey << 48 >>> 48));
    });
    setDefaultButton(defaultButtonKey, button);
    registerButton(button);
    return createStackedPanel(label, ComponentFactory.layoutComponentsInRow(rowKey, button, createCancelButton(cancelKeyHigh, (char) cancelKeyLow), createLink(linkKey)));
  }

  private @NotNull JComponent createOptionRow(@NotNull ConsentState state, @Nullable AccountInfo account, long key) {
    long rowKey = key ^ 0x55343ac9f00dL;
    long actionKey = key ^ 0x4bb9d75c72d5L;
    long cancelKey = key ^ 0x56358c03ccd3L;
    long cancelKeyHigh = cancelKey >>> 16;
    int cancelKeyLow = (int) (cancelKey << 48 >>> 48);
    long linkKey = key ^ 0x2eb13dd22d44L;
    long layoutKey = key ^ 0x771551186f4eL;
    RowBuilder builder = createRenderer(account);
    JBBox b = JBBox.createHorizontalBox();
    b.add(builder.createRow(rowKey, state, false));
    b.add(Box.createHorizontalGlue());
    return createStackedPanel(b, ComponentFactory.layoutComponentsInRow(layoutKey, createActionButton(actionKey, () -> state), createCancelButton(cancelKeyHigh, (char) cancelKeyLow), createLink(linkKey)));
  }

  private RowBuilder createRenderer(@Nullable AccountInfo account) {
    return new RowBuilder(formatter).withAccount(account).withIcon().withDetails();
  }

  private @NotNull JComponent createRadioList(@NotNull List<ConsentState> consentList, @Nullable long key, @Nullable AccountInfo account) {
    long rowKey = key ^ 0x36f185817af7L;
    long actionKey = key ^ 0x476ad3ff6568L;
    long cancelKey = key ^ 0x5ae688a0db6eL;
    long cancelKeyHigh = cancelKey >>> 16;
    int cancelKeyLow = (int) (cancelKey << 48 >>> 48);
    long linkKey = key ^ 0x226239713af9L;
    long layoutKey = key ^ 0x7bc655bb78f3L;
    RowBuilder builder = createRenderer(account).selectable();
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    ParallelGroup group = layout.createParallelGroup(Alignment.LEADING);
    SequentialGroup vGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(group);
    layout.setVerticalGroup(vGroup);
    ButtonGroup buttonGroup = new ButtonGroup();
    AtomicReference<ConsentState> selected = new AtomicReference<>();

    for (int i = 0; i < consentList.size(); i++) {
      ConsentState info = consentList.get(i);
      vGroup.addGap(JBUI.scale(getGap()));
      JRadioButton r = (JRadioButton) Objects.requireNonNull(builder.addRow(info, layout, group, rowKey, vGroup, false));
      buttonGroup.add(r);
      if (i == 0) {
        r.setSelected(true);
        selected.set(info);
      }
      r.addActionListener(e -> selected.set(info));
      vGroup.addGap(JBUI.scale(getGap()));
    }

    JComponent components = ComponentFactory.layoutComponentsInRow(layoutKey, createActionButton(actionKey, selected::get), createCancelButton(cancelKeyHigh, (char) cancelKeyLow), createLink(linkKey));
    return createStackedPanel(wrapWithScrollPane(ComponentFactory.createScrollPane(panel), components), components);
  }

  private @NotNull JComponent wrapWithScrollPane(@NotNull JScrollPane pane, @NotNull JComponent buttons) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    ParallelGroup horizontal = layout.createParallelGroup(Alignment.CENTER);
    SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    JScrollBar scrollBar = pane.getVerticalScrollBar();
    JSeparator top = createSeparator(scrollBar.isVisible());
    JSeparator bottom = createSeparator(scrollBar.isVisible());
    int separatorHeight = JBUI.scale(1);
    JBEmptyBorder panelBorder = JBUI.Borders.emptyTop(MessageFormatter.getIndent() - getGap());

    setBorder(scrollBar.isVisible() ? createIndentedBorder() : createPanelBorder());
    setScrollBorder(pane, scrollBar.isVisible() ? panelBorder : null);
    pane.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, getInset()) : null);
    buttons.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, getInset()) : null);
    scrollBar.addComponentListener(new ScrollBarVisibilityListener(this, top, bottom, pane, panelBorder, buttons));

    horizontal.addComponent(top).addComponent(pane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(bottom);
    vertical.addComponent(top, separatorHeight, separatorHeight, separatorHeight).addComponent(pane).addComponent(bottom, separatorHeight, separatorHeight, separatorHeight);
    return panel;
  }

  private static void setScrollBorder(@NotNull JScrollPane pane, @Nullable Border border) {
    Component view = pane.getViewport().getView();
    if ((view instanceof JComponent)) {
      ((JComponent) view).setBorder(border);
    }
  }

  static @NotNull JSeparator createSeparator(boolean visible) {
    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
    separator.setVisible(visible);
    separator.setOpaque(true);
    return separator;
  }

  private static @NotNull JComponent createStackedPanel(@NotNull JComponent top, @NotNull JComponent bottom) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    ParallelGroup horizontal = layout.createParallelGroup(Alignment.LEADING);
    SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    horizontal.addComponent(top).addComponent(bottom);
    vertical.addComponent(top, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(JBUI.scale(16)).addComponent(bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
    if (!(top instanceof JScrollPane)) {
      vertical.addGap(0, 0, Short.MAX_VALUE);
    }
    return panel;
  }

  private @NotNull JButton createActionButton(@NotNull long key, @NotNull Supplier<ConsentState> supplier) {
    long buttonKey = key ^ 0x5730834b63e9L;
    JButton button = createButton(Bundle.message(decode(432006720 - 12654, -432006720 - -9845, (int) key)), buttonKey, () -> {
      long activateKey = 17922664745367L ^ 0x7be4c576ab48L;
      model.activate(activateKey, supplier.get());
    });
    registerButton(button);
    return button;
  }

  private @NotNull JComponent createLink(long key) {
    ActionLink link = ComponentFactory.createActionLink(Bundle.message(decode(-214823730 - 8590, 214823730 + 13675, (int) key)), e -> {
      long signOutKey = 0x2e6e23d581c5L ^ 0x2993f4efd7c9L;
      model.signOut(signOutKey >>> 16, (char) (int) (signOutKey << 48 >>> 48));
    });
    return link;
  }

  // Decodes one entry of the string table and caches the result.
  private static String decode(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffdbf0) & 0xffff;
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
      case 0:
        offset = 191;
        break;
      case 1:
        offset = 174;
        break;
      case 2:
        offset = 202;
        break;
      case 3:
        offset = 54;
        break;
      case 4:
        offset = 175;
        break;
      case 5:
        offset = 88;
        break;
      case 6:
        offset = 37;
        break;
      case 7:
        offset = 73;
        break;
      case 8:
        offset = 77;
        break;
      case 9:
        offset = 236;
        break;
      case 10:
        offset = 41;
        break;
      case 11:
        offset = 221;
        break;
      case 12:
        offset = 187;
        break;
      case 13:
        offset = 148;
        break;
      case 14:
        offset = 158;
        break;
      case 15:
        offset = 189;
        break;
      case 16:
        offset = 14;
        break;
      case 17:
        offset = 75;
        break;
      case 18:
        offset = 209;
        break;
      case 19:
        offset = 169;
        break;
      case 20:
        offset = 71;
        break;
      case 21:
        offset = 98;
        break;
      case 22:
        offset = 250;
        break;
      case 23:
        offset = 167;
        break;
      case 24:
        offset = 180;
        break;
      case 25:
        offset = 18;
        break;
      case 26:
        offset = 80;
        break;
      case 27:
        offset = 5;
        break;
      case 28:
        offset = 136;
        break;
      case 29:
        offset = 8;
        break;
      case 30:
        offset = 0;
        break;
      case 31:
        offset = 50;
        break;
      case 32:
        offset = 234;
        break;
      case 33:
        offset = 23;
        break;
      case 34:
        offset = 141;
        break;
      case 35:
        offset = 102;
        break;
      case 36:
        offset = 70;
        break;
      case 37:
        offset = 32;
        break;
      case 38:
        offset = 218;
        break;
      case 39:
        offset = 166;
        break;
      case 40:
        offset = 251;
        break;
      case 41:
        offset = 222;
        break;
      case 42:
        offset = 157;
        break;
      case 43:
        offset = 173;
        break;
      case 44:
        offset = 201;
        break;
      case 45:
        offset = 203;
        break;
      case 46:
        offset = 160;
        break;
      case 47:
        offset = 230;
        break;
      case 48:
        offset = 61;
        break;
      case 49:
        offset = 155;
        break;
      case 50:
        offset = 146;
        break;
      case 51:
        offset = 47;
        break;
      case 52:
        offset = 129;
        break;
      case 53:
        offset = 216;
        break;
      case 54:
        offset = 112;
        break;
      case 55:
        offset = 164;
        break;
      case 56:
        offset = 245;
        break;
      case 57:
        offset = 227;
        break;
      case 58:
        offset = 144;
        break;
      case 59:
        offset = 7;
        break;
      case 60:
        offset = 96;
        break;
      case 61:
        offset = 103;
        break;
      case 62:
        offset = 123;
        break;
      case 63:
        offset = 205;
        break;
      case 64:
        offset = 29;
        break;
      case 65:
        offset = 9;
        break;
      case 66:
        offset = 95;
        break;
      case 67:
        offset = 196;
        break;
      case 68:
        offset = 2;
        break;
      case 69:
        offset = 161;
        break;
      case 70:
        offset = 52;
        break;
      case 71:
        offset = 210;
        break;
      case 72:
        offset = 28;
        break;
      case 73:
        offset = 113;
        break;
      case 74:
        offset = 246;
        break;
      case 75:
        offset = 3;
        break;
      case 76:
        offset = 25;
        break;
      case 77:
        offset = 92;
        break;
      case 78:
        offset = 199;
        break;
      case 79:
        offset = 252;
        break;
      case 80:
        offset = 46;
        break;
      case 81:
        offset = 226;
        break;
      case 82:
        offset = 233;
        break;
      case 83:
        offset = 127;
        break;
      case 84:
        offset = 106;
        break;
      case 85:
        offset = 76;
        break;
      case 86:
        offset = 130;
        break;
      case 87:
        offset = 16;
        break;
      case 88:
        offset = 122;
        break;
      case 89:
        offset = 49;
        break;
      case 90:
        offset = 55;
        break;
      case 91:
        offset = 152;
        break;
      case 92:
        offset = 124;
        break;
      case 93:
        offset = 79;
        break;
      case 94:
        offset = 135;
        break;
      case 95:
        offset = 100;
        break;
      case 96:
        offset = 17;
        break;
      case 97:
        offset = 195;
        break;
      case 98:
        offset = 254;
        break;
      case 99:
        offset = 185;
        break;
      case 100:
        offset = 51;
        break;
      case 101:
        offset = 56;
        break;
      case 102:
        offset = 198;
        break;
      case 103:
        offset = 128;
        break;
      case 104:
        offset = 163;
        break;
      case 105:
        offset = 84;
        break;
      case 106:
        offset = 186;
        break;
      case 107:
        offset = 69;
        break;
      case 108:
        offset = 242;
        break;
      case 109:
        offset = 45;
        break;
      case 110:
        offset = 107;
        break;
      case 111:
        offset = 143;
        break;
      case 112:
        offset = 206;
        break;
      case 113:
        offset = 147;
        break;
      case 114:
        offset = 53;
        break;
      case 115:
        offset = 244;
        break;
      case 116:
        offset = 214;
        break;
      case 117:
        offset = 240;
        break;
      case 118:
        offset = 177;
        break;
      case 119:
        offset = 87;
        break;
      case 120:
        offset = 217;
        break;
      case 121:
        offset = 78;
        break;
      case 122:
        offset = 232;
        break;
      case 123:
        offset = 82;
        break;
      case 124:
        offset = 74;
        break;
      case 125:
        offset = 111;
        break;
      case 126:
        offset = 183;
        break;
      case 127:
        offset = 207;
        break;
      case 128:
        offset = 181;
        break;
      case 129:
        offset = 83;
        break;
      case 130:
        offset = 93;
        break;
      case 131:
        offset = 1;
        break;
      case 132:
        offset = 223;
        break;
      case 133:
        offset = 194;
        break;
      case 134:
        offset = 58;
        break;
      case 135:
        offset = 12;
        break;
      case 136:
        offset = 165;
        break;
      case 137:
        offset = 139;
        break;
      case 138:
        offset = 200;
        break;
      case 139:
        offset = 62;
        break;
      case 140:
        offset = 225;
        break;
      case 141:
        offset = 36;
        break;
      case 142:
        offset = 154;
        break;
      case 143:
        offset = 109;
        break;
      case 144:
        offset = 21;
        break;
      case 145:
        offset = 179;
        break;
      case 146:
        offset = 99;
        break;
      case 147:
        offset = 137;
        break;
      case 148:
        offset = 243;
        break;
      case 149:
        offset = 247;
        break;
      case 150:
        offset = 63;
        break;
      case 151:
        offset = 33;
        break;
      case 152:
        offset = 105;
        break;
      case 153:
        offset = 116;
        break;
      case 154:
        offset = 239;
        break;
      case 155:
        offset = 117;
        break;
      case 156:
        offset = 212;
        break;
      case 157:
        offset = 125;
        break;
      case 158:
        offset = 119;
        break;
      case 159:
        offset = 192;
        break;
      case 160:
        offset = 153;
        break;
      case 161:
        offset = 81;
        break;
      case 162:
        offset = 30;
        break;
      case 163:
        offset = 44;
        break;
      case 164:
        offset = 90;
        break;
      case 165:
        offset = 118;
        break;
      case 166:
        offset = 170;
        break;
      case 167:
        offset = 133;
        break;
      case 168:
        offset = 97;
        break;
      case 169:
        offset = 40;
        break;
      case 170:
        offset = 42;
        break;
      case 171:
        offset = 31;
        break;
      case 172:
        offset = 178;
        break;
      case 173:
        offset = 235;
        break;
      case 174:
        offset = 43;
        break;
      case 175:
        offset = 172;
        break;
      case 176:
        offset = 156;
        break;
      case 177:
        offset = 219;
        break;
      case 178:
        offset = 108;
        break;
      case 179:
        offset = 197;
        break;
      case 180:
        offset = 6;
        break;
      case 181:
        offset = 67;
        break;
      case 182:
        offset = 145;
        break;
      case 183:
        offset = 249;
        break;
      case 184:
        offset = 228;
        break;
      case 185:
        offset = 91;
        break;
      case 186:
        offset = 101;
        break;
      case 187:
        offset = 15;
        break;
      case 188:
        offset = 213;
        break;
      case 189:
        offset = 255;
        break;
      case 190:
        offset = 176;
        break;
      case 191:
        offset = 208;
        break;
      case 192:
        offset = 168;
        break;
      case 193:
        offset = 126;
        break;
      case 194:
        offset = 64;
        break;
      case 195:
        offset = 39;
        break;
      case 196:
        offset = 26;
        break;
      case 197:
        offset = 120;
        break;
      case 198:
        offset = 34;
        break;
      case 199:
        offset = 204;
        break;
      case 200:
        offset = 162;
        break;
      case 201:
        offset = 171;
        break;
      case 202:
        offset = 104;
        break;
      case 203:
        offset = 48;
        break;
      case 204:
        offset = 27;
        break;
      case 205:
        offset = 114;
        break;
      case 206:
        offset = 142;
        break;
      case 207:
        offset = 86;
        break;
      case 208:
        offset = 134;
        break;
      case 209:
        offset = 149;
        break;
      case 210:
        offset = 22;
        break;
      case 211:
        offset = 241;
        break;
      case 212:
        offset = 190;
        break;
      case 213:
        offset = 110;
        break;
      case 214:
        offset = 211;
        break;
      case 215:
        offset = 35;
        break;
      case 216:
        offset = 220;
        break;
      case 217:
        offset = 10;
        break;
      case 218:
        offset = 66;
        break;
      case 219:
        offset = 38;
        break;
      case 220:
        offset = 229;
        break;
      case 221:
        offset = 150;
        break;
      case 222:
        offset = 237;
        break;
      case 223:
        offset = 248;
        break;
      case 224:
        offset = 85;
        break;
      case 225:
        offset = 94;
        break;
      case 226:
        offset = 224;
        break;
      case 227:
        offset = 11;
        break;
      case 228:
        offset = 60;
        break;
      case 229:
        offset = 59;
        break;
      case 230:
        offset = 72;
        break;
      case 231:
        offset = 121;
        break;
      case 232:
        offset = 24;
        break;
      case 233:
        offset = 151;
        break;
      case 234:
        offset = 138;
        break;
      case 235:
        offset = 184;
        break;
      case 236:
        offset = 13;
        break;
      case 237:
        offset = 238;
        break;
      case 238:
        offset = 57;
        break;
      case 239:
        offset = 215;
        break;
      case 240:
        offset = 188;
        break;
      case 241:
        offset = 131;
        break;
      case 242:
        offset = 89;
        break;
      case 243:
        offset = 159;
        break;
      case 244:
        offset = 132;
        break;
      case 245:
        offset = 20;
        break;
      case 246:
        offset = 193;
        break;
      case 247:
        offset = 140;
        break;
      case 248:
        offset = 253;
        break;
      case 249:
        offset = 231;
        break;
      case 250:
        offset = 182;
        break;
      case 251:
        offset = 19;
        break;
      case 252:
        offset = 65;
        break;
      case 253:
        offset = 4;
        break;
      case 254:
        offset = 68;
        break;
      default:
        offset = 115;
        break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - offset;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char) (chars[n] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char) (chars[n] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[n]) & 0xff;
        }
      }
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }
}
