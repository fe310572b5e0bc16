/*
 * Builds a Swing settings panel on a NotificationPanelBase over a ConnectionState. The panel holds
 * a description pane, a link panel, a status card with a button row of check boxes bound both ways
 * to the state, and a details card whose footer carries two buttons and a label that follows
 * fetching progress. Most helper calls and field reads go through ReflectionCache, which returns a
 * Method or field for a numeric id plus a key. Every reflective call unwraps
 * InvocationTargetException and rethrows through sneakyThrow, so checked exceptions escape
 * unchanged. Keys travel as a long, or as a high long plus a 16-bit char, and each step derives
 * its own key by XOR with a fixed constant. Display strings come from a table unpacked once in the
 * static initializer and decoded lazily, one slot at a time, by decrypt.
 */
package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.Messages;
import com.intellij.ide.dialogs.ValueCheckBox;
import com.intellij.ide.remote.session2.ConnectionState;
import com.intellij.ide.remote.session.model.FetchingState;
import com.intellij.ide.remote.session.model.SessionModel;
import com.intellij.ide.remote.session2.ShareSource;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionCache;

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
 * Keeps no instance fields of its own. The values it needs from this object, such as the
 * connection state, are read reflectively by field id instead of through named accessors.
 */
class SharingSettingsPanel extends NotificationPanelBase<ConnectionState> {
    /**
     * Raw chunk strings produced by the static initializer, indexed by slot. decrypt reads a slot
     * here only the first time that slot is requested.
     */
    private static final String[] encryptedStrings;
    /**
     * Per-slot cache of decoded strings, the same length as encryptedStrings. A null entry means
     * the slot has not been decoded yet. After decrypt fills a slot, every later call for it
     * returns the stored interned String.
     */
    private static final String[] decryptedStrings;

    // Unpacks the encoded string table: two blobs of length-prefixed chunks, each chunk XOR-masked.
    static {
        // Holds 31 slots, matching decryptedStrings. count goes up by one for each chunk, so the
        // two blobs together must yield at most 31 chunks.
        String[] decoded = new String[31];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        // The first chunk's length comes from this constant. Each later chunk's length is read
        // from the character that follows the previous chunk.
        int chunkLength = '\u001f';
        // Starts at minus one because the loop increments before slicing, so the first chunk
        // begins at index zero.
        int position = -1;
        // Per-blob key combined with the cycling mask; the second blob replaces it with its own
        // value.
        int chunkKey = 58;
        boolean secondBlob = false;
        while (true) {
            // Steps over the length character that precedes every chunk after the first. For the
            // first chunk it only moves position from minus one to zero.
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven indexes, so index 9 uses the same mask as index 2.
                // Each character is XORed with chunkKey XOR that mask. With chunkKey 58 and mask
                // 32, the XOR value is 26.
                switch (index % 7) {
                    case 0:
                        mask = 86;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 1;
                        break;
                    case 4:
                        mask = 4;
                        break;
                    case 5:
                        mask = 76;
                        break;
                    default:
                        mask = 19;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal chunks share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves position onto the length character of the next chunk. If that index is still
            // inside the blob, its character value becomes the next chunk length.
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // Reaching the end of the second blob ends the loop. Reaching the end of the first
            // blob swaps in the second blob with its own starting length and key, and resets
            // position.
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = ""
                    .length();
            chunkLength = '\u001a';
            position = -1;
            chunkKey = 127;
            secondBlob = true;
        }
        // The unpacked chunks become the source table. The decoded cache starts empty, with one
        // slot per chunk.
        encryptedStrings = decoded;
        decryptedStrings = new String[31];
    }

    /**
     * Hands the base class an XOR-derived key, the null-checked state, and a message from
     * Messages.get built from a decoded key string and a second derived key. requireState runs as
     * an argument to super, so a null state fails before the base constructor runs.
     */
    SharingSettingsPanel(@NotNull long key, @NotNull ConnectionState connectionState) {
        super(key ^ 0x45bf83194adbL, requireState(connectionState),
                Messages.get(decrypt(1324986630 + 5477, -1324986630 - 16926, (int) key), key ^ 0x71ebd4a307f0L));
    }

    /**
     * Returns its argument unchanged. A null state goes to throwFormattedError with code 0, which
     * never returns normally, so the return is reached only for a non-null state.
     */
    @NotNull
    private static ConnectionState requireState(@NotNull ConnectionState connectionState) {
        if (connectionState == null) {
            throwFormattedError(0);
        }
        return connectionState;
    }

    /**
     * Assembles the whole content tree and returns the root panel. Rows are added to a
     * GridBagLayout root in this order: description pane, link panel, status card, then the
     * details card, which takes all extra height. keyHigh and keyLow are recombined into one
     * 64-bit key, and each child step gets its own key by XOR with a fixed constant.
     */
    @Override
    @NotNull
    JPanel createContentPanel(long keyHigh, char keyLow) {
        try {
            // Rebuilds the key. The char is widened and masked to its low 16 bits, then ORed under
            // keyHigh shifted left by 16. For keyHigh 0x12 and keyLow 0x3456, the key is 0x123456.
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long rootKey = key ^ 0x42f445153000L;
            // Splits a derived key back into the high part and char that split-key callees expect.
            // For rootKey 0x123456 this gives 0x12 and 0x3456.
            long rootKeyHigh = rootKey >>> 16;
            int rootKeyLow = (int) (rootKey << 48 >>> 48);
            long messageKey = key ^ 0x4f2f0cceb5aL;
            long primaryButtonKey = key ^ 0x6c6b8aff06a9L;
            long linkPanelKey = key ^ 0x5b968109df0eL;
            long fetchListenerKey = key ^ 0x4537433b1d05L;
            long secondaryButtonKey = key ^ 0x5b92961d1882L;
            long buttonBarKey = key ^ 0x6fa9308f824cL;
            long footerKey = key ^ 0x7a9e8c9b5c79L;
            long footerKeyHigh = footerKey >>> 16;
            int footerKeyLow = (int) (footerKey << 48 >>> 48);
            long buttonRowKey = key ^ 0x397dd1bdbc24L;
            long statusCardKey = key ^ 0x1886e99a6700L;
            long statusCardKeyHigh = statusCardKey >>> 16;
            int statusCardKeyLow = (int) (statusCardKey << 48 >>> 48);
            long detailsCardKey = key ^ 0x768c1448364cL;
            // The root panel is created by a static reflective factory that takes the split root
            // key and a new GridBagLayout.
            Object[] rootArgs = ReflectionCache.args(rootKeyHigh, (char) rootKeyLow, new GridBagLayout());
            Method createRoot = ReflectionCache.method(-8997105577847856135L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createRoot.invoke(null, rootArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the exception thrown by the target method
                // reaches the outer catch unchanged. Every invoke below follows the same pattern.
                throw e.getTargetException();
            }
            // These defaults make every cell fill in both directions, anchor to the top-left and
            // get horizontal weight 1, so rows stretch to the panel width.
            GridBag gb = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
                    .setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);
            // Looks up the button text by a decoded message key with no format arguments. The same
            // method id is used for the description, fetching text, title and subtitle below.
            Object[] buttonTextArgs = ReflectionCache.args(decrypt(1788188010 + (char) -27306,
                    -1788188010 + -(char) -5692, (int) key), messageKey, new Object[0]);
            Method getButtonText = ReflectionCache.method(-9162069479939749868L, key);
            Object buttonText;
            try {
                buttonText = getButtonText.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reads this panel's state from a field by id. The same id is read again for the
            // listener target, the status card model, the button row and the details model.
            ConnectionState state = (ConnectionState) ReflectionCache.field(-8997295113926599485L, key).get(this);
            Object[] stateArgs = ReflectionCache.args(state);
            // This static call receives the state before any button or listener is bound to it.
            Method prepareState = ReflectionCache.method(-8990352656744953914L, key);
            try {
                prepareState.invoke(null, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The keep-tab button's action runs state.flush(). The lambda captures the state read
            // just above.
            Object[] keepTabArgs = ReflectionCache.args(buttonText, primaryButtonKey, (Runnable) () -> state.flush());
            Method createKeepTabButton = ReflectionCache.method(-9026749693735091427L, key);
            JButton keepTabButton;
            try {
                keepTabButton = (JButton) createKeepTabButton.invoke(this, keepTabArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The description pane uses the default style sheet plus two sheets loaded from
            // decoded resource names. The editor kit is installed before setText because replacing
            // a JEditorPane's kit gives it a fresh document, which would drop text set earlier.
            JEditorPane descArea = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet sheet = StyleSheetUtil.getDefaultStyleSheet();
            sheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1788188010 + (char) -27303,
                    -1788188010 - 29064, (int) key)));
            sheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1788188010 + (char) -27304,
                    -1788188010 + -(char) -19099, (int) key)));
            descArea.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(sheet).build());
            Object[] descriptionArgs = ReflectionCache.args(decrypt(1788188010 + (char) -27301,
                    -1788188010 + -(char) -17138, (int) key), messageKey, new Object[0]);
            Method getDescription = ReflectionCache.method(-9162069479939749868L, key);
            String description;
            try {
                description = (String) getDescription.invoke(null, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            descArea.setText(description);
            // Clicks on links in the description are handled by BrowserHyperlinkListener.
            descArea.addHyperlinkListener(new BrowserHyperlinkListener());
            Object[] linkPanelArgs = ReflectionCache.args(linkPanelKey);
            Method createLinkPanel = ReflectionCache.method(-9059878720470585976L, key);
            JPanel linkPanel;
            try {
                linkPanel = (JPanel) createLinkPanel.invoke(this, linkPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fetchingTextArgs = ReflectionCache.args(decrypt(1788188010 + (char) -27302,
                    -1788188010 + -(char) -29250, (int) key), messageKey, new Object[0]);
            Method getFetchingText = ReflectionCache.method(-9162069479939749868L, key);
            String fetchingText;
            try {
                fetchingText = (String) getFetchingText.invoke(null, fetchingTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The fetching label shows an animated icon before its text and starts hidden. Only
            // the fetch listener below changes its visibility.
            JLabel fetchingLabel = new JLabel(fetchingText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
            fetchingLabel.setBorder(JBUI.Borders.emptyTop(14));
            fetchingLabel.setVisible(false);
            ConnectionState listenedState = (ConnectionState) ReflectionCache.field(-8997295113926599485L, key).get(this);
            // Registers a Consumer of FetchingState on the state, after a derived key and a static
            // field value. Every update recomputes the fetching label's visibility.
            Object[] fetchListenerArgs = ReflectionCache.args(fetchListenerKey,
                    ReflectionCache.field(-8950106034619472372L, key).get(null),
                    (Consumer<FetchingState>) fetchingState -> {
                try {
                    // The listener derives its keys from a fixed base of its own, not from the
                    // enclosing method's key.
                    long visibilityBaseKey = 94208471743956L;
                    long visibilityKey = visibilityBaseKey ^ 0x6f4f7409507dL;
                    long visibilityKeyHigh = visibilityKey >>> 16;
                    int visibilityKeyLow = (int) (visibilityKey << 48 >>> 48);
                    String[] flags = PanelFlags.current();
                    boolean visible;
                    // When PanelFlags.current() is non-null, a null fetching state hides the label
                    // without any reflective call. Otherwise the visibility is the Boolean
                    // returned by a reflective method on fetchingState.
                    if (flags != null && fetchingState == null) {
                        visible = false;
                    } else {
                        Object[] visibilityArgs = ReflectionCache.args(visibilityKeyHigh, (char) visibilityKeyLow);
                        Method isFetching = ReflectionCache.method(4586617517016464984L, visibilityBaseKey);
                        try {
                            visible = (Boolean) isFetching.invoke(fetchingState, visibilityArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    fetchingLabel.setVisible(visible);
                } catch (Throwable thrown) {
                    // A Consumer cannot throw checked exceptions directly, so everything it
                    // catches leaves through sneakyThrow.
                    throw sneakyThrow(thrown);
                }
            });
            Method addFetchListener = ReflectionCache.method(-8948013630900008989L, key);
            try {
                addFetchListener.invoke(listenedState, fetchListenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button bar gets exactly two buttons: the keep-tab button first and the secondary
            // button second.
            JComponent[] buttons = new JComponent[2];
            buttons[0] = keepTabButton;
            Object[] secondaryButtonArgs = ReflectionCache.args(secondaryButtonKey);
            Method createSecondaryButton = ReflectionCache.method(-8987368087325502511L, key);
            JButton secondaryButton;
            try {
                secondaryButton = (JButton) createSecondaryButton.invoke(this, secondaryButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondaryButton;
            Object[] buttonBarArgs = ReflectionCache.args(buttonBarKey, buttons);
            Method createButtonBar = ReflectionCache.method(-9001866551330380631L, key);
            Object buttonBar;
            try {
                buttonBar = createButtonBar.invoke(null, buttonBarArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The footer combines the button bar with the fetching label, so the spinner shows
            // next to the buttons inside the details card.
            Object[] footerArgs = ReflectionCache.args(footerKeyHigh, (char) footerKeyLow, buttonBar, fetchingLabel);
            Method createFooter = ReflectionCache.method(-9059969419127810419L, key);
            JPanel footer;
            try {
                footer = (JPanel) createFooter.invoke(null, footerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object owner = ReflectionCache.field(-8997678841708393448L, key).get(this);
            SessionModel sessionModel = (SessionModel) ReflectionCache.field(-8997295113926599485L, key).get(this);
            // An empty JBPanel goes to the status card factory, together with the button row and
            // the split status key.
            JBPanel placeholder = new JBPanel();
            // Arguments follow createButtonRow's parameter order: key, state, button.
            Object[] buttonRowArgs = ReflectionCache.args(buttonRowKey,
                    (ConnectionState) ReflectionCache.field(-8997295113926599485L, key).get(this), keepTabButton);
            Method createRow = ReflectionCache.method(-9059711312313297292L, key);
            JComponent buttonRow;
            try {
                buttonRow = (JComponent) createRow.invoke(this, buttonRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Method.invoke matches arguments by position, so this order must match the factory's
            // signature exactly. The two nulls and the trailing false are passed as given.
            Object[] statusCardArgs = ReflectionCache.args(owner, sessionModel, statusCardKeyHigh, placeholder, buttonRow,
                    null, null, (char) statusCardKeyLow, false);
            Method createStatusCard = ReflectionCache.method(-9058585471876127080L, key);
            CardSwitchPanel statusCard;
            try {
                statusCard = (CardSwitchPanel) createStatusCard.invoke(null, statusCardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // coverLine makes the description and link rows span the full width. The status card
            // row does not call it, so it stays in a single cell.
            panel.add(descArea, gb.nextLine().next().coverLine());
            panel.add(linkPanel, gb.nextLine().next().coverLine());
            panel.add(statusCard, gb.nextLine().next());
            SessionModel detailsModel = (SessionModel) ReflectionCache.field(-8997295113926599485L, key).get(this);
            Object[] titleArgs = ReflectionCache.args(decrypt(1788188010 + (char) -27299,
                    -1788188010 + -(char) -22766, (int) key), messageKey, new Object[0]);
            Method getTitle = ReflectionCache.method(-9162069479939749868L, key);
            Object title;
            try {
                title = getTitle.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] subtitleArgs = ReflectionCache.args(decrypt(1788188010 + (char) -27300,
                    1788188010 + (char) -25853, (int) key), messageKey, new Object[0]);
            Method getSubtitle = ReflectionCache.method(-9162069479939749868L, key);
            Object subtitle;
            try {
                subtitle = getSubtitle.invoke(null, subtitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The details card receives the footer, title and subtitle, with two true flags and a
            // trailing null and false passed as given.
            Object[] detailsCardArgs = ReflectionCache.args(detailsModel, detailsCardKey, footer, title, true, subtitle,
                    true, null, false);
            Method createDetailsCard = ReflectionCache.method(-8996496566106574373L, key);
            CardSwitchPanel detailsCard;
            try {
                detailsCard = (CardSwitchPanel) createDetailsCard.invoke(this, detailsCardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // insetTop(16) separates the details card from the status card. weighty 1.0 gives it
            // all extra vertical space, because the earlier rows keep the default weight of zero
            // and stay at their preferred heights.
            panel.add(detailsCard, gb.nextLine().next().coverLine().insetTop(16).weighty(1.0));
            if (keyLow > '\0' && panel == null) {
                Object[] reportArgs = ReflectionCache.args(1);
                Method report = ReflectionCache.method(-9059772805130054109L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a panel through a reflective static factory and installs a GroupLayout on it. The
     * horizontal group is sequential and the vertical group aligns children on their text
     * baseline, so the layout places children left to right along a shared baseline.
     */
    @NotNull
    private JPanel buildLayoutPanel(long key) {
        try {
            Object[] panelArgs = ReflectionCache.args(key ^ 0x7cea3d78f869L);
            Method createPanel = ReflectionCache.method(6642587371763263046L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout grp = new GroupLayout(panel);
            GroupLayout.SequentialGroup hgrp = grp.createSequentialGroup();
            GroupLayout.ParallelGroup vgrp = grp.createParallelGroup(GroupLayout.Alignment.BASELINE);
            grp.setHorizontalGroup(hgrp);
            grp.setVerticalGroup(vgrp);
            panel.setLayout(grp);
            if (key > 0L && panel == null) {
                Object[] reportArgs = ReflectionCache.args(2);
                Method report = ReflectionCache.method(6722575947753802029L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stacks component1 above component2 in one left-aligned column using GroupLayout, and returns
     * the host panel. keyHigh and keyLow are recombined into one key, as in createContentPanel.
     */
    @NotNull
    private static JPanel layoutComponents(@NotNull long keyHigh, @NotNull char keyLow, @NotNull JComponent component1,
            @NotNull JComponent component2) {
        try {
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long panelKey = key ^ 0x5de230ea7b1eL;
            String[] flags = PanelFlags.current();
            // panelSource ends up as the host panel. It starts as component1, becomes component2
            // when PanelFlags.current() is non-null, and is replaced by a reflectively created
            // panel when keyLow is above zero. The JBPanel cast below requires whichever value
            // remains to be a JBPanel.
            Object panelSource = component1;
            if (flags != null) {
                if (panelSource == null) {
                    Object[] reportArgs = ReflectionCache.args(3);
                    Method report = ReflectionCache.method(-2432996869448545702L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                panelSource = component2;
            }
            if (keyLow > '\0') {
                if (panelSource == null) {
                    Object[] reportArgs = ReflectionCache.args(4);
                    Method report = ReflectionCache.method(-2432996869448545702L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] panelArgs = ReflectionCache.args(panelKey);
                Method createPanel = ReflectionCache.method(-2353105459509762767L, key);
                try {
                    panelSource = createPanel.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) panelSource;
            // The GroupLayout is built with the panel as its host and set on that same panel,
            // because a GroupLayout lays out only its own host container.
            GroupLayout grp = new GroupLayout(panel);
            panel.setLayout(grp);
            GroupLayout.ParallelGroup hgrp = grp.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vgrp = grp.createSequentialGroup();
            grp.setHorizontalGroup(hgrp);
            grp.setVerticalGroup(vgrp);
            // GroupLayout requires every component to appear in both a horizontal and a vertical
            // group, so each one is added to both.
            hgrp.addComponent(component1).addComponent(component2);
            // The trailing gap has minimum and preferred size 0 and maximum Short.MAX_VALUE. It
            // soaks up extra height, which keeps the two components at the top.
            vgrp.addComponent(component1).addComponent(component2).addGap(0, 0, Short.MAX_VALUE);
            if (keyHigh > 0L && panel == null) {
                Object[] reportArgs = ReflectionCache.args(5);
                Method report = ReflectionCache.method(-2432996869448545702L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the column shown inside the status card. It creates a host panel with a vertical
     * GroupLayout and adds a listener that keeps the given button's enabled flag in step with the
     * state. It then adds a check-box row, and a second row when the state yields a ShareSource
     * and key is positive. Both rows are appended to the shared hgrp and vgrp, so their visual
     * order is the order of these calls.
     */
    @NotNull
    private JComponent createButtonRow(@NotNull long key, @NotNull ConnectionState connectionState,
            @NotNull JButton button) {
        try {
            long panelKey = key ^ 0x1e016dcc9b43L;
            long enabledListenerKey = key ^ 0x7c4a9286a121L;
            long checkBoxRowKey = key ^ 0x33e51b927b1eL;
            long shareSourceKey = key ^ 0x3c10d57d45a7L;
            long statusRowKey = key ^ 0x96e29825d54L;
            // A null state is reported by code 6 through a reflective static method. Codes 7 and 8
            // below use the same method.
            if (connectionState == null) {
                Object[] reportArgs = ReflectionCache.args(6);
                Method report = ReflectionCache.method(4494875963565746695L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // When key is zero or more, a reflective factory creates the host. The JBPanel cast
            // below then requires that result.
            Object panelSource = button;
            if (key >= 0L) {
                if (panelSource == null) {
                    Object[] reportArgs = ReflectionCache.args(7);
                    Method report = ReflectionCache.method(4494875963565746695L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] panelArgs = ReflectionCache.args(panelKey);
                Method createPanel = ReflectionCache.method(4541129180917892460L, key);
                try {
                    panelSource = createPanel.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel buttonRow = (JBPanel) panelSource;
            // The horizontal group is a leading-aligned parallel group and the vertical group is
            // sequential, so each row the helpers add goes below the previous one, aligned to the
            // left.
            GroupLayout grp = new GroupLayout(buttonRow);
            GroupLayout.ParallelGroup hgrp = grp.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vgrp = grp.createSequentialGroup();
            grp.setHorizontalGroup(hgrp);
            grp.setVerticalGroup(vgrp);
            buttonRow.setLayout(grp);
            // The state pushes Boolean updates to this Consumer, which sets the button's enabled
            // flag. The key and a static field value come before the Consumer in the argument
            // list.
            Object[] enabledArgs = ReflectionCache.args(enabledListenerKey,
                    ReflectionCache.field(4502626070394798111L, key).get(null),
                    (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
            Method addEnabledListener = ReflectionCache.method(4609008154458962887L, key);
            try {
                addEnabledListener.invoke(connectionState, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Arguments are in addCheckBoxRow's parameter order: state, layout, horizontal group,
            // key, vertical group.
            Object[] checkBoxRowArgs = ReflectionCache.args(connectionState, grp, hgrp, checkBoxRowKey, vgrp);
            Method addCheckBoxRow = ReflectionCache.method(4495119774006309893L, key);
            try {
                addCheckBoxRow.invoke(this, checkBoxRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Asks the state for a ShareSource, using a derived key and a static field value. A
            // null result skips the second row.
            Object[] shareSourceArgs = ReflectionCache.args(shareSourceKey,
                    ReflectionCache.field(4502957434400721579L, key).get(null));
            Method getShareSource = ReflectionCache.method(4610496368366854068L, key);
            Object shareSourceValue;
            try {
                shareSourceValue = getShareSource.invoke(connectionState, shareSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ShareSource token = (ShareSource) shareSourceValue;
            if (key > 0L && token != null) {
                // Arguments follow addStatusCheckBoxRow's parameter order, with the ShareSource
                // last.
                Object[] statusRowArgs = ReflectionCache.args(connectionState, grp, statusRowKey, hgrp, vgrp, token);
                Method addStatusRow = ReflectionCache.method(4495073318024208197L, key);
                try {
                    addStatusRow.invoke(null, statusRowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && buttonRow == null) {
                Object[] reportArgs = ReflectionCache.args(8);
                Method report = ReflectionCache.method(4494875963565746695L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return buttonRow;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Appends one row to the caller's GroupLayout. The row is a check box whose label text is
     * looked up by message key, followed on the same baseline by a ValueCheckBox built from a
     * ShareSource that the state returns. The check box is bound both ways to the state.
     */
    private void addCheckBoxRow(@NotNull ConnectionState connectionState, @NotNull GroupLayout grp,
            @NotNull GroupLayout.ParallelGroup hgrp, @NotNull long key, @NotNull GroupLayout.SequentialGroup vgrp) {
        try {
            long textKey = key ^ 0xe6a3ae32c60L;
            long checkBoxKey = key ^ 0xfe1b6d6b11fL;
            long selectionListenerKey = key ^ 0x4faf8914da3fL;
            long sizeKey = key ^ 0x3d9d6d4ce49eL;
            long shareSourceKey = key ^ 0xff5ceef3eb9L;
            long valueKey = key ^ 0x3331eb59dc14L;
            // valueKey is split into a high part and a char for the ValueCheckBox constructor. For
            // valueKey 0x9abc1234, the parts are 0x9abc and 0x1234.
            long valueKeyHigh = valueKey >>> 16;
            int valueKeyLow = (int) (valueKey << 48 >>> 48);
            // Null arguments are reported by code through one reflective static method: 9 for the
            // state, and 10 to 12 for grp, hgrp and vgrp. The last three are checked only when key
            // is positive.
            if (connectionState == null) {
                Object[] reportArgs = ReflectionCache.args(9);
                Method report = ReflectionCache.method(5007776538139382041L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && grp == null) {
                Object[] reportArgs = ReflectionCache.args(10);
                Method report = ReflectionCache.method(5007776538139382041L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && hgrp == null) {
                Object[] reportArgs = ReflectionCache.args(11);
                Method report = ReflectionCache.method(5007776538139382041L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // textSource starts as vgrp and is replaced by the looked-up label text when key is
            // positive. The String cast below requires that replacement.
            Object textSource = vgrp;
            if (key > 0L) {
                if (textSource == null) {
                    Object[] reportArgs = ReflectionCache.args(12);
                    Method report = ReflectionCache.method(5007776538139382041L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] textArgs = ReflectionCache.args(decrypt(-1598398650 - 29011, -1598398650 + -(char) -12333,
                        (int) key), textKey, new Object[0]);
                Method getText = ReflectionCache.method(5180195931610517294L, key);
                try {
                    textSource = getText.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) textSource;
            // Concatenating with an empty string always passes a non-null String. A null text
            // becomes the literal characters null.
            Object[] checkBoxArgs = ReflectionCache.args(text + "", checkBoxKey);
            Method createCheckBox = ReflectionCache.method(4910942129135855191L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // State to UI: each Boolean update from the state calls setSelected on the check box.
            Object[] selectionArgs = ReflectionCache.args(selectionListenerKey,
                    ReflectionCache.field(4999762405578373889L, key).get(null),
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method addSelectionListener = ReflectionCache.method(4965306112807387353L, key);
            try {
                addSelectionListener.invoke(connectionState, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // UI to state: a user click sends the new selection to the state. setSelected does not
            // fire an ActionEvent, so updates arriving through the listener above do not echo back
            // here.
            checkBox.addActionListener(event -> {
                try {
                    // Uses a fixed key of its own, not the method's key, for both the field lookup
                    // and the update call.
                    long listenerKey = 34833510398600L;
                    Object[] updateArgs = ReflectionCache.args(ReflectionCache.field(8749031833185601289L,
                            listenerKey).get(null), Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0xb795650fed2L);
                    Method update = ReflectionCache.method(8710424682408618783L, listenerKey);
                    try {
                        update.invoke(connectionState, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // A reflective instance method receives the check box and a derived key before the
            // check box is placed in the layout.
            Object[] sizeArgs = ReflectionCache.args(checkBox, sizeKey);
            Method fixSize = ReflectionCache.method(5008224531714502883L, key);
            try {
                fixSize.invoke(this, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] shareSourceArgs = ReflectionCache.args(shareSourceKey,
                    ReflectionCache.field(4999858165271368694L, key).get(null));
            Method getShareSource = ReflectionCache.method(4964644507089790122L, key);
            Object shareSourceValue;
            try {
                shareSourceValue = getShareSource.invoke(connectionState, shareSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The ShareSource returned by the state goes to ValueCheckBox together with the split
            // value key.
            ValueCheckBox valueCheckBox = new ValueCheckBox((ShareSource) shareSourceValue, valueKeyHigh,
                    (char) valueKeyLow);
            // Horizontally, the check box and the value box sit side by side in a sequence added
            // to the shared leading group.
            hgrp.addGroup(grp.createSequentialGroup().addComponent(checkBox).addComponent(valueCheckBox));
            // Vertically, the row is preceded by a 14-pixel gap, scaled by JBUI for the current
            // screen scale, and both boxes are aligned on their baseline.
            vgrp.addGap(JBUI.scale(14))
                    .addGroup(grp.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(valueCheckBox));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the same kind of row as addCheckBoxRow, but as a static method. It uses the
     * ShareSource passed in instead of one fetched from the state, a smaller 3-pixel scaled gap,
     * and no sizing call.
     */
    private static void addStatusCheckBoxRow(@NotNull ConnectionState connectionState, @NotNull GroupLayout grp,
            @NotNull long key, @NotNull GroupLayout.ParallelGroup hgrp, @NotNull GroupLayout.SequentialGroup vgrp,
            @NotNull ShareSource source) {
        try {
            long textKey = key ^ 0x34e108f30a2aL;
            long checkBoxKey = key ^ 0x356a84c69755L;
            long selectionListenerKey = key ^ 0x7524bb04fc75L;
            long valueKey = key ^ 0x9bad949fa5eL;
            long valueKeyHigh = valueKey >>> 16;
            int valueKeyLow = (int) (valueKey << 48 >>> 48);
            // Null arguments are reported by code through one reflective static method: 13 for the
            // state; 14 and 16 for grp and vgrp when key is positive; 15 and 17 for hgrp and
            // source when key is zero or more.
            if (connectionState == null) {
                Object[] reportArgs = ReflectionCache.args(13);
                Method report = ReflectionCache.method(7148629542310344531L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && grp == null) {
                Object[] reportArgs = ReflectionCache.args(14);
                Method report = ReflectionCache.method(7148629542310344531L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key >= 0L && hgrp == null) {
                Object[] reportArgs = ReflectionCache.args(15);
                Method report = ReflectionCache.method(7148629542310344531L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (key > 0L && vgrp == null) {
                Object[] reportArgs = ReflectionCache.args(16);
                Method report = ReflectionCache.method(7148629542310344531L, key);
                try {
                    report.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // textSource starts as the source and is replaced by the looked-up label text when key
            // is zero or more.
            Object textSource = source;
            if (key >= 0L) {
                if (textSource == null) {
                    Object[] reportArgs = ReflectionCache.args(17);
                    Method report = ReflectionCache.method(7148629542310344531L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] textArgs = ReflectionCache.args(decrypt(-1834324650 + -(char) -24162, -1834324650 - 29190,
                        (int) key), textKey, new Object[0]);
                Method getText = ReflectionCache.method(7037431089291438436L, key);
                try {
                    textSource = getText.invoke(null, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) textSource;
            Object[] checkBoxArgs = ReflectionCache.args(text + "", checkBoxKey);
            Method createCheckBox = ReflectionCache.method(7092344040346386461L, key);
            JCheckBox checkBox;
            try {
                checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // State to UI, as in addCheckBoxRow: Boolean updates from the state set the check box
            // selection.
            Object[] selectionArgs = ReflectionCache.args(selectionListenerKey,
                    ReflectionCache.field(7145469075073713855L, key).get(null),
                    (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
            Method addSelectionListener = ReflectionCache.method(7107371878303786643L, key);
            try {
                addSelectionListener.invoke(connectionState, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // UI to state: user clicks push the selection to the state. This uses a different
            // fixed key and ids than addCheckBoxRow.
            checkBox.addActionListener(event -> {
                try {
                    long listenerKey = 44512923926034L;
                    Object[] updateArgs = ReflectionCache.args(ReflectionCache.field(-4759824940690302873L,
                            listenerKey).get(null), Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x3cace0573a48L);
                    Method update = ReflectionCache.method(-4865133563348684923L, listenerKey);
                    try {
                        update.invoke(connectionState, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // The value box shows the ShareSource passed by the caller.
            ValueCheckBox valueCheckBox = new ValueCheckBox(source, valueKeyHigh, (char) valueKeyLow);
            hgrp.addGroup(grp.createSequentialGroup().addComponent(checkBox).addComponent(valueCheckBox));
            vgrp.addGap(JBUI.scale(3))
                    .addGroup(grp.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                    .addComponent(valueCheckBox));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a message with String.format and always throws. Codes 1, 2, 5 and 8 get an
     * IllegalStateException; every other code gets an IllegalArgumentException. The format string,
     * the number of arguments and the arguments themselves depend on the code and on whether
     * PanelFlags.current() returns non-null.
     */
    private static void throwFormattedError(int code) {
        long key = 84371825434055L;
        String[] flags = PanelFlags.current();
        String formatString;
        // Codes 1, 2, 5 and 8 share one format string; every other code uses the second.
        switch (code) {
            case 1:
            case 2:
            case 5:
            case 8:
                formatString = decrypt(-1487906640 - -24071, 1487906640 - 27886, (int) key);
                break;
            default:
                formatString = decrypt(-1487906640 - -24070, 1487906640 - 32733, (int) key);
                break;
        }
        // With flags present, the array has two slots for codes 1, 2, 5 and 8 and three for any
        // other code. Without flags, its length equals the code itself.
        int formatStringArgs;
        if (flags == null) {
            formatStringArgs = code;
        } else {
            switch (code) {
                case 1:
                case 2:
                case 5:
                case 8:
                    formatStringArgs = 2;
                    break;
                default:
                    formatStringArgs = 3;
                    break;
            }
        }
        Object[] formatObjects = new Object[formatStringArgs];
        // Slot 0 is filled only when flags are present, chosen by code. Codes that share a branch,
        // such as 10 and 14, get the same string.
        if (flags != null) {
            switch (code) {
                case 1:
                case 2:
                case 5:
                case 8:
                    formatObjects[0] = decrypt(-1487906640 - -24065, -1487906640 - -22798, (int) key);
                    break;
                case 3:
                    formatObjects[0] = decrypt(-1487906640 - -24066, -1487906640 - -12396, (int) key);
                    break;
                case 4:
                    formatObjects[0] = decrypt(-1487906640 - -24067, 1487906640 - 30861, (int) key);
                    break;
                case 7:
                    formatObjects[0] = decrypt(-1487906640 - -24060, -1487906640 - -(char) -24315, (int) key);
                    break;
                case 10:
                case 14:
                    formatObjects[0] = decrypt(-1487906640 - -24061, -1487906640 - -(char) -27652, (int) key);
                    break;
                case 11:
                case 15:
                    formatObjects[0] = decrypt(-1487906640 - -24062, -1487906640 - -(char) -27833, (int) key);
                    break;
                case 12:
                case 16:
                    formatObjects[0] = decrypt(-1487906640 - -24063, -1487906640 - -12543, (int) key);
                    break;
                case 17:
                    formatObjects[0] = decrypt(-1487906640 - -24056, -1487906640 - -(char) -26715, (int) key);
                    break;
                default:
                    formatObjects[0] = decrypt(-1487906640 - -24064, 1487906640 - (char) -29086, (int) key);
                    break;
            }
        }
        // Without flags every entry below falls through to the next one.
        switch (code) {
            // With flags, each code writes one slot-1 string and stops. Codes 1, 2, 5 and 8 each
            // have their own entry; every other code, such as 3, enters at default.
            default:
                formatObjects[1] = decrypt(-1487906640 - -24057, -1487906640 - -25044, (int) key);
                if (flags != null) {
                    break;
                }
            case 1:
                formatObjects[1] = decrypt(-1487906640 - -24058, 1487906640 - (char) -26020, (int) key);
                if (flags != null) {
                    break;
                }
            case 2:
                formatObjects[1] = decrypt(-1487906640 - -24059, -1487906640 - -20104, (int) key);
                if (flags != null) {
                    break;
                }
            case 5:
                formatObjects[1] = decrypt(-1487906640 - -24052, 1487906640 - 18579, (int) key);
                if (flags != null) {
                    break;
                }
            case 8:
                formatObjects[1] = decrypt(-1487906640 - -24053, 1487906640 - (char) -26553, (int) key);
                break;
        }
        // Slot 2, with flags: codes 1, 2, 5 and 8 reach the group that writes nothing and break,
        // which keeps them inside their two-slot array. Codes 3 and 4 write one string, 6 and 7
        // another, 9 to 12 another, 13 to 17 another, and any remaining code the default.
        switch (code) {
            default:
                formatObjects[2] = decrypt(-1487906640 - -24054, 1487906640 - 10422, (int) key);
                if (flags != null) {
                    break;
                }
            case 1:
            case 2:
            case 5:
            case 8:
                if (flags != null) {
                    break;
                }
            case 3:
            case 4:
                formatObjects[2] = decrypt(-1487906640 - -24055, -1487906640 - -32060, (int) key);
                if (flags != null) {
                    break;
                }
            case 6:
            case 7:
                formatObjects[2] = decrypt(-1487906640 - -24048, -1487906640 - -29041, (int) key);
                if (flags != null) {
                    break;
                }
            case 9:
            case 10:
            case 11:
            case 12:
                formatObjects[2] = decrypt(-1487906640 - -24049, 1487906640 - 12223, (int) key);
                if (flags != null) {
                    break;
                }
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                formatObjects[2] = decrypt(-1487906640 - -24050, -1487906640 - -27048, (int) key);
                break;
        }
        // Example for code 3 with flags: the second format string, and three arguments taken from
        // case 3, from the default of the slot-1 switch and from the 3-and-4 group. It ends in an
        // IllegalArgumentException.
        String msg = String.format(formatString, formatObjects);
        RuntimeException error;
        switch (code) {
            case 1:
            case 2:
            case 5:
            case 8:
                error = new IllegalStateException(msg);
                break;
            default:
                error = new IllegalArgumentException(msg);
                break;
        }
        throw error;
    }

    /**
     * Returns the decoded string for a slot, decoding it once and caching the interned result in
     * decryptedStrings. The slot comes from slotKey, key and a constant. The starting masks come
     * from seedKey XOR key together with a seed picked by the stored string's first character.
     */
    private static String decrypt(int slotKey, int seedKey, int key) {
        // Masking with 0xffff keeps only the low 16 bits of the XOR. The table holds slots 0 to
        // 30, so callers must pass a slotKey that lands in that range for their key.
        int slot = (slotKey ^ key ^ 0xffffab7b) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int seed;
            // The first character's low byte picks a seed from a fixed 256-entry table. That first
            // character is also decoded in the loop below, like every other character.
            switch (chars[0] & 0xff) {
                case 0: seed = 82; break;
                case 1: seed = 105; break;
                case 2: seed = 135; break;
                case 3: seed = 161; break;
                case 4: seed = 17; break;
                case 5: seed = 22; break;
                case 6: seed = 64; break;
                case 7: seed = 188; break;
                case 8: seed = 224; break;
                case 9: seed = 238; break;
                case 10: seed = 175; break;
                case 11: seed = 221; break;
                case 12: seed = 248; break;
                case 13: seed = 37; break;
                case 14: seed = 242; break;
                case 15: seed = 237; break;
                case 16: seed = 217; break;
                case 17: seed = 125; break;
                case 18: seed = 100; break;
                case 19: seed = 181; break;
                case 20: seed = 231; break;
                case 21: seed = 249; break;
                case 22: seed = 117; break;
                case 23: seed = 38; break;
                case 24: seed = 80; break;
                case 25: seed = 192; break;
                case 26: seed = 32; break;
                case 27: seed = 252; break;
                case 28: seed = 56; break;
                case 29: seed = 155; break;
                case 30: seed = 1; break;
                case 31: seed = 137; break;
                case 32: seed = 198; break;
                case 33: seed = 85; break;
                case 34: seed = 35; break;
                case 35: seed = 118; break;
                case 36: seed = 34; break;
                case 37: seed = 98; break;
                case 38: seed = 65; break;
                case 39: seed = 225; break;
                case 40: seed = 30; break;
                case 41: seed = 222; break;
                case 42: seed = 182; break;
                case 43: seed = 227; break;
                case 44: seed = 31; break;
                case 45: seed = 13; break;
                case 46: seed = 20; break;
                case 47: seed = 152; break;
                case 48: seed = 103; break;
                case 49: seed = 145; break;
                case 50: seed = 77; break;
                case 51: seed = 185; break;
                case 52: seed = 111; break;
                case 53: seed = 143; break;
                case 54: seed = 245; break;
                case 55: seed = 134; break;
                case 56: seed = 129; break;
                case 57: seed = 42; break;
                case 58: seed = 180; break;
                case 59: seed = 115; break;
                case 60: seed = 119; break;
                case 61: seed = 213; break;
                case 62: seed = 148; break;
                case 63: seed = 178; break;
                case 64: seed = 114; break;
                case 65: seed = 6; break;
                case 66: seed = 74; break;
                case 67: seed = 229; break;
                case 68: seed = 62; break;
                case 69: seed = 108; break;
                case 70: seed = 176; break;
                case 71: seed = 184; break;
                case 72: seed = 78; break;
                case 73: seed = 140; break;
                case 74: seed = 69; break;
                case 75: seed = 59; break;
                case 76: seed = 66; break;
                case 77: seed = 21; break;
                case 78: seed = 246; break;
                case 79: seed = 228; break;
                case 80: seed = 19; break;
                case 81: seed = 156; break;
                case 82: seed = 212; break;
                case 83: seed = 200; break;
                case 84: seed = 151; break;
                case 85: seed = 109; break;
                case 86: seed = 177; break;
                case 87: seed = 233; break;
                case 88: seed = 49; break;
                case 89: seed = 168; break;
                case 90: seed = 197; break;
                case 91: seed = 164; break;
                case 92: seed = 102; break;
                case 93: seed = 99; break;
                case 94: seed = 209; break;
                case 95: seed = 230; break;
                case 96: seed = 54; break;
                case 97: seed = 96; break;
                case 98: seed = 187; break;
                case 99: seed = 25; break;
                case 100: seed = 12; break;
                case 101: seed = 211; break;
                case 102: seed = 167; break;
                case 103: seed = 150; break;
                case 104: seed = 39; break;
                case 105: seed = 79; break;
                case 106: seed = 179; break;
                case 107: seed = 244; break;
                case 108: seed = 122; break;
                case 109: seed = 220; break;
                case 110: seed = 11; break;
                case 111: seed = 172; break;
                case 112: seed = 139; break;
                case 113: seed = 44; break;
                case 114: seed = 201; break;
                case 115: seed = 136; break;
                case 116: seed = 190; break;
                case 117: seed = 159; break;
                case 118: seed = 81; break;
                case 119: seed = 70; break;
                case 120: seed = 61; break;
                case 121: seed = 73; break;
                case 122: seed = 236; break;
                case 123: seed = 106; break;
                case 124: seed = 215; break;
                case 125: seed = 53; break;
                case 126: seed = 101; break;
                case 127: seed = 193; break;
                case 128: seed = 253; break;
                case 129: seed = 174; break;
                case 130: seed = 90; break;
                case 131: seed = 5; break;
                case 132: seed = 7; break;
                case 133: seed = 71; break;
                case 134: seed = 142; break;
                case 135: seed = 128; break;
                case 136: seed = 113; break;
                case 137: seed = 223; break;
                case 138: seed = 254; break;
                case 139: seed = 8; break;
                case 140: seed = 104; break;
                case 141: seed = 124; break;
                case 142: seed = 162; break;
                case 143: seed = 47; break;
                case 144: seed = 15; break;
                case 145: seed = 149; break;
                case 146: seed = 191; break;
                case 147: seed = 67; break;
                case 148: seed = 127; break;
                case 149: seed = 88; break;
                case 150: seed = 163; break;
                case 151: seed = 60; break;
                case 152: seed = 232; break;
                case 153: seed = 144; break;
                case 154: seed = 141; break;
                case 155: seed = 234; break;
                case 156: seed = 72; break;
                case 157: seed = 29; break;
                case 158: seed = 121; break;
                case 159: seed = 196; break;
                case 160: seed = 2; break;
                case 161: seed = 107; break;
                case 162: seed = 0; break;
                case 163: seed = 251; break;
                case 164: seed = 110; break;
                case 165: seed = 26; break;
                case 166: seed = 63; break;
                case 167: seed = 226; break;
                case 168: seed = 27; break;
                case 169: seed = 194; break;
                case 170: seed = 48; break;
                case 171: seed = 75; break;
                case 172: seed = 91; break;
                case 173: seed = 3; break;
                case 174: seed = 146; break;
                case 175: seed = 55; break;
                case 176: seed = 51; break;
                case 177: seed = 189; break;
                case 178: seed = 112; break;
                case 179: seed = 97; break;
                case 180: seed = 157; break;
                case 181: seed = 138; break;
                case 182: seed = 171; break;
                case 183: seed = 4; break;
                case 184: seed = 158; break;
                case 185: seed = 95; break;
                case 186: seed = 195; break;
                case 187: seed = 10; break;
                case 188: seed = 206; break;
                case 189: seed = 41; break;
                case 190: seed = 43; break;
                case 191: seed = 126; break;
                case 192: seed = 247; break;
                case 193: seed = 130; break;
                case 194: seed = 210; break;
                case 195: seed = 132; break;
                case 196: seed = 92; break;
                case 197: seed = 165; break;
                case 198: seed = 40; break;
                case 199: seed = 33; break;
                case 200: seed = 84; break;
                case 201: seed = 89; break;
                case 202: seed = 93; break;
                case 203: seed = 131; break;
                case 204: seed = 76; break;
                case 205: seed = 216; break;
                case 206: seed = 169; break;
                case 207: seed = 160; break;
                case 208: seed = 24; break;
                case 209: seed = 239; break;
                case 210: seed = 45; break;
                case 211: seed = 208; break;
                case 212: seed = 52; break;
                case 213: seed = 204; break;
                case 214: seed = 86; break;
                case 215: seed = 173; break;
                case 216: seed = 133; break;
                case 217: seed = 154; break;
                case 218: seed = 123; break;
                case 219: seed = 87; break;
                case 220: seed = 28; break;
                case 221: seed = 83; break;
                case 222: seed = 214; break;
                case 223: seed = 14; break;
                case 224: seed = 186; break;
                case 225: seed = 36; break;
                case 226: seed = 120; break;
                case 227: seed = 199; break;
                case 228: seed = 243; break;
                case 229: seed = 94; break;
                case 230: seed = 218; break;
                case 231: seed = 241; break;
                case 232: seed = 255; break;
                case 233: seed = 57; break;
                case 234: seed = 9; break;
                case 235: seed = 240; break;
                case 236: seed = 235; break;
                case 237: seed = 68; break;
                case 238: seed = 207; break;
                case 239: seed = 166; break;
                case 240: seed = 116; break;
                case 241: seed = 16; break;
                case 242: seed = 205; break;
                case 243: seed = 170; break;
                case 244: seed = 147; break;
                case 245: seed = 250; break;
                case 246: seed = 153; break;
                case 247: seed = 58; break;
                case 248: seed = 203; break;
                case 249: seed = 46; break;
                case 250: seed = 50; break;
                case 251: seed = 219; break;
                case 252: seed = 23; break;
                case 253: seed = 183; break;
                case 254: seed = 202; break;
                default: seed = 18; break;
            }
            // The two starting masks come from mixing seedKey with key. For even positions, the
            // mask is the low byte minus the seed; for odd positions, the second byte minus the
            // seed; each is wrapped into 0 to 255. For mixed 0x1234 and seed 82, the even mask is
            // 52 - 82 + 256 = 226, and the odd mask is 18 - 82 + 256 = 192.
            int mixed = seedKey ^ key;
            int evenMask = (mixed & 0xff) - seed;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - seed;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate rolling masks fed by the decoded characters.
            for (int index = 0; index < chars.length; index++) {
                if (index % 2 == 0) {
                    chars[index] = (char) (chars[index] ^ evenMask);
                    // After each character, the mask rotates right by three bits within a byte, is
                    // XORed with the character just decoded, and is cut back to 8 bits. For
                    // example, 226 rotates to 92 before that XOR. Each mask depends on earlier
                    // decoded characters, so positions must be processed in order.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (chars[index] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[index]) & 0xff;
                }
            }
            // Once this entry is non-null, every later call for the slot returns it immediately
            // without decoding again.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to T is unchecked and erased, and at
     * call sites T is inferred as RuntimeException, so checked exceptions pass the compiler. The
     * method never returns; its RuntimeException return type only lets callers write throw
     * sneakyThrow(...) so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
