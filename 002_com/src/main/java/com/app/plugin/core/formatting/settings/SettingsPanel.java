/*
 * Builds a settings panel that shows an HTML text area, a card panel with a row of check boxes,
 * and a section holding an action button with a loading indicator, all bound to a
 * SessionStateCheck model. Display text comes from MessageFormatter, using keys produced by decode
 * from a string table filled once in the static initializer. Each method takes a packed long key
 * (sometimes with a char salt), XORs it with fixed constants to get keys for the calls it makes,
 * and passes them to model subscriptions, value reads and helper factories. The model drives the
 * widgets through subscriptions: status events toggle the loading label, and the primary flag
 * drives both the button's enabled state and the first check box.
 */
package com.app.plugin.core.formatting.settings;

import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.plugin.core.licensing.MessageFormatter;
import com.r.R.w.formatting.OptionCheckBox;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;
import com.r.R.w.r.licensing.BooleanOption;
import com.app.plugin.core.formatting.licensing.EventKey;
import com.r.R.w.r.licensing.SessionStateCheck;
import com.r.R.w.license.ReflectionHelper;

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
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Panel built on AbstractBannerPanel typed to SessionStateCheck; the inherited model and
 * statusTextConsumer fields are read in createContentPanel, so the super constructor must have
 * stored them before that method runs.
 */
class SettingsPanel extends AbstractBannerPanel<SessionStateCheck> {
  /**
   * Table of still-encoded strings, 31 slots, filled by the static initializer; decode reads a
   * slot from here and never writes to it.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded strings, parallel to encodedStrings and the same length; a null slot means
   * that entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Builds the table of encrypted strings.
  static {
    // Holds every decoded chunk in order; count is the next free slot, so both data segments
    // together must supply at most 31 chunks.
    String[] parts = new String[31];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first record's length is fixed here; after that each record's length is read from the
    // character just before it, and offset++ at the top of the loop steps past that length
    // character.
    char chunkLength = '\u001f';
    int offset = -1;
    outer: while (true) {
      // The first segment uses this XOR base key; continue outer resets it for each record in that
      // segment, and key is later set to 28 for the second segment.
      int key = 84;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      // pass starts at -1, so records of the first segment take the default branch below; the
      // second segment sets pass to 0 and takes case 0.
      int pass = -1;
      while (true) {
        int stage = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int xorKey = key;
        int ready;
        // With one character or fewer, ready starts at 0, so the XOR step runs once before the end
        // check; with more, the loop first checks the end, then clears ready and drops into the
        // XOR step.
        if (charCount <= 1) {
          ready = 0;
        } else {
          ready = 1;
        }
        while (true) {
          if (ready != 0) {
            // pos reaching the chunk length means every character has been XORed, so the chunk is
            // finished and interned.
            if (limit <= pos) {
              String value = new String(buffer).intern();
              // The default branch stores the chunk and either starts the next first-segment
              // record or switches to the second segment; case 0 stores the chunk and, once the
              // second segment is used up, publishes both arrays and leaves the initializer.
              switch (stage) {
                case 0:
                  parts[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  encodedStrings = parts;
                  decodedStrings = new String[31];
                  break outer;
                default:
                  parts[count++] = value;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  // Switches to the second segment: its data, its length, a new first record
                  // length and an offset of -1, so the offset++ below lands on index 0.
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u001a';
                  offset = -1;
                  break;
              }
              // Loads the next record of the second segment under key 28; pass 0 routes it to case
              // 0 when the outer while loop repeats with stage taken from pass.
              key = 28;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            ready = 0;
            continue;
          }
          int mask = xorKey;
          char[] target = buffer;
          int index = pos;
          while (true) {
            int shift;
            // The XOR mask combines the segment key with one of seven values chosen by pos % 7, so
            // the pattern repeats every seven characters.
            switch (pos % 7) {
              case 0:
                shift = 127;
                break;
              case 1:
                shift = 49;
                break;
              case 2:
                shift = 106;
                break;
              case 3:
                shift = 6;
                break;
              case 4:
                shift = 7;
                break;
              case 5:
                shift = 6;
                break;
              default:
                shift = 9;
                break;
            }
            target[index] = (char) (target[index] ^ (mask ^ shift));
            pos++;
            // Both segment keys are nonzero, so after each character control returns to the end
            // check through ready = 1.
            if (xorKey != 0) {
              ready = 1;
              break;
            }
            mask = xorKey;
            target = buffer;
            index = xorKey;
          }
        }
      }
    }
  }

  /**
   * Passes the model to the superclass together with a message whose key comes from decode; j is
   * narrowed to int and used as decode's salt.
   */
  SettingsPanel(@NotNull long j, @NotNull SessionStateCheck sessionStateCheck) {
    super(sessionStateCheck, MessageFormatter.message(decode(1923452250 - (char) -17615, 1923452250 - (char) -22065, (int) j)));
  }

  @Override
  @NotNull
  JPanel createContentPanel(long j, char c) {
    // Every throwable, checked or not, is caught at the bottom and rethrown unchecked through
    // sneakyThrow, so this override needs no throws clause.
    try {
      // Derive the per-call keys from the packed key and salt.
      long key = j << 16 | (long) c << 48 >>> 48;
      long buttonKey = key ^ 0x7cf291c887eL;
      long statusKeyPair = key ^ 0x912ff1fc4d2L;
      // Each pair is split into a high key (the top bits shifted down 16) and a 16-bit salt passed
      // as a char; a pair of 0x12345678 gives key 0x1234 and salt 0x5678.
      long statusKey = statusKeyPair >>> 16;
      int statusSalt = (int) (statusKeyPair << 48 >>> 48);
      long accessoryKeyPair = key ^ 0x4d73f1085591L;
      long accessoryKey = accessoryKeyPair >>> 16;
      int accessorySalt = (int) (accessoryKeyPair << 48 >>> 48);
      long rowKey = key ^ 0x6c532c13f60cL;
      long buttonRowKey = key ^ 0x5cfe4a8265d7L;
      long cardKey = key ^ 0x4a02a3e97671L;
      long sectionKey = key ^ 0x4e9c5641b5d5L;
      JBPanel flowPanel = ComponentFactory.createPanel(new GridBagLayout());
      // Defaults for each cell: fill 1 is GridBagConstraints.BOTH, anchor 18 is NORTHWEST, and
      // weightx 1.0 lets every column take extra width.
      GridBag gridBag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
      String buttonText = MessageFormatter.message(decode(1276621800 + 1954, -1276621800 - 4908, (int) key));
      SessionStateCheck sessionStateCheck = model;
      // Invokes the resolved static method with arguments built from the model.
      Object[] arguments = ReflectionHelper.packArguments(sessionStateCheck);
      Method method = ReflectionHelper.resolveMethod(-8876422585403175856L, key);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the outer catch sees the exception the invoked method
        // itself threw.
        throw e.getTargetException();
      }
      // The lambda captures the local copy of the model, so the button always calls performAction
      // on the model held when the panel was built.
      JButton button = createButton(buttonText, buttonKey, () -> sessionStateCheck.performAction());
      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
      // Two loaded style sheets are added to the default one before the editor kit is built from
      // it, so their rules take part when the HTML text is rendered.
      StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
      defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1276621800 + 1953, 1276621800 - 2374, (int) key)));
      defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(1276621800 + 1952, 1276621800 + 8254, (int) key)));
      editorPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
      editorPane.setText(MessageFormatter.message(decode(1276621800 + 1959, -1276621800 - 15282, (int) key)));
      // BrowserHyperlinkListener handles link activation in the HTML text by opening the link
      // target in a browser.
      editorPane.addHyperlinkListener(new BrowserHyperlinkListener());
      JPanel createEmptyPanel = createEmptyPanel();
      // The label shows an animated icon with LEADING text alignment (SwingConstants value 10) and
      // starts hidden; the status subscription below is the only code here that shows it.
      JLabel jLabel = new JLabel(MessageFormatter.message(decode(1276621800 + 1958, -1276621800 - -9249, (int) key)), AnimatedIcon.Default.INSTANCE, 10);
      jLabel.setBorder(JBUI.Borders.emptyTop(14));
      jLabel.setVisible(false);
      // A null event counts as not loading, so the label is visible only while the latest status
      // event reports loading.
      model.subscribe(EventKey.STATUS, statusKey, (Consumer<AuthEvent>) authEvent -> {
        jLabel.setVisible(authEvent != null && authEvent.isLoading());
      }, (char) statusSalt);
      // The row panel stacks the button and accessory component, laid out in one row, above the
      // loading label.
      JPanel createRowPanel = createRowPanel(ComponentFactory.layoutComponentsInRow(rowKey, new JComponent[]{button, createAccessoryComponent(accessoryKey, (char) accessorySalt)}), jLabel);
      // The card panel gets an empty JBPanel, the check box row built from the model and the
      // button, and null or false for its remaining arguments.
      AuthCardPanel createWizardPanel = ComponentFactory.createWizardPanel(statusTextConsumer, model, cardKey, new JBPanel(), createButtonRow(buttonRowKey, model, button), null, null, false);
      // Each component starts a new grid line; coverLine spans the full width, except for the card
      // panel, which takes a single cell.
      flowPanel.add(editorPane, gridBag.nextLine().next().coverLine());
      flowPanel.add(createEmptyPanel, gridBag.nextLine().next().coverLine());
      flowPanel.add(createWizardPanel, gridBag.nextLine().next());
      // The last section gets weighty 1.0, so it absorbs all extra vertical space and the rows
      // above keep their preferred heights at the top; insetTop(16) spaces it from the card panel.
      flowPanel.add(createSection((AuthModel) model, createRowPanel, MessageFormatter.message(decode(1276621800 + 1957, 1276621800 + 18031, (int) key)), true, MessageFormatter.message(decode(1276621800 + 1956, 1276621800 - 11501, (int) key)), true, sectionKey, null, false), gridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return flowPanel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JPanel createEmptyPanel() {
    // Both layout groups stay empty and no component is added, so the panel holds no children.
    JBPanel flowPanel = ComponentFactory.createFlowPanel();
    GroupLayout groupLayout = new GroupLayout(flowPanel);
    GroupLayout.SequentialGroup createSequentialGroup = groupLayout.createSequentialGroup();
    GroupLayout.ParallelGroup createParallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
    groupLayout.setHorizontalGroup(createSequentialGroup);
    groupLayout.setVerticalGroup(createParallelGroup);
    flowPanel.setLayout(groupLayout);
    return flowPanel;
  }

  @NotNull
  private static JPanel createRowPanel(@NotNull JComponent jComponent, @NotNull JComponent jComponent2) {
    JBPanel flowPanel = ComponentFactory.createFlowPanel();
    GroupLayout groupLayout = new GroupLayout(flowPanel);
    flowPanel.setLayout(groupLayout);
    GroupLayout.ParallelGroup createParallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup createSequentialGroup = groupLayout.createSequentialGroup();
    groupLayout.setHorizontalGroup(createParallelGroup);
    groupLayout.setVerticalGroup(createSequentialGroup);
    createParallelGroup.addComponent(jComponent).addComponent(jComponent2);
    createSequentialGroup.addComponent(jComponent).addComponent(jComponent2).addGap(0, 0, 32767);
    return flowPanel;
  }

  @NotNull
  private JComponent createButtonRow(@NotNull long j, @NotNull SessionStateCheck sessionStateCheck, @NotNull JButton jButton) {
    // Key pairs are derived straight from j, with no char salt packed in first, then split into
    // key and salt as in createContentPanel.
    long enabledKeyPair = j ^ 0x55ecb59da105L;
    long enabledKey = enabledKeyPair >>> 16;
    int enabledSalt = (int) (enabledKeyPair << 48 >>> 48);
    long checkBoxKeyPair = j ^ 0x2ded36cea7dL;
    long checkBoxKey = checkBoxKeyPair >>> 16;
    int checkBoxSalt = (int) (checkBoxKeyPair << 48 >>> 48);
    long optionKeyPair = j ^ 0x41ac01b90f9dL;
    long optionKey = optionKeyPair >>> 16;
    int optionSalt = (int) (optionKeyPair << 48 >>> 48);
    long settingKeyPair = j ^ 0x38a6d4df24ceL;
    long settingKey = settingKeyPair >>> 16;
    int settingSalt = (int) (settingKeyPair << 48 >>> 48);
    JBPanel flowPanel = ComponentFactory.createFlowPanel();
    GroupLayout groupLayout = new GroupLayout(flowPanel);
    GroupLayout.ParallelGroup createParallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup createSequentialGroup = groupLayout.createSequentialGroup();
    groupLayout.setHorizontalGroup(createParallelGroup);
    groupLayout.setVerticalGroup(createSequentialGroup);
    flowPanel.setLayout(groupLayout);
    // The button's enabled state follows the model's primary flag; since the primary check box
    // writes that same flag, toggling the check box enables or disables the button.
    sessionStateCheck.subscribe(SessionStateCheck.PRIMARY_ENABLED, enabledKey, (Consumer<Boolean>) bool -> {
      jButton.setEnabled(bool);
    }, (char) enabledSalt);
    // The key and salt passed here are the split halves of checkBoxKeyPair; addCheckBoxRow repacks
    // them with j << 16 | c, which rebuilds that pair exactly because the shifted key has zero top
    // 16 bits.
    addCheckBoxRow(sessionStateCheck, groupLayout, checkBoxKey, createParallelGroup, createSequentialGroup, (char) checkBoxSalt);
    // The secondary row is added only if the model returns a non-null secondary option; otherwise
    // the panel holds just the primary row.
    BooleanOption booleanOption = (BooleanOption) sessionStateCheck.getValue(optionKey, (char) optionSalt, SessionStateCheck.SECONDARY_OPTION);
    if (booleanOption != null) {
      addSettingRow(settingKey, (char) settingSalt, sessionStateCheck, groupLayout, createParallelGroup, createSequentialGroup, booleanOption);
    }
    return flowPanel;
  }

  private void addCheckBoxRow(@NotNull SessionStateCheck sessionStateCheck, @NotNull GroupLayout groupLayout, @NotNull long j, @NotNull GroupLayout.ParallelGroup parallelGroup, @NotNull GroupLayout.SequentialGroup sequentialGroup, char c) {
    // Repacks key and salt into the full 64-bit key, the same way createContentPanel does.
    long key = j << 16 | (long) c << 48 >>> 48;
    long selectedKeyPair = key ^ 0x573266f14b78L;
    long selectedKey = selectedKeyPair >>> 16;
    int selectedSalt = (int) (selectedKeyPair << 48 >>> 48);
    long optionKeyPair = key ^ 0x4372d2d5e5e0L;
    long optionKey = optionKeyPair >>> 16;
    int optionSalt = (int) (optionKeyPair << 48 >>> 48);
    long checkBoxKey = key ^ 0x36448682cb73L;
    // A space is appended to the decoded message text before it becomes the check box label.
    JCheckBox createCheckBox = ComponentFactory.createCheckBox(MessageFormatter.message(decode(-705025530 + -(char) -2595, -705025530 + -(char) -17177, (int) key)) + " ");
    // Model-to-widget binding: a change to the primary flag sets the check box's selected state.
    sessionStateCheck.subscribe(SessionStateCheck.PRIMARY_ENABLED, selectedKey, (Consumer<Boolean>) bool -> {
      createCheckBox.setSelected(bool);
    }, (char) selectedSalt);
    // Widget-to-model binding: each click writes the check box's new state back into the primary
    // flag, which in turn fires the subscriptions on that flag, including the button's enabled
    // state.
    createCheckBox.addActionListener(actionEvent -> {
      sessionStateCheck.setValue(SessionStateCheck.PRIMARY_ENABLED, Boolean.valueOf(createCheckBox.isSelected()), 0x78bfe0e9002L ^ 0x6367386ed816L);
    });
    setupCheckBox(createCheckBox);
    // The option check box wraps the primary option value read from the model; the value is cast
    // to BooleanOption and passed on without a null check.
    OptionCheckBox optionCheckBox = new OptionCheckBox(checkBoxKey, (BooleanOption) sessionStateCheck.getValue(optionKey, (char) optionSalt, SessionStateCheck.PRIMARY_OPTION));
    // Horizontally the check box and its option box sit side by side; vertically the pair is
    // baseline-aligned and placed after a 14-pixel gap scaled by JBUI.
    parallelGroup.addGroup(groupLayout.createSequentialGroup().addComponent(createCheckBox).addComponent(optionCheckBox));
    sequentialGroup.addGap(JBUI.scale(14)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(createCheckBox).addComponent(optionCheckBox));
  }

  private static void addSettingRow(@NotNull long j, @NotNull char c, @NotNull SessionStateCheck sessionStateCheck, @NotNull GroupLayout groupLayout, @NotNull GroupLayout.ParallelGroup parallelGroup, @NotNull GroupLayout.SequentialGroup sequentialGroup, @NotNull BooleanOption booleanOption) {
    // Repacks key and salt into the full key; unlike addCheckBoxRow, this method gets the option
    // from its caller, which has already checked it for null.
    long key = j << 16 | (long) c << 48 >>> 48;
    long selectedKeyPair = key ^ 0x6d4a614285cbL;
    long selectedKey = selectedKeyPair >>> 16;
    int selectedSalt = (int) (selectedKeyPair << 48 >>> 48);
    long checkBoxKey = key ^ 0xc3c813105c0L;
    // As in the primary row, a space is appended to the decoded message before it becomes the
    // label.
    JCheckBox createCheckBox = ComponentFactory.createCheckBox(MessageFormatter.message(decode(-766890570 - -(char) -13083, 766890570 - 26948, (int) key)) + " ");
    // Two-way binding to the secondary flag: the subscription updates the check box, and the
    // action listener below writes clicks back to the model.
    sessionStateCheck.subscribe(SessionStateCheck.SECONDARY_ENABLED, selectedKey, (Consumer<Boolean>) bool -> {
      createCheckBox.setSelected(bool);
    }, (char) selectedSalt);
    createCheckBox.addActionListener(actionEvent -> {
      sessionStateCheck.setValue(SessionStateCheck.SECONDARY_ENABLED, Boolean.valueOf(createCheckBox.isSelected()), 0x2271c34a50fL ^ 0x66cbda54ed1bL);
    });
    OptionCheckBox optionCheckBox = new OptionCheckBox(checkBoxKey, booleanOption);
    parallelGroup.addGroup(groupLayout.createSequentialGroup().addComponent(createCheckBox).addComponent(optionCheckBox));
    // Uses a smaller 3-pixel scaled gap than the primary row's 14, so this row sits closer under
    // the one above it.
    sequentialGroup.addGap(JBUI.scale(3)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(createCheckBox).addComponent(optionCheckBox));
  }

  // Decrypts the string in the given table slot and caches the result.
  private static String decode(int id, int seed, int salt) {
    // The slot index is id, salt and a fixed constant XORed together and masked to 16 bits; the
    // result must fall between 0 and 30, or the array access throws.
    int index = (id ^ salt ^ 0x3f3b) & 0xffff;
    // Each slot is decoded at most once per non-null result; later calls return the cached
    // interned string without recomputing it.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the first encoded character picks a value from a fixed 256-entry table,
      // which shifts both starting keys.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 191;
          break;
        case 1:
          shift = 173;
          break;
        case 2:
          shift = 122;
          break;
        case 3:
          shift = 69;
          break;
        case 4:
          shift = 81;
          break;
        case 5:
          shift = 32;
          break;
        case 6:
          shift = 193;
          break;
        case 7:
          shift = 92;
          break;
        case 8:
          shift = 38;
          break;
        case 9:
          shift = 9;
          break;
        case 10:
          shift = 41;
          break;
        case 11:
          shift = 62;
          break;
        case 12:
          shift = 152;
          break;
        case 13:
          shift = 43;
          break;
        case 14:
          shift = 251;
          break;
        case 15:
          shift = 79;
          break;
        case 16:
          shift = 57;
          break;
        case 17:
          shift = 24;
          break;
        case 18:
          shift = 78;
          break;
        case 19:
          shift = 104;
          break;
        case 20:
          shift = 89;
          break;
        case 21:
          shift = 20;
          break;
        case 22:
          shift = 143;
          break;
        case 23:
          shift = 195;
          break;
        case 24:
          shift = 249;
          break;
        case 25:
          shift = 85;
          break;
        case 26:
          shift = 21;
          break;
        case 27:
          shift = 166;
          break;
        case 28:
          shift = 231;
          break;
        case 29:
          shift = 1;
          break;
        case 30:
          shift = 153;
          break;
        case 31:
          shift = 77;
          break;
        case 32:
          shift = 219;
          break;
        case 33:
          shift = 115;
          break;
        case 34:
          shift = 68;
          break;
        case 35:
          shift = 254;
          break;
        case 36:
          shift = 214;
          break;
        case 37:
          shift = 46;
          break;
        case 38:
          shift = 65;
          break;
        case 39:
          shift = 144;
          break;
        case 40:
          shift = 93;
          break;
        case 41:
          shift = 189;
          break;
        case 42:
          shift = 36;
          break;
        case 43:
          shift = 206;
          break;
        case 44:
          shift = 100;
          break;
        case 45:
          shift = 128;
          break;
        case 46:
          shift = 220;
          break;
        case 47:
          shift = 205;
          break;
        case 48:
          shift = 239;
          break;
        case 49:
          shift = 11;
          break;
        case 50:
          shift = 125;
          break;
        case 51:
          shift = 204;
          break;
        case 52:
          shift = 40;
          break;
        case 53:
          shift = 14;
          break;
        case 54:
          shift = 139;
          break;
        case 55:
          shift = 108;
          break;
        case 56:
          shift = 244;
          break;
        case 57:
          shift = 168;
          break;
        case 58:
          shift = 176;
          break;
        case 59:
          shift = 101;
          break;
        case 60:
          shift = 250;
          break;
        case 61:
          shift = 55;
          break;
        case 62:
          shift = 207;
          break;
        case 63:
          shift = 192;
          break;
        case 64:
          shift = 156;
          break;
        case 65:
          shift = 13;
          break;
        case 66:
          shift = 140;
          break;
        case 67:
          shift = 118;
          break;
        case 68:
          shift = 233;
          break;
        case 69:
          shift = 117;
          break;
        case 70:
          shift = 154;
          break;
        case 71:
          shift = 234;
          break;
        case 72:
          shift = 120;
          break;
        case 73:
          shift = 111;
          break;
        case 74:
          shift = 114;
          break;
        case 75:
          shift = 222;
          break;
        case 76:
          shift = 170;
          break;
        case 77:
          shift = 28;
          break;
        case 78:
          shift = 8;
          break;
        case 79:
          shift = 95;
          break;
        case 80:
          shift = 248;
          break;
        case 81:
          shift = 112;
          break;
        case 82:
          shift = 26;
          break;
        case 83:
          shift = 3;
          break;
        case 84:
          shift = 203;
          break;
        case 85:
          shift = 106;
          break;
        case 86:
          shift = 188;
          break;
        case 87:
          shift = 160;
          break;
        case 88:
          shift = 23;
          break;
        case 89:
          shift = 18;
          break;
        case 90:
          shift = 167;
          break;
        case 91:
          shift = 232;
          break;
        case 92:
          shift = 223;
          break;
        case 93:
          shift = 119;
          break;
        case 94:
          shift = 227;
          break;
        case 95:
          shift = 15;
          break;
        case 96:
          shift = 212;
          break;
        case 97:
          shift = 238;
          break;
        case 98:
          shift = 142;
          break;
        case 99:
          shift = 164;
          break;
        case 100:
          shift = 103;
          break;
        case 101:
          shift = 147;
          break;
        case 102:
          shift = 200;
          break;
        case 103:
          shift = 61;
          break;
        case 104:
          shift = 105;
          break;
        case 105:
          shift = 47;
          break;
        case 106:
          shift = 4;
          break;
        case 107:
          shift = 197;
          break;
        case 108:
          shift = 136;
          break;
        case 109:
          shift = 145;
          break;
        case 110:
          shift = 22;
          break;
        case 111:
          shift = 221;
          break;
        case 112:
          shift = 183;
          break;
        case 113:
          shift = 171;
          break;
        case 114:
          shift = 124;
          break;
        case 115:
          shift = 175;
          break;
        case 116:
          shift = 49;
          break;
        case 117:
          shift = 67;
          break;
        case 118:
          shift = 52;
          break;
        case 119:
          shift = 80;
          break;
        case 120:
          shift = 110;
          break;
        case 121:
          shift = 126;
          break;
        case 122:
          shift = 88;
          break;
        case 123:
          shift = 179;
          break;
        case 124:
          shift = 25;
          break;
        case 125:
          shift = 109;
          break;
        case 126:
          shift = 146;
          break;
        case 127:
          shift = 131;
          break;
        case 128:
          shift = 66;
          break;
        case 129:
          shift = 98;
          break;
        case 130:
          shift = 172;
          break;
        case 131:
          shift = 6;
          break;
        case 132:
          shift = 130;
          break;
        case 133:
          shift = 237;
          break;
        case 134:
          shift = 70;
          break;
        case 135:
          shift = 162;
          break;
        case 136:
          shift = 132;
          break;
        case 137:
          shift = 19;
          break;
        case 138:
          shift = 149;
          break;
        case 139:
          shift = 151;
          break;
        case 140:
          shift = 180;
          break;
        case 141:
          shift = 230;
          break;
        case 142:
          shift = 196;
          break;
        case 143:
          shift = 150;
          break;
        case 144:
          shift = 246;
          break;
        case 145:
          shift = 90;
          break;
        case 146:
          shift = 134;
          break;
        case 147:
          shift = 178;
          break;
        case 148:
          shift = 96;
          break;
        case 149:
          shift = 50;
          break;
        case 150:
          shift = 148;
          break;
        case 151:
          shift = 208;
          break;
        case 152:
          shift = 29;
          break;
        case 153:
          shift = 2;
          break;
        case 154:
          shift = 87;
          break;
        case 155:
          shift = 42;
          break;
        case 156:
          shift = 12;
          break;
        case 157:
          shift = 107;
          break;
        case 158:
          shift = 76;
          break;
        case 159:
          shift = 169;
          break;
        case 160:
          shift = 113;
          break;
        case 161:
          shift = 45;
          break;
        case 162:
          shift = 137;
          break;
        case 163:
          shift = 225;
          break;
        case 164:
          shift = 33;
          break;
        case 165:
          shift = 37;
          break;
        case 166:
          shift = 199;
          break;
        case 167:
          shift = 165;
          break;
        case 168:
          shift = 72;
          break;
        case 169:
          shift = 30;
          break;
        case 170:
          shift = 44;
          break;
        case 171:
          shift = 99;
          break;
        case 172:
          shift = 51;
          break;
        case 173:
          shift = 127;
          break;
        case 174:
          shift = 213;
          break;
        case 175:
          shift = 185;
          break;
        case 176:
          shift = 16;
          break;
        case 177:
          shift = 217;
          break;
        case 178:
          shift = 210;
          break;
        case 179:
          shift = 163;
          break;
        case 180:
          shift = 27;
          break;
        case 181:
          shift = 158;
          break;
        case 182:
          shift = 240;
          break;
        case 183:
          shift = 35;
          break;
        case 184:
          shift = 31;
          break;
        case 185:
          shift = 243;
          break;
        case 186:
          shift = 211;
          break;
        case 187:
          shift = 5;
          break;
        case 188:
          shift = 138;
          break;
        case 189:
          shift = 53;
          break;
        case 190:
          shift = 181;
          break;
        case 191:
          shift = 247;
          break;
        case 192:
          shift = 226;
          break;
        case 193:
          shift = 216;
          break;
        case 194:
          shift = 202;
          break;
        case 195:
          shift = 253;
          break;
        case 196:
          shift = 135;
          break;
        case 197:
          shift = 215;
          break;
        case 198:
          shift = 64;
          break;
        case 199:
          shift = 94;
          break;
        case 200:
          shift = 34;
          break;
        case 201:
          shift = 255;
          break;
        case 202:
          shift = 187;
          break;
        case 203:
          shift = 184;
          break;
        case 204:
          shift = 161;
          break;
        case 205:
          shift = 84;
          break;
        case 206:
          shift = 73;
          break;
        case 207:
          shift = 58;
          break;
        case 208:
          shift = 133;
          break;
        case 209:
          shift = 83;
          break;
        case 210:
          shift = 218;
          break;
        case 211:
          shift = 245;
          break;
        case 212:
          shift = 97;
          break;
        case 213:
          shift = 198;
          break;
        case 214:
          shift = 129;
          break;
        case 215:
          shift = 102;
          break;
        case 216:
          shift = 190;
          break;
        case 217:
          shift = 174;
          break;
        case 218:
          shift = 241;
          break;
        case 219:
          shift = 186;
          break;
        case 220:
          shift = 228;
          break;
        case 221:
          shift = 0;
          break;
        case 222:
          shift = 242;
          break;
        case 223:
          shift = 141;
          break;
        case 224:
          shift = 63;
          break;
        case 225:
          shift = 71;
          break;
        case 226:
          shift = 194;
          break;
        case 227:
          shift = 39;
          break;
        case 228:
          shift = 91;
          break;
        case 229:
          shift = 159;
          break;
        case 230:
          shift = 157;
          break;
        case 231:
          shift = 123;
          break;
        case 232:
          shift = 177;
          break;
        case 233:
          shift = 48;
          break;
        case 234:
          shift = 54;
          break;
        case 235:
          shift = 59;
          break;
        case 236:
          shift = 82;
          break;
        case 237:
          shift = 17;
          break;
        case 238:
          shift = 86;
          break;
        case 239:
          shift = 236;
          break;
        case 240:
          shift = 121;
          break;
        case 241:
          shift = 201;
          break;
        case 242:
          shift = 182;
          break;
        case 243:
          shift = 74;
          break;
        case 244:
          shift = 56;
          break;
        case 245:
          shift = 155;
          break;
        case 246:
          shift = 10;
          break;
        case 247:
          shift = 235;
          break;
        case 248:
          shift = 7;
          break;
        case 249:
          shift = 224;
          break;
        case 250:
          shift = 209;
          break;
        case 251:
          shift = 75;
          break;
        case 252:
          shift = 60;
          break;
        case 253:
          shift = 229;
          break;
        case 254:
          shift = 116;
          break;
        default:
          shift = 252;
          break;
      }
      // The two starting keys come from the low and high bytes of seed ^ salt, each reduced by
      // shift modulo 256; a low byte of 0x10 with shift 0x30 gives -32, which becomes 224.
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys; after each character its key is rotated right by
      // 3 bits within 8 bits and XORed with the decoded character, so a key of 0x01 rotates to
      // 0x20 before that XOR.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded text is interned before caching, so equal strings from different slots share
      // one instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T, inferred at the call site, lets checked throwables leave without a
    // throws clause; the declared RuntimeException return lets callers write throw sneakyThrow(t),
    // though the method always throws and never returns.
    throw (T) thrown;
  }
}
