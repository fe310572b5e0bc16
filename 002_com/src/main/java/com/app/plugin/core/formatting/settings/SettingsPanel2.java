/*
 * Builds the Swing content of a banner-style settings panel for a ScheduleItem model. The content
 * is an HTML help pane, a linked option checkbox, a wizard panel that holds a block of checkbox
 * rows, and a section panel with an action button and a hidden status label. Widgets are bound to
 * the model both ways: model listeners push ENABLED, SECONDARY_ENABLED and STATUS changes into
 * them, while checkbox actions call applyOption and the button calls reload. Helpers that take a
 * long key get one derived from the value built in createContentPanel, and they split it into a
 * high part and a low char wherever addListener or getOption need that form. The visible text
 * comes from decodeString4, which decodes entries of a table filled by the static initializer and
 * caches the results.
 */
package com.app.plugin.core.formatting.settings;

import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.plugin.core.licensing.MessageFormatter;
import com.r.R.w.formatting.OptionCheckBox;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;
import com.r.R.w.r.licensing.BooleanOption;
import com.r.R.w.r.licensing.Key2;
import com.r.R.w.r.licensing.ScheduleItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Specializes the banner panel for ScheduleItem. The fields model and statusTextConsumer used
 * below are not declared here, so they come from AbstractBannerPanel.
 */
class SettingsPanel2 extends AbstractBannerPanel<ScheduleItem> {
  /**
   * The title is decoded with the low 32 bits of key, so the same key must be passed for the same
   * text. It is then formatted and handed to the superclass together with the item.
   */
  SettingsPanel2(
    final @NotNull long key,
      final @NotNull ScheduleItem limitItem
  ) {
    super(
        limitItem,
        MessageFormatter.format(
            decodeString4(-1218033510 + -(char) -24528, -1218033510 + -(char) -31013, (int) key)
        )
    );
  }

  /**
   * Builds the whole content column. It first runs a reflectively resolved method on the item,
   * then creates the widgets, binds them to the model and stacks four rows in a GridBagLayout.
   */
  @Override
  @NotNull
  JPanel createContentPanel(
      final long key, final char c) {
    // The keys handed to the helpers are all derived from the combined key.
    final long combinedKey = key << 16 | (long) c << 48 >>> 48;
    final ScheduleItem limitItem = model;
    // combinedKey above holds key shifted up 16 bits with c in the low 16; for key 0x5 and c 0x7
    // it is 0x50007. Each subkey below is that value XORed with its own constant, so every helper
    // gets a distinct key.
    final long buttonKey = combinedKey ^ 0x7cf291c887eL;
    final long listenerKey = combinedKey ^ 0x912ff1fc4d2L;
    final long infoLinkKey = combinedKey ^ 0x4d73f1085591L;
    final long rowKey = combinedKey ^ 0x6c532c13f60cL;
    final long buttonPanelKey = combinedKey ^ 0x2ba0045cc2d8L;
    final long wizardKey = combinedKey ^ 0x4a02a3e97671L;
    final long linkedKey = combinedKey ^ 0x6effe1df1346L;
    final long sectionKey = combinedKey ^ 0x4e9c5641b5d5L;

    // With these defaults every cell fills its area, sticks to the top-left and takes extra width,
    // which lets rows stretch to the panel width.
    final GridBag bag = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

    // A method resolved by ReflectionHelper is invoked with the item before the panel is built.
    try {
      // Any failure here aborts building the panel, because it happens before a single component
      // exists.
      final Object[] arguments = ReflectionHelper.argumentsFor(limitItem);
      // Both the method and its arguments come from ReflectionHelper; the method is looked up with
      // a fixed constant together with combinedKey.
      final Method method = ReflectionHelper.findMethod(-8876422585403175856L, combinedKey);
      try {
        // A null target means the method is invoked as a static method.
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so the callee's own exception is what propagates.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow passes the throwable on unchanged, checked or not, so no wrapper exception is
      // added.
      throw rethrow(thrown);
    }

    // The button's label is decoded text, and pressing it calls reload on the item.
    final JButton actionButton = createButton(
        MessageFormatter.format(
            decodeString4(1276621800 + 3246, 1276621800 + 2620, (int) combinedKey)
        ),
        buttonKey,
        limitItem::reload
    );

    final JEditorPane rightJEditorPane = new SwingHelper.HtmlViewerBuilder().create();

    // Starts from the IDE default style sheet and adds two loaded sheets, whose rules apply to the
    // help pane.
    final StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
    styleSheet.addStyleSheet(
        StyleSheetUtil.loadStyleSheet(
            decodeString4(1276621800 + 3245, -1276621800 - 14851, (int) combinedKey)
        )
    );
    styleSheet.addStyleSheet(
        StyleSheetUtil.loadStyleSheet(
            decodeString4(1276621800 + 3244, -1276621800 - -6565, (int) combinedKey)
        )
    );
    // The editor kit must be installed before setText, because setting a kit replaces the pane's
    // document and would discard text set earlier.
    rightJEditorPane.setEditorKit(
        new HTMLEditorKitBuilder()
            .withStyleSheet(styleSheet)
            .build()
    );
    rightJEditorPane.setText(
        MessageFormatter.format(
            decodeString4(1276621800 + 3243, 1276621800 + 820, (int) combinedKey)
        )
    );

    final JLabel label = new JLabel(
        MessageFormatter.format(
            decodeString4(1276621800 + 3242, 1276621800 - 6560, (int) combinedKey)
        ),
        AnimatedIcon.Default.INSTANCE,
        SwingConstants.LEADING
    );
    // Leaves 14 unscaled pixels of space above the label, separating it from the button row.
    label.setBorder(JBUI.Borders.emptyTop(14));
    // The label starts hidden and only appears through the STATUS listener below.
    label.setVisible(false);
    // The label is shown only for a non-null event whose isEnabled is true; a null event hides it.
    // The key is passed split into its upper 48 bits and its low 16 bits.
    limitItem.addListener(
        Key2.STATUS, listenerKey >>> 16, (Consumer<AuthEvent>) event -> label.setVisible(
            event != null
                && event.isEnabled()
        ), (char) (listenerKey << 48 >>> 48)
    );

    // Lays out the action button and an info link in one row and stacks the row above the status
    // label.
    final JPanel pairPanel = createPairPanel(
        ComponentFactory.layoutComponentsInRow(rowKey, new JComponent[]{actionButton,
            createInfoLink(infoLinkKey >>> 16, (char) (infoLinkKey << 48 >>> 48))
        }),
        label
    );
    // The button block from buildButtonPanel goes into the wizard panel along with the shared
    // status text consumer; the two null arguments and false are passed through to the factory.
    final WizardPanel wizardPanel = ComponentFactory.createWizardPanel(
        statusTextConsumer,
        limitItem,
        wizardKey,
        new JBPanel<>(),
        buildButtonPanel(buttonPanelKey, limitItem, actionButton),
        null,
        null,
        false
    );
    final JPanel rightJPanel = ComponentFactory.createPanel(new GridBagLayout());
    // The item is cast to AuthModel here, so a ScheduleItem that is not an AuthModel fails with
    // ClassCastException. The section heading and second text are decoded strings.
    final JPanel jPanelWithLabel = createSectionPanel(
        (AuthModel) limitItem,
        pairPanel,
       MessageFormatter.format(decodeString4(1276621800 + 3241, 1276621800 - 12133, (int) combinedKey)),
        false,
       MessageFormatter.format(
            decodeString4(1276621800 + 3240, 1276621800 - 10931, (int) combinedKey)
        ),
        false,
        sectionKey,
        null,
        false
    );

    // Each row starts on a new line; coverLine makes the help pane span every column of that line.
    rightJPanel.add(rightJEditorPane, bag.nextLine().next().coverLine());
    rightJPanel.add(
        createLinkedComponent(limitItem, linkedKey),
        bag.nextLine().next()
    );
    rightJPanel.add(
        wizardPanel,
        bag.nextLine().next()
    );
    // Only this last row gets vertical weight 1.0, so it takes all extra height and the rows above
    // keep their preferred sizes. insetTop adds 16 pixels above it.
    rightJPanel.add(
        jPanelWithLabel,
        bag.nextLine().next().coverLine().insetTop(16).weighty(1.0)
    );

    return rightJPanel;
  }

  /**
   * Stacks two components in one left-aligned column, the first above the second.
   */
  @NotNull
  private static JPanel createPairPanel(
      final @NotNull JComponent component,
      final @NotNull JComponent verySmallLabel
  ) {
    final JBPanel<JBPanel<?>> jBPanelWithOneChild = ComponentFactory.createFlowPanel();

    final GroupLayout greatLayout = new GroupLayout(jBPanelWithOneChild);
    jBPanelWithOneChild.setLayout(greatLayout);

    // A parallel horizontal group puts both components in the same column, aligned on their
    // leading edge.
    final GroupLayout.ParallelGroup parallelGroupForH = greatLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    final GroupLayout.SequentialGroup sequentialGroupForV = greatLayout.createSequentialGroup();
    greatLayout.setHorizontalGroup(parallelGroupForH);
    greatLayout.setVerticalGroup(sequentialGroupForV);

    parallelGroupForH
        .addComponent(component)
        .addComponent(verySmallLabel);
    // The trailing gap can grow from zero to Short.MAX_VALUE, so spare height collects below the
    // label and both components stay at the top.
    sequentialGroupForV
        .addComponent(component)
        .addComponent(verySmallLabel)
        .addGap(0, 0, Short.MAX_VALUE);

    return jBPanelWithOneChild;
  }

  /**
   * Builds a checkbox bound to the item's LINKED_OPTION. The option key is split into its high
   * part and its low char for getOption.
   */
  private static @NotNull
  JComponent createLinkedComponent(
      final @NotNull ScheduleItem limitItem, final long key) {
    final long optionKey = key ^ 0x73adaae4790cL;
    // The cast needs getOption to return a BooleanOption for LINKED_OPTION; the checkbox itself
    // gets a second key derived from the same input.
    return new OptionCheckBox(key ^ 0x69bfeb3579fL, (BooleanOption) limitItem.getOption(
        optionKey >>> 16, (char) (optionKey << 48 >>> 48), ScheduleItem.LINKED_OPTION)
    );
  }

  /**
   * Builds the column of option checkbox rows that goes into the wizard panel. It also keeps the
   * action button's enabled state in step with the item's ENABLED value.
   */
  private @NotNull
  JComponent buildButtonPanel(
      final @NotNull long key,
      final @NotNull ScheduleItem limitItem,
      final @NotNull JButton actionButton
  ) {
    final long listenerKey = key ^ 0x22b2fb43060aL;
    final long rowKey = key ^ 0x2b3daf688a93L;
    final long optionKey = key ^ 0x36f24f67a892L;
    final long propertyRowKey = key ^ 0x791e98ede6c9L;

    final JBPanel<JBPanel<?>> jBPanelWithOneChild = ComponentFactory.createFlowPanel();

    final GroupLayout greatLayout = new GroupLayout(jBPanelWithOneChild);
    final GroupLayout.ParallelGroup parallelGroupForH = greatLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    final GroupLayout.SequentialGroup sequentialGroupForV = greatLayout.createSequentialGroup();
    greatLayout.setHorizontalGroup(parallelGroupForH);
    greatLayout.setVerticalGroup(sequentialGroupForV);

    jBPanelWithOneChild.setLayout(greatLayout);

    // From here on, each ENABLED change enables or disables the action button passed in, even
    // though the button lives in a different panel.
    limitItem.addListener(ScheduleItem.ENABLED, listenerKey >>> 16,
        (Consumer<Boolean>) b -> actionButton.setEnabled(b), (char) (listenerKey << 48 >>> 48)
    );

    addCheckBoxRow(limitItem, greatLayout, parallelGroupForH, rowKey, sequentialGroupForV);

    // The secondary option may be null, and in that case its row is left out.
    BooleanOption option = (BooleanOption) limitItem.getOption(
        optionKey >>> 16,
        (char) (optionKey << 48 >>> 48),
        ScheduleItem.SECONDARY_OPTION
    );

    if (option != null) {
      // This row is added after the primary row, and both append to the same groups, so it sits
      // below the primary row.
      addCheckBoxRowWithProperty(
          limitItem,
          greatLayout,
          propertyRowKey,
          parallelGroupForH,
          sequentialGroupForV,
          option
      );
    }

    return jBPanelWithOneChild;
  }

  /**
   * Adds the primary row: a checkbox bound to ENABLED, a property checkbox for PRIMARY_OPTION, and
   * a small HTML description indented under the checkbox text.
   */
  private void addCheckBoxRow(
      final @NotNull ScheduleItem limitItem,
      final @NotNull GroupLayout greatLayout,
      final @NotNull GroupLayout.ParallelGroup parallelGroupForH,
      final @NotNull long key,
      final @NotNull GroupLayout.SequentialGroup sequentialGroupForV) {
    final long listenerKey = key ^ 0x98f542b8c99L;
    final long paneKey = key ^ 0x7aa30ffea5cdL;
    final long optionKey = key ^ 0x1dcfe00f2201L;
    final long propertyKey = key ^ 0x68f9b4580c92L;

    // A space is appended to the decoded label, which separates it from the property checkbox that
    // follows on the same line.
    final JCheckBox cb = ComponentFactory.createCheckBox(
       MessageFormatter.format(
            decodeString4(-417064740 + -(char) -28664, -417064740 - 17446, (int) key)
        ) + " "
    );
    // Model-to-view binding: each ENABLED change updates the checkbox's selection.
    limitItem.addListener(
        ScheduleItem.ENABLED, listenerKey >>> 16, (Consumer<Boolean>) b -> cb.setSelected(b),
        (char) (listenerKey << 48 >>> 48)
    );
    // View-to-model binding: a click writes the new selection back as ENABLED. The third argument
    // is a fixed constant built by XOR.
    cb.addActionListener(
        e -> limitItem.applyOption(ScheduleItem.ENABLED, cb.isSelected(), 0x5150796e8a88L ^ 0x35bcbf0ec29cL)
    );
    prepareComponent(cb);

    // The description's indent is taken from where the checkbox draws its text, so the two line
    // up.
    final int offset = getCheckBoxTextOffset(cb);

    // The description pane gets its own key and the medium JBFont size.
    final JEditorPane smallText = ComponentFactory.createHtmlPane(
        paneKey,
        MessageFormatter.format(
            decodeString4(-417064740 + -(char) -28665, 417064740 + 11925, (int) key)
        ),
        JBFont.medium()
    );
    // Hyperlinks in the description are handled by BrowserHyperlinkListener, which opens them in
    // the browser.
    smallText.addHyperlinkListener(new BrowserHyperlinkListener());

    final OptionCheckBox checkBoxWithProperty = new OptionCheckBox(
        propertyKey,
        (BooleanOption) limitItem.getOption(
            optionKey >>> 16,
            (char) (optionKey << 48 >>> 48),
            ScheduleItem.PRIMARY_OPTION
        )
    );

    // Horizontally the row has two lines: the two checkboxes side by side, and the description
    // pushed right by the scaled offset minus the pane's left inset, so its text starts where the
    // checkbox text starts.
    parallelGroupForH
        .addGroup(greatLayout.createSequentialGroup()
            .addComponent(cb)
            .addComponent(checkBoxWithProperty)
        )
        .addGroup(greatLayout.createSequentialGroup()
            .addGap(JBUI.scale(offset) - smallText.getInsets().left)
            .addComponent(smallText)
        );

    // Vertically the row has a 14-pixel scaled gap, the two checkboxes aligned on their text
    // baseline, a 1-pixel gap, and then the description.
    sequentialGroupForV
        .addGap(JBUI.scale(14))
        .addGroup(greatLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(cb)
            .addComponent(checkBoxWithProperty)
        )
        .addGap(JBUI.scale(1))
        .addComponent(smallText);
  }

  /**
   * With the Darcula checkbox UI it returns the x of the text rectangle inside the box; with any
   * other UI it falls back to 28.
   */
  private static int getCheckBoxTextOffset(final @NotNull JCheckBox expected) {
    return (expected.getUI() instanceof DarculaCheckBoxUI)
        ? ((DarculaCheckBoxUI) expected.getUI()).getTextRect(expected).x
        : 28;
  }

  /**
   * Adds the secondary row in the same way as the primary one, bound to SECONDARY_ENABLED and the
   * given option, but with no description line.
   */
  private static void addCheckBoxRowWithProperty(
      final @NotNull ScheduleItem limitItem,
      final @NotNull GroupLayout greatLayout,
      final @NotNull long key,
      final @NotNull GroupLayout.ParallelGroup parallelGroupForH,
      final @NotNull GroupLayout.SequentialGroup sequentialGroupForV,
      final @NotNull BooleanOption option) {
    final long listenerKey = key ^ 0x5bac63aee0c3L;
    final long propertyKey = key ^ 0x3ada83dd60c8L;

    final JCheckBox cb = ComponentFactory.createCheckBox(
        MessageFormatter.format(
            decodeString4(-794415270 - -(char) -19150, -794415270 - -29390, (int) key)
        ) + " "
    );
    // Same two-way binding as the primary row, this time with SECONDARY_ENABLED: listener to
    // selection, click to applyOption.
    limitItem.addListener(
        ScheduleItem.SECONDARY_ENABLED, listenerKey >>> 16, (Consumer<Boolean>) b -> cb.setSelected(b),
        (char) (listenerKey << 48 >>> 48)
    );
    cb.addActionListener(
        e -> limitItem.applyOption(ScheduleItem.SECONDARY_ENABLED, cb.isSelected(),
            0x6afb5fdb0e8eL ^ 0xe1799bb469aL)
    );

    final OptionCheckBox checkBoxWithProperty = new OptionCheckBox(
        propertyKey,
        option
    );

    parallelGroupForH
        .addGroup(greatLayout.createSequentialGroup()
            .addComponent(cb)
            .addComponent(checkBoxWithProperty)
        );

    // Only a 3-pixel scaled gap separates this row from the one above, so it reads as part of the
    // same block.
    sequentialGroupForV
        .addGap(JBUI.scale(3))
        .addGroup(greatLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(cb)
            .addComponent(checkBoxWithProperty)
        );
  }

    /**
     * The text table after the static initializer has removed its first layer. It has 34 entries,
     * indexed by the slot that decodeString4 computes.
     */
    private static final String[] encodedStrings3;
    /**
     * Lazy cache parallel to encodedStrings3; a null entry means that slot has not been decoded
     * yet.
     */
    private static final String[] decodedStrings3;

    // Splits the packed data into chunks and removes the first XOR layer of each.
    static {
        // Holds the 34 pieces of text; the loop fills it in order through count.
        final String[] strings = new String[34];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Each chunk after the first is preceded by one char that gives its length. The first
        // chunk's length, 27, is set here instead.
        char chunkLength = '\u001b';
        // Starting at -1 makes the pre-increment land on 0. Later the increment skips the length
        // char: after a 27-char chunk at 0..26, position is 27 on the length char and the next
        // chunk starts at 28.
        int position = -1;
        int xorBase = 72;
        boolean lastPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                final int key;
                // The XOR value follows a cycle of seven constants, picked by the char's index
                // within the chunk.
                switch (index % 7) {
                    case 0: key = 5; break;
                    case 1: key = 114; break;
                    case 2: key = 99; break;
                    case 3: key = 86; break;
                    case 4: key = 11; break;
                    case 5: key = 44; break;
                    default: key = 28; break;
                }
                // Each char is XORed with xorBase XOR the cycle constant; for index 0 and xorBase
                // 72 that is 72 ^ 5 = 77.
                chars[index] = (char) (chars[index] ^ (xorBase ^ key));
                index++;
            } while (index < chars.length);
            // Interning means equal results share one String instance.
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            // While data remains, the char at position is read as the next chunk's length.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The data comes in two parts; after the second one is used up, the loop stops.
            if (lastPart) {
                break;
            }
            // Switches to the second part, which has a first chunk length of 19 and xorBase 84.
            lastPart = true;
            data = "";
            dataLength = "".length();
            chunkLength = '\u0013';
            position = -1;
            xorBase = 84;
        }
        encodedStrings3 = strings;
        decodedStrings3 = new String[34];
    }

    /**
     * Because T is erased, the cast is unchecked and the original throwable is thrown as it is,
     * even a checked one. The RuntimeException return type lets callers write throw rethrow(e) so
     * the compiler sees the statement end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes a string on first use and caches it.
    private static String decodeString4(final int index, final int seed, final int key) {
        // The slot mixes the call's index, the caller's key and a constant, keeping the low 16
        // bits. It has to come out below 34, or the array access throws.
        final int slot = (index ^ key ^ 0x4427) & 0xffff;
        if (decodedStrings3[slot] == null) {
            final char[] chars = encodedStrings3[slot].toCharArray();
            final int shift;
            // The low byte of the entry's first char selects a per-entry value from this table,
            // and that value is subtracted below.
            switch (chars[0] & 0xff) {
                case 0: shift = 234; break;
                case 1: shift = 144; break;
                case 2: shift = 154; break;
                case 3: shift = 128; break;
                case 4: shift = 255; break;
                case 5: shift = 124; break;
                case 6: shift = 15; break;
                case 7: shift = 73; break;
                case 8: shift = 36; break;
                case 9: shift = 70; break;
                case 10: shift = 59; break;
                case 11: shift = 250; break;
                case 12: shift = 134; break;
                case 13: shift = 175; break;
                case 14: shift = 201; break;
                case 15: shift = 186; break;
                case 16: shift = 218; break;
                case 17: shift = 97; break;
                case 18: shift = 240; break;
                case 19: shift = 133; break;
                case 20: shift = 11; break;
                case 21: shift = 6; break;
                case 22: shift = 145; break;
                case 23: shift = 47; break;
                case 24: shift = 65; break;
                case 25: shift = 9; break;
                case 26: shift = 208; break;
                case 27: shift = 232; break;
                case 28: shift = 39; break;
                case 29: shift = 12; break;
                case 30: shift = 135; break;
                case 31: shift = 166; break;
                case 32: shift = 68; break;
                case 33: shift = 252; break;
                case 34: shift = 76; break;
                case 35: shift = 219; break;
                case 36: shift = 101; break;
                case 37: shift = 162; break;
                case 38: shift = 148; break;
                case 39: shift = 16; break;
                case 40: shift = 35; break;
                case 41: shift = 17; break;
                case 42: shift = 221; break;
                case 43: shift = 132; break;
                case 44: shift = 3; break;
                case 45: shift = 120; break;
                case 46: shift = 235; break;
                case 47: shift = 220; break;
                case 48: shift = 23; break;
                case 49: shift = 183; break;
                case 50: shift = 178; break;
                case 51: shift = 158; break;
                case 52: shift = 5; break;
                case 53: shift = 157; break;
                case 54: shift = 156; break;
                case 55: shift = 99; break;
                case 56: shift = 155; break;
                case 57: shift = 112; break;
                case 58: shift = 63; break;
                case 59: shift = 51; break;
                case 60: shift = 198; break;
                case 61: shift = 242; break;
                case 62: shift = 14; break;
                case 63: shift = 22; break;
                case 64: shift = 153; break;
                case 65: shift = 211; break;
                case 66: shift = 173; break;
                case 67: shift = 239; break;
                case 68: shift = 1; break;
                case 69: shift = 215; break;
                case 70: shift = 115; break;
                case 71: shift = 200; break;
                case 72: shift = 123; break;
                case 73: shift = 61; break;
                case 74: shift = 83; break;
                case 75: shift = 79; break;
                case 76: shift = 48; break;
                case 77: shift = 98; break;
                case 78: shift = 29; break;
                case 79: shift = 46; break;
                case 80: shift = 100; break;
                case 81: shift = 210; break;
                case 82: shift = 105; break;
                case 83: shift = 131; break;
                case 84: shift = 66; break;
                case 85: shift = 87; break;
                case 86: shift = 251; break;
                case 87: shift = 202; break;
                case 88: shift = 231; break;
                case 89: shift = 204; break;
                case 90: shift = 45; break;
                case 91: shift = 193; break;
                case 92: shift = 127; break;
                case 93: shift = 146; break;
                case 94: shift = 86; break;
                case 95: shift = 10; break;
                case 96: shift = 94; break;
                case 97: shift = 95; break;
                case 98: shift = 78; break;
                case 99: shift = 21; break;
                case 100: shift = 161; break;
                case 101: shift = 117; break;
                case 102: shift = 247; break;
                case 103: shift = 197; break;
                case 104: shift = 249; break;
                case 105: shift = 225; break;
                case 106: shift = 60; break;
                case 107: shift = 164; break;
                case 108: shift = 149; break;
                case 109: shift = 111; break;
                case 110: shift = 195; break;
                case 111: shift = 160; break;
                case 112: shift = 57; break;
                case 113: shift = 106; break;
                case 114: shift = 187; break;
                case 115: shift = 88; break;
                case 116: shift = 114; break;
                case 117: shift = 42; break;
                case 118: shift = 207; break;
                case 119: shift = 190; break;
                case 120: shift = 107; break;
                case 121: shift = 77; break;
                case 122: shift = 248; break;
                case 123: shift = 142; break;
                case 124: shift = 213; break;
                case 125: shift = 28; break;
                case 126: shift = 159; break;
                case 127: shift = 102; break;
                case 128: shift = 119; break;
                case 129: shift = 55; break;
                case 130: shift = 228; break;
                case 131: shift = 7; break;
                case 132: shift = 30; break;
                case 133: shift = 191; break;
                case 134: shift = 81; break;
                case 135: shift = 236; break;
                case 136: shift = 224; break;
                case 137: shift = 89; break;
                case 138: shift = 37; break;
                case 139: shift = 104; break;
                case 140: shift = 71; break;
                case 141: shift = 34; break;
                case 142: shift = 245; break;
                case 143: shift = 138; break;
                case 144: shift = 139; break;
                case 145: shift = 67; break;
                case 146: shift = 136; break;
                case 147: shift = 246; break;
                case 148: shift = 116; break;
                case 149: shift = 214; break;
                case 150: shift = 254; break;
                case 151: shift = 85; break;
                case 152: shift = 25; break;
                case 153: shift = 238; break;
                case 154: shift = 151; break;
                case 155: shift = 20; break;
                case 156: shift = 150; break;
                case 157: shift = 13; break;
                case 158: shift = 33; break;
                case 159: shift = 44; break;
                case 160: shift = 80; break;
                case 161: shift = 121; break;
                case 162: shift = 223; break;
                case 163: shift = 118; break;
                case 164: shift = 188; break;
                case 165: shift = 165; break;
                case 166: shift = 8; break;
                case 167: shift = 137; break;
                case 168: shift = 72; break;
                case 169: shift = 192; break;
                case 170: shift = 233; break;
                case 171: shift = 171; break;
                case 172: shift = 241; break;
                case 173: shift = 181; break;
                case 174: shift = 216; break;
                case 175: shift = 226; break;
                case 176: shift = 103; break;
                case 177: shift = 50; break;
                case 178: shift = 41; break;
                case 179: shift = 244; break;
                case 180: shift = 58; break;
                case 181: shift = 53; break;
                case 182: shift = 230; break;
                case 183: shift = 194; break;
                case 184: shift = 125; break;
                case 185: shift = 185; break;
                case 186: shift = 174; break;
                case 187: shift = 129; break;
                case 188: shift = 93; break;
                case 189: shift = 184; break;
                case 190: shift = 212; break;
                case 191: shift = 113; break;
                case 192: shift = 243; break;
                case 193: shift = 27; break;
                case 194: shift = 4; break;
                case 195: shift = 110; break;
                case 196: shift = 18; break;
                case 197: shift = 170; break;
                case 198: shift = 167; break;
                case 199: shift = 24; break;
                case 200: shift = 38; break;
                case 201: shift = 199; break;
                case 202: shift = 229; break;
                case 203: shift = 169; break;
                case 204: shift = 69; break;
                case 205: shift = 152; break;
                case 206: shift = 168; break;
                case 207: shift = 147; break;
                case 208: shift = 217; break;
                case 209: shift = 222; break;
                case 210: shift = 91; break;
                case 211: shift = 82; break;
                case 212: shift = 253; break;
                case 213: shift = 40; break;
                case 214: shift = 108; break;
                case 215: shift = 26; break;
                case 216: shift = 179; break;
                case 217: shift = 2; break;
                case 218: shift = 122; break;
                case 219: shift = 196; break;
                case 220: shift = 74; break;
                case 221: shift = 32; break;
                case 222: shift = 237; break;
                case 223: shift = 180; break;
                case 224: shift = 84; break;
                case 225: shift = 126; break;
                case 226: shift = 176; break;
                case 227: shift = 19; break;
                case 228: shift = 177; break;
                case 229: shift = 141; break;
                case 230: shift = 205; break;
                case 231: shift = 203; break;
                case 232: shift = 182; break;
                case 233: shift = 64; break;
                case 234: shift = 49; break;
                case 235: shift = 52; break;
                case 236: shift = 90; break;
                case 237: shift = 206; break;
                case 238: shift = 163; break;
                case 239: shift = 43; break;
                case 240: shift = 172; break;
                case 241: shift = 227; break;
                case 242: shift = 189; break;
                case 243: shift = 62; break;
                case 244: shift = 109; break;
                case 245: shift = 92; break;
                case 246: shift = 75; break;
                case 247: shift = 130; break;
                case 248: shift = 0; break;
                case 249: shift = 31; break;
                case 250: shift = 56; break;
                case 251: shift = 96; break;
                case 252: shift = 143; break;
                case 253: shift = 209; break;
                case 254: shift = 54; break;
                default: shift = 140; break;
            }
            // The low byte of seed XOR key seeds the key for even positions, and the next byte
            // seeds the key for odd positions.
            final int mixed = seed ^ key;
            // Subtracting can go below zero, and adding 256 brings the result back into 0..255.
            // For example, a low byte of 0x34 with a shift of 0x40 gives -12, which becomes 244.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each keep their own running key, so each char's result
            // depends on the earlier chars in its own chain.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and XORs in the new char just produced. For
                    // example, a key of 1 becomes 32 before that XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Later calls for the same slot return this cached string without decoding again.
            decodedStrings3[slot] = new String(chars).intern();
        }
        return decodedStrings3[slot];
    }
}
