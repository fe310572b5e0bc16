/*
 * Builds a Swing panel that stacks two sub-panels in the middle of the available space. The upper
 * one shows the application icon, a name handed in by a callback and a comment line; the lower one
 * shows a column of equal-width buttons, one per element of a list handed in by a second callback,
 * then one further button. Most panels, buttons and model calls go through ReflectionBridge, which
 * turns a long id and a long key into a Method, Field or argument array, and the panel-building
 * methods derive each key they pass on by XOR-ing their own key with fixed constants. Each
 * sub-panel is created first; then a callback that clears and re-lays it out is passed to a method
 * invoked on the ConnectionModel read from a reflectively resolved field, so later callbacks
 * redraw that same panel object. Display strings come from a table that the static initializer
 * unpacks at class load and that decrypt decodes further, slot by slot, on first use.
 */
package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.session2.ConnectionModel;
import com.intellij.ide.remote.session2.RemoteResolver;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import org.jetbrains.annotations.NotNull;

/**
 * Parameterised by ConnectionModel through NotificationPanelBase; apart from the two static string
 * tables, it keeps no state of its own, and the sub-panels live only as captures of the callbacks.
 */
class CwmStartPanel extends NotificationPanelBase<ConnectionModel> {
    /**
     * Strings produced by the static initializer's pass, kept in the order they were unpacked;
     * decrypt reads entries by slot and never writes to this array.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache parallel to encryptedStrings: slot n stays null until decrypt first decodes
     * encryptedStrings[n], and from then on decrypt returns the stored interned string.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table when the class is loaded.
    static {
        // Ten slots must hold every string unpacked from both packed sources; more chunks than
        // that would overrun the array, and decodedStrings is later sized to match.
        String[] strings = new String[10];
        int count = 0;
        // Packed layout: a run of chunks in which each chunk after the first is preceded by one
        // char giving its length, while the first chunk's length comes from chunkLength below.
        String packed = "";
        int length = ""
                .length();
        // Length of the first chunk of the first packed source, held as a char so it has the same
        // type as the length chars read from the source later.
        char chunkLength = '\u0015';
        int offset = -1;
        // Each pass of this labelled loop starts one chunk of the first source with seed 95;
        // chunks of the second source are started inside the inner loops, and only break outer
        // leaves the initializer.
        outer: while (true) {
            // Seed of the first source; it is combined with a position-dependent salt to mask each
            // char of the chunk.
            int seed = 95;
            // offset points at a length char, or at -1 before the very first chunk, so stepping by
            // one lands on the first char of the chunk itself.
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // Stage -1 marks chunks of the first source; it becomes 0 once the second source is
            // reached, and the switch below branches on it.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                // A fresh char array from the chunk, decoded in place and turned into the result
                // string once every position has been visited.
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int decoding;
                // A chunk of one char skips the initial bounds check and goes straight to masking
                // its only char; longer chunks start in the checking state.
                if (charCount <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                // Alternates between two states: with decoding set it checks whether every char is
                // done and either finishes the chunk or clears the flag; with it clear it masks
                // the char at index and sets the flag again.
                while (true) {
                    if (decoding != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        // index has reached the chunk length, so every char has been masked and
                        // the chunk is complete.
                        if (limitCopy <= index) {
                            // Interning makes equal decoded strings share one instance.
                            String decoded = new String(buffer).intern();
                            int limitSnapshot = limit;
                            // currentStage was copied from stage when this chunk was set up, so it
                            // tells which of the two sources the finished chunk came from.
                            switch (currentStage) {
                                // Second source: store the string and, if chars remain, read the
                                // next chunk's length and fall through to the seed-77 setup after
                                // the switch.
                                case 0:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Both sources are used up: publish the unpacked strings and
                                    // an empty cache of the same size; this is the one point where
                                    // the two final fields are assigned.
                                    encryptedStrings = strings;
                                    decodedStrings = new String[10];
                                    break outer;
                                // First source: store the string, and while chars remain read the
                                // next length char and let continue outer start the next chunk
                                // with seed 95.
                                default:
                                    strings[count++] = decoded;
                                    if ((offset += chunkLength) < length) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    // First source used up: point the state at the second source,
                                    // whose first chunk has length 18, with offset back at -1 so
                                    // the step below lands on its first char.
                                    packed = "";
                                    length = ""
                                            .length();
                                    chunkLength = '\u0012';
                                    offset = -1;
                                    break;
                            }
                            // Reached both when switching sources and after each non-final chunk
                            // of the second source; it prepares the next chunk with seed 77 and
                            // stage 0 before the chunk loop runs again.
                            seed = 77;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            // Leaves only the state loop, so the enclosing loop rebuilds chars,
                            // key and currentStage from the new chunk.
                            break;
                        }
                        // More chars remain; clearing the flag makes the next pass mask the char
                        // at index.
                        decoding = 0;
                        continue;
                    }
                    int mixKey = key;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] targetChars = target;
                        int targetIndex = position;
                        int mix = mixKey;
                        char current = target[position];
                        int salt;
                        // The salt cycles through seven values by position, so the char at index
                        // 9, for example, uses the case-2 salt because 9 % 7 is 2.
                        switch (index % 7) {
                            case 0:
                                salt = 45;
                                break;
                            case 1:
                                salt = 25;
                                break;
                            case 2:
                                salt = 102;
                                break;
                            case 3:
                                salt = 107;
                                break;
                            case 4:
                                salt = 12;
                                break;
                            case 5:
                                salt = 67;
                                break;
                            default:
                                salt = 78;
                                break;
                        }
                        // Each char is XOR-ed with seed ^ salt; XOR is its own inverse, so the
                        // same step both masks and unmasks.
                        targetChars[targetIndex] = (char) (current ^ (mix ^ salt));
                        index++;
                        // Both seeds used here are nonzero, so this branch is taken every time and
                        // exactly one char is masked before control returns to the check above.
                        if (key != 0) {
                            decoding = 1;
                            break;
                        }
                        mixKey = key;
                        target = buffer;
                        position = key;
                    }
                }
            }
        }
    }

    /**
     * Hands the model to NotificationPanelBase together with the id XOR-ed with a fixed constant;
     * that XOR result, not the raw id, is what the base class receives.
     */
    CwmStartPanel(@NotNull long id, @NotNull ConnectionModel model) {
        super(model, id ^ 0x652e45141660L);
    }

    /**
     * Reports availability unconditionally; nothing in this class changes the answer.
     */
    @Override
    protected boolean isAvailable() {
        return true;
    }

    /**
     * Returns 0 whatever key is passed.
     */
    @Override
    int getColumnCount(long key) {
        return 0;
    }

    /**
     * Builds the outer panel: a reflectively created JBPanel whose GroupLayout centres the info
     * component above the user list component, both of them obtained by reflective calls on this
     * panel.
     */
    @Override
    @NotNull
    JPanel createContentPanel(long key, char keyTail) {
        try {
            // Rebuilds a 64-bit key from two parts: key supplies the high bits after the 16-bit
            // shift and keyTail the low 16 bits, so key 0x1 with keyTail 0x2 gives 0x10002.
            long fullKey = key << 16 | (long) keyTail << 48 >>> 48;
            // Each callee gets its own key, made by XOR-ing fullKey with a distinct constant.
            long panelKey = fullKey ^ 0x277cbc712767L;
            long infoKey = fullKey ^ 0x6590563ecefbL;
            // infoKey is split into its bits above the low 16 and its low 16 bits, the same
            // long-plus-char shape this method takes, so a callee with that shape can rebuild
            // infoKey exactly with the shift-and-or step above.
            long infoKeyHigh = infoKey >>> 16;
            int infoKeyLow = (int) (infoKey << 48 >>> 48);
            long userListKey = fullKey ^ 0x6e7fbb5977a2L;
            // The argument array for the panel factory is built from panelKey alone.
            Object[] panelArgs = ReflectionBridge.args(panelKey);
            // The Method is resolved from a fixed id together with fullKey; since it is invoked
            // with a null receiver, it has to be a static method.
            Method createPanel = ReflectionBridge.method(-8997790098985043640L, fullKey);
            JBPanel contentPanel;
            try {
                contentPanel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the throwable raised by the called method
                // itself, not InvocationTargetException, reaches the outer catch.
                throw e.getTargetException();
            }
            // The layout is attached to the panel and both axis groups are registered before any
            // component is added; the groups are filled in further down.
            GroupLayout layout = new GroupLayout(contentPanel);
            contentPanel.setLayout(layout);
            GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            Object[] infoArgs = ReflectionBridge.args(infoKeyHigh, (char) infoKeyLow);
            Method createInfo = ReflectionBridge.method(-9042707644492188929L, fullKey);
            JComponent infoComponent;
            try {
                // Invoked with this as receiver, so the resolved method is an instance method
                // available on this panel.
                infoComponent = (JComponent) createInfo.invoke(this, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] userListArgs = ReflectionBridge.args(userListKey);
            Method createUserList = ReflectionBridge.method(-9042805305590223754L, fullKey);
            JComponent userListComponent;
            try {
                userListComponent = (JComponent) createUserList.invoke(this, userListArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // Flexible gaps with minimum and preferred size 0 and maximum 32767 on both sides
                // take up the spare width equally, centring the parallel group, and CENTER
                // alignment centres each component within it.
                horizontalGroup.addGap(0, 0, 32767)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(infoComponent)
                        .addComponent(userListComponent)).addGap(0, 0, 32767);
                // Vertically, flexible gaps at top and bottom centre the stack; between them come
                // the info component, a fixed 40-pixel gap scaled by JBUI.scale for the screen,
                // the user list and a scaled 14-pixel gap.
                verticalGroup.addGap(0, 0, 32767).addComponent(infoComponent).addGap(JBUI.scale(40))
                        .addComponent(userListComponent).addGap(JBUI.scale(14)).addGap(0, 0, 32767);
                return contentPanel;
            } catch (IllegalArgumentException e) {
                // unwrap returns its argument unchanged, so an IllegalArgumentException from the
                // layout calls is thrown on to the outer catch like any other throwable.
                throw unwrap(e);
            }
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves through sneakyThrow, which lets this method
            // throw checked exceptions without declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates the info panel reflectively and passes a callback that rebuilds its content to a
     * method invoked on the model; the same panel object is returned and is redrawn every time the
     * callback runs.
     */
    @NotNull
    private JComponent createInfoPanel(long key, char keyTail) {
        try {
            // Same reassembly of a 64-bit key from a long and a 16-bit tail as in
            // createContentPanel.
            long fullKey = key << 16 | (long) keyTail << 48 >>> 48;
            long panelKey = fullKey ^ 0x42ecea4fe99cL;
            long listenKey = fullKey ^ 0x20a71505d3feL;
            Object[] panelArgs = ReflectionBridge.args(panelKey);
            Method createPanel = ReflectionBridge.method(5609805097443194803L, fullKey);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // The model is read from a field of this resolved by id rather than through a
                // direct reference; the static field read next supplies the second argument handed
                // over with the callback.
                ConnectionModel model = (ConnectionModel) ReflectionBridge.field(5609315056990999096L,
                        fullKey).get(this);
                Object[] listenArgs = ReflectionBridge.args(listenKey,
                        ReflectionBridge.field(5610229888297657123L, fullKey).get(null),
                        (Consumer<String>) appName -> {
                    try {
                        // Fixed key for this callback, independent of fullKey; commentKey is
                        // derived from it by XOR.
                        long labelKey = 9118970790629L;
                        long commentKey = labelKey ^ 0x6efd48a6a805L;
                        // Read once per run; a null result ends the run after the panel has been
                        // cleared and given its new empty layout, with no revalidate or repaint.
                        final String[] trans = Flags.current();
                        panel.removeAll();
                        // A fresh layout with empty groups replaces the one from the previous run.
                        GroupLayout layout = new GroupLayout(panel);
                        panel.setLayout(layout);
                        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
                        layout.setHorizontalGroup(horizontalGroup);
                        layout.setVerticalGroup(verticalGroup);
                        if (trans == null) {
                            return;
                        }
                        // A null name leaves the panel empty, but it is still revalidated and
                        // repainted so labels from an earlier run vanish.
                        if (appName != null) {
                            // The icon is loaded at size 48 with a ScaleContext taken from the
                            // panel, so it follows the scale of the panel's screen.
                            JLabel appIconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
                            JLabel appNameLabel = new JLabel(appName);
                            // Slot and mix are computed from constants at the call and the seed is
                            // the low 32 bits of labelKey; the decoded string is passed, with
                            // commentKey and an empty varargs array, to a static method whose
                            // String result is the comment text.
                            Object[] commentArgs = ReflectionBridge.args(decrypt(755225340 + 3407, -755225340 - -12778,
                                    (int) labelKey), commentKey, new Object[0]);
                            Method commentMethod = ReflectionBridge.method(-4357619296313799861L, labelKey);
                            String comment;
                            try {
                                comment = (String) commentMethod.invoke(null, commentArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            JLabel appCommentLabel = new JLabel(comment);
                            // Only the name label is restyled; the icon and comment labels keep
                            // their default fonts.
                            appNameLabel.setFont(JBFont.regular().biggerOn(17f).asBold());

                            // All three labels share one centred column; the vertical group fixes
                            // their order from the top: 8 scaled pixels of space, icon, 14, name,
                            // 6, comment.
                            horizontalGroup.addComponent(appIconLabel).addComponent(appNameLabel).addComponent(appCommentLabel);
                            verticalGroup.addGap(JBUI.scale(8))
                              .addComponent(appIconLabel)
                              .addGap(JBUI.scale(14))
                              .addComponent(appNameLabel)
                              .addGap(JBUI.scale(6))
                              .addComponent(appCommentLabel);
                        }

                        // revalidate makes the new layout take effect and repaint clears the area
                        // left by removed components.
                        panel.revalidate();
                        panel.repaint();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                // The callback is handed over by invoking this resolved method on the model with
                // listenKey, the static field value and the callback as arguments.
                Method listen = ReflectionBridge.method(5560011029404240152L, fullKey);
                try {
                    listen.invoke(model, listenArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Returned right after the hand-over; later runs of the callback change this same
                // instance, which is why the lambda captures panel instead of building a new one.
                return panel;
            } catch (IllegalArgumentException e) {
                // As in createContentPanel, the exception is passed through unchanged to the outer
                // catch.
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Mirrors createInfoPanel with a single long key: creates a panel and hands the model a
     * callback that fills it with one button per element of the list it receives.
     */
    @NotNull
    private JComponent createUserListPanel(long key) {
        try {
            // Both callee keys are key XOR-ed with their own constants.
            long panelKey = key ^ 0x4903072850c5L;
            long listenKey = key ^ 0x2b48f8626aa7L;
            Object[] panelArgs = ReflectionBridge.args(panelKey);
            // Resolved with key directly; this method takes no tail char, so no reassembly step is
            // needed.
            Method createPanel = ReflectionBridge.method(-827813592460865814L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                ConnectionModel model = (ConnectionModel) ReflectionBridge.field(-828308577522979999L,
                        key).get(this);
                Object[] listenArgs = ReflectionBridge.args(listenKey,
                        ReflectionBridge.field(-825855006354619489L, key).get(null),
                        (Consumer<List>) users -> {
                    try {
                        // Fixed key for the callback; every per-element key below is this constant
                        // XOR-ed with its own constant, so each run uses the same keys.
                        long lambdaKey = 123431137086125L;
                        long nameKey = lambdaKey ^ 0x30e7624748c7L;
                        long progressKey = lambdaKey ^ 0x190ea4f1ab79L;
                        long buttonKey = lambdaKey ^ 0x68493674a7daL;
                        long firstButtonKey = lambdaKey ^ 0x1e4ee6c45e20L;
                        long firstButtonExtraKey = lambdaKey ^ 0x2503bf1e28b3L;
                        long moreKey = lambdaKey ^ 0x3ec58c363400L;
                        // As in the info callback, a null result returns after the panel has been
                        // cleared, skipping every button, linkSize and the revalidate.
                        final String[] trans = Flags.current();
                        panel.removeAll();
                        GroupLayout layout = new GroupLayout(panel);
                        panel.setLayout(layout);
                        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
                        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
                        layout.setHorizontalGroup(horizontalGroup);
                        layout.setVerticalGroup(verticalGroup);
                        // Collects this run's buttons so their widths can be linked after the
                        // loop; it is new for every run, so buttons from earlier runs are never
                        // linked.
                        List<JButton> buttonsToLink = new ArrayList<>();
                        if (trans == null) {
                            return;
                        }
                        // A null list skips all element buttons and the trailing button, yet the
                        // empty buttonsToLink still reaches linkSize below.
                        if (users != null) {
                            int i = 0;
                            // Runs for i from 0 while i is below the Integer returned by a
                            // reflective call on users; that call is made again on every pass, so
                            // the bound is re-read rather than cached.
                            while (true) {
                                Object[] sizeArgs = ReflectionBridge.noArgs();
                                Method sizeMethod = ReflectionBridge.method(-8372751734542859539L, lambdaKey);
                                int size;
                                try {
                                    // The result is cast to Integer and unboxed, so the reflective
                                    // call must return a non-null boxed int.
                                    size = (Integer) sizeMethod.invoke(users, sizeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (i >= size) {
                                    break;
                                }
                                Object[] getArgs = ReflectionBridge.args(i);
                                // Element i is fetched by a reflective call on users with i as its
                                // only argument.
                                Method getMethod = ReflectionBridge.method(-8374366482359336422L, lambdaKey);
                                Object element;
                                try {
                                    element = getMethod.invoke(users, getArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Each element must be a RemoteResolver; anything else fails the
                                // cast with ClassCastException, which leaves through sneakyThrow
                                // and aborts the rest of this run.
                                RemoteResolver remoteResolver = (RemoteResolver) element;
                                Object[] nameArgs = ReflectionBridge.args(nameKey);
                                Method nameMethod = ReflectionBridge.method(-8532191189084807697L, lambdaKey);
                                String name;
                                try {
                                    // Two strings are read from the resolver by reflective
                                    // instance calls, each with its own key, and both become
                                    // arguments of the button.
                                    name = (String) nameMethod.invoke(remoteResolver, nameArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] progressArgs = ReflectionBridge.args(progressKey);
                                Method progressMethod = ReflectionBridge.method(-8532537793257316103L, lambdaKey);
                                String progress;
                                try {
                                    progress = (String) progressMethod.invoke(remoteResolver, progressArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] resolverArgs = ReflectionBridge.args(remoteResolver);
                                Method resolverMethod = ReflectionBridge.method(-8634302212555191087L, lambdaKey);
                                try {
                                    // A static method receives the resolver before its button is
                                    // created; its result is not used.
                                    resolverMethod.invoke(null, resolverArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The Supplier defers disposeAsync: the resolver is not disposed
                                // here, only when the receiver of the Supplier calls get on it.
                                Object[] buttonArgs = ReflectionBridge.args(buttonKey, name, progress,
                                        (Supplier<CompletionStage>) () -> remoteResolver.disposeAsync());
                                Method createButton = ReflectionBridge.method(-8533173626175319110L, lambdaKey);
                                JButton userJoinButton;
                                try {
                                    // The button factory is an instance method invoked on this
                                    // panel with buttonKey, the two strings and the Supplier.
                                    userJoinButton = (JButton) createButton.invoke(this, buttonArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The first button gets additional handling.
                                if (i == 0) {
                                    // Two further calls on this panel receive the first button,
                                    // each with its own key; the first call takes the key before
                                    // the button, the second takes the button before the key.
                                    Object[] firstArgs = ReflectionBridge.args(firstButtonKey, userJoinButton);
                                    Method firstMethod = ReflectionBridge.method(-8645446619683369413L,
                                            lambdaKey);
                                    try {
                                        firstMethod.invoke(this, firstArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] firstExtraArgs = ReflectionBridge.args(userJoinButton, firstButtonExtraKey);
                                    Method firstExtraMethod = ReflectionBridge.method(-8525928499977929522L,
                                            lambdaKey);
                                    try {
                                        firstExtraMethod.invoke(this, firstExtraArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                // The button is added to buttonsToLink through a reflectively
                                // resolved method invoked on that list.
                                Object[] addArgs = ReflectionBridge.args(userJoinButton);
                                Method addMethod = ReflectionBridge.method(-8579059727794474797L,
                                        lambdaKey);
                                try {
                                    addMethod.invoke(buttonsToLink, addArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Fixed size 286 by 46, scaled for the screen; -1 is
                                // GroupLayout.DEFAULT_SIZE for the minimum, and equal preferred
                                // and maximum sizes stop each button from stretching.
                                int primaryWidth = JBUI.scale(286);
                                int primaryHeight = JBUI.scale(46);
                                horizontalGroup.addComponent(userJoinButton, -1, primaryWidth, primaryWidth);
                                verticalGroup.addComponent(userJoinButton, -1, primaryHeight, primaryHeight);
                                Object[] lastSizeArgs = ReflectionBridge.noArgs();
                                Method lastSizeMethod = ReflectionBridge.method(-8372751734542859539L,
                                        lambdaKey);
                                int lastSize;
                                try {
                                    // The bound is read again here to decide whether a gap follows
                                    // this button.
                                    lastSize = (Integer) lastSizeMethod.invoke(users, lastSizeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // A 6-pixel gap goes between buttons but not after the last; with
                                // three elements, gaps follow i = 0 and i = 1 but not i = 2.
                                if (i < lastSize - 1) {
                                    verticalGroup.addGap(JBUI.scale(6));
                                }
                                i++;
                            }
                            // Then a 24-pixel gap, the extra button and 8 pixels of space at the
                            // bottom; these are added whenever the list is non-null, even when it
                            // has no elements.
                            verticalGroup.addGap(JBUI.scale(24));
                            Object[] moreArgs = ReflectionBridge.args(moreKey);
                            // The extra button comes from a static factory invoked with a null
                            // receiver and moreKey.
                            Method createMore = ReflectionBridge.method(-8531444481504218671L, lambdaKey);
                            JButton morePreferences;
                            try {
                                morePreferences = (JButton) createMore.invoke(null, moreArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            horizontalGroup.addComponent(morePreferences);
                            verticalGroup.addComponent(morePreferences);
                            verticalGroup.addGap(JBUI.scale(8));
                        }
                        // A zero-length JButton array is passed to the reflective call on
                        // buttonsToLink, and the result is cast to Component[] for linkSize.
                        Object[] toArrayArgs = ReflectionBridge.args(new JButton[0]);
                        Method toArrayMethod = ReflectionBridge.method(-8531260266297724566L, lambdaKey);
                        Object linkedButtons;
                        try {
                            linkedButtons = toArrayMethod.invoke(buttonsToLink, toArrayArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Axis 0 is SwingConstants.HORIZONTAL, so every button from this run gets
                        // the same width, the largest among them.
                        layout.linkSize(0, (Component[]) linkedButtons);
                        // Applies the rebuilt layout and repaints the area the previous buttons
                        // occupied.
                        panel.revalidate();
                        panel.repaint();
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                // Resolved with key as in the panel factory above; the callback reaches the model
                // only through this invocation.
                Method listen = ReflectionBridge.method(-833118113590185919L, key);
                try {
                    listen.invoke(model, listenArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Returned right after the hand-over; each later run of the callback refills this
                // same instance.
                return panel;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns its argument unchanged; callers rethrow the result, which is the same exception
     * object they caught.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException exception) {
        return exception;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decrypt(int slot, int mix, int seed) {
        // The table slot is slot ^ seed ^ 0x22ae cut to 16 bits; it has to fall below 10, the
        // table size, or the array access throws.
        int position = (slot ^ seed ^ 0x22ae) & 0xffff;
        // A non-null cache entry skips decoding; null means this slot has not been decoded yet.
        if (CwmStartPanel.decodedStrings[position] == null) {
            // toCharArray returns a copy, so decoding happens in that copy and encryptedStrings
            // stays as it is.
            char[] chars = encryptedStrings[position].toCharArray();
            int salt;
            // The low 8 bits of the first char choose one of 256 salt values; cases 0 through 254
            // are listed, so only 255 reaches default.
            switch (chars[0] & 0xff) {
                case 0:
                    salt = 128;
                    break;
                case 1:
                    salt = 85;
                    break;
                case 2:
                    salt = 186;
                    break;
                case 3:
                    salt = 10;
                    break;
                case 4:
                    salt = 69;
                    break;
                case 5:
                    salt = 38;
                    break;
                case 6:
                    salt = 160;
                    break;
                case 7:
                    salt = 120;
                    break;
                case 8:
                    salt = 210;
                    break;
                case 9:
                    salt = 78;
                    break;
                case 10:
                    salt = 88;
                    break;
                case 11:
                    salt = 124;
                    break;
                case 12:
                    salt = 110;
                    break;
                case 13:
                    salt = 182;
                    break;
                case 14:
                    salt = 107;
                    break;
                case 15:
                    salt = 54;
                    break;
                case 16:
                    salt = 117;
                    break;
                case 17:
                    salt = 202;
                    break;
                case 18:
                    salt = 39;
                    break;
                case 19:
                    salt = 59;
                    break;
                case 20:
                    salt = 251;
                    break;
                case 21:
                    salt = 123;
                    break;
                case 22:
                    salt = 144;
                    break;
                case 23:
                    salt = 181;
                    break;
                case 24:
                    salt = 150;
                    break;
                case 25:
                    salt = 51;
                    break;
                case 26:
                    salt = 64;
                    break;
                case 27:
                    salt = 241;
                    break;
                case 28:
                    salt = 81;
                    break;
                case 29:
                    salt = 83;
                    break;
                case 30:
                    salt = 163;
                    break;
                case 31:
                    salt = 237;
                    break;
                case 32:
                    salt = 48;
                    break;
                case 33:
                    salt = 243;
                    break;
                case 34:
                    salt = 67;
                    break;
                case 35:
                    salt = 229;
                    break;
                case 36:
                    salt = 57;
                    break;
                case 37:
                    salt = 156;
                    break;
                case 38:
                    salt = 159;
                    break;
                case 39:
                    salt = 213;
                    break;
                case 40:
                    salt = 77;
                    break;
                case 41:
                    salt = 73;
                    break;
                case 42:
                    salt = 170;
                    break;
                case 43:
                    salt = 89;
                    break;
                case 44:
                    salt = 41;
                    break;
                case 45:
                    salt = 23;
                    break;
                case 46:
                    salt = 42;
                    break;
                case 47:
                    salt = 138;
                    break;
                case 48:
                    salt = 40;
                    break;
                case 49:
                    salt = 36;
                    break;
                case 50:
                    salt = 6;
                    break;
                case 51:
                    salt = 215;
                    break;
                case 52:
                    salt = 139;
                    break;
                case 53:
                    salt = 103;
                    break;
                case 54:
                    salt = 18;
                    break;
                case 55:
                    salt = 49;
                    break;
                case 56:
                    salt = 208;
                    break;
                case 57:
                    salt = 61;
                    break;
                case 58:
                    salt = 44;
                    break;
                case 59:
                    salt = 63;
                    break;
                case 60:
                    salt = 242;
                    break;
                case 61:
                    salt = 101;
                    break;
                case 62:
                    salt = 27;
                    break;
                case 63:
                    salt = 217;
                    break;
                case 64:
                    salt = 134;
                    break;
                case 65:
                    salt = 13;
                    break;
                case 66:
                    salt = 90;
                    break;
                case 67:
                    salt = 80;
                    break;
                case 68:
                    salt = 206;
                    break;
                case 69:
                    salt = 127;
                    break;
                case 70:
                    salt = 226;
                    break;
                case 71:
                    salt = 99;
                    break;
                case 72:
                    salt = 175;
                    break;
                case 73:
                    salt = 178;
                    break;
                case 74:
                    salt = 146;
                    break;
                case 75:
                    salt = 82;
                    break;
                case 76:
                    salt = 35;
                    break;
                case 77:
                    salt = 26;
                    break;
                case 78:
                    salt = 105;
                    break;
                case 79:
                    salt = 60;
                    break;
                case 80:
                    salt = 21;
                    break;
                case 81:
                    salt = 153;
                    break;
                case 82:
                    salt = 167;
                    break;
                case 83:
                    salt = 152;
                    break;
                case 84:
                    salt = 93;
                    break;
                case 85:
                    salt = 147;
                    break;
                case 86:
                    salt = 87;
                    break;
                case 87:
                    salt = 37;
                    break;
                case 88:
                    salt = 33;
                    break;
                case 89:
                    salt = 118;
                    break;
                case 90:
                    salt = 162;
                    break;
                case 91:
                    salt = 92;
                    break;
                case 92:
                    salt = 96;
                    break;
                case 93:
                    salt = 171;
                    break;
                case 94:
                    salt = 108;
                    break;
                case 95:
                    salt = 168;
                    break;
                case 96:
                    salt = 190;
                    break;
                case 97:
                    salt = 79;
                    break;
                case 98:
                    salt = 192;
                    break;
                case 99:
                    salt = 50;
                    break;
                case 100:
                    salt = 0;
                    break;
                case 101:
                    salt = 204;
                    break;
                case 102:
                    salt = 91;
                    break;
                case 103:
                    salt = 30;
                    break;
                case 104:
                    salt = 172;
                    break;
                case 105:
                    salt = 246;
                    break;
                case 106:
                    salt = 121;
                    break;
                case 107:
                    salt = 254;
                    break;
                case 108:
                    salt = 221;
                    break;
                case 109:
                    salt = 248;
                    break;
                case 110:
                    salt = 155;
                    break;
                case 111:
                    salt = 235;
                    break;
                case 112:
                    salt = 106;
                    break;
                case 113:
                    salt = 145;
                    break;
                case 114:
                    salt = 100;
                    break;
                case 115:
                    salt = 131;
                    break;
                case 116:
                    salt = 166;
                    break;
                case 117:
                    salt = 74;
                    break;
                case 118:
                    salt = 84;
                    break;
                case 119:
                    salt = 157;
                    break;
                case 120:
                    salt = 12;
                    break;
                case 121:
                    salt = 227;
                    break;
                case 122:
                    salt = 122;
                    break;
                case 123:
                    salt = 132;
                    break;
                case 124:
                    salt = 184;
                    break;
                case 125:
                    salt = 194;
                    break;
                case 126:
                    salt = 68;
                    break;
                case 127:
                    salt = 142;
                    break;
                case 128:
                    salt = 72;
                    break;
                case 129:
                    salt = 20;
                    break;
                case 130:
                    salt = 104;
                    break;
                case 131:
                    salt = 207;
                    break;
                case 132:
                    salt = 239;
                    break;
                case 133:
                    salt = 7;
                    break;
                case 134:
                    salt = 94;
                    break;
                case 135:
                    salt = 238;
                    break;
                case 136:
                    salt = 188;
                    break;
                case 137:
                    salt = 22;
                    break;
                case 138:
                    salt = 8;
                    break;
                case 139:
                    salt = 11;
                    break;
                case 140:
                    salt = 247;
                    break;
                case 141:
                    salt = 32;
                    break;
                case 142:
                    salt = 15;
                    break;
                case 143:
                    salt = 191;
                    break;
                case 144:
                    salt = 219;
                    break;
                case 145:
                    salt = 3;
                    break;
                case 146:
                    salt = 95;
                    break;
                case 147:
                    salt = 102;
                    break;
                case 148:
                    salt = 76;
                    break;
                case 149:
                    salt = 198;
                    break;
                case 150:
                    salt = 234;
                    break;
                case 151:
                    salt = 130;
                    break;
                case 152:
                    salt = 119;
                    break;
                case 153:
                    salt = 143;
                    break;
                case 154:
                    salt = 232;
                    break;
                case 155:
                    salt = 197;
                    break;
                case 156:
                    salt = 216;
                    break;
                case 157:
                    salt = 9;
                    break;
                case 158:
                    salt = 45;
                    break;
                case 159:
                    salt = 24;
                    break;
                case 160:
                    salt = 75;
                    break;
                case 161:
                    salt = 125;
                    break;
                case 162:
                    salt = 177;
                    break;
                case 163:
                    salt = 112;
                    break;
                case 164:
                    salt = 98;
                    break;
                case 165:
                    salt = 250;
                    break;
                case 166:
                    salt = 65;
                    break;
                case 167:
                    salt = 179;
                    break;
                case 168:
                    salt = 109;
                    break;
                case 169:
                    salt = 230;
                    break;
                case 170:
                    salt = 34;
                    break;
                case 171:
                    salt = 200;
                    break;
                case 172:
                    salt = 185;
                    break;
                case 173:
                    salt = 5;
                    break;
                case 174:
                    salt = 240;
                    break;
                case 175:
                    salt = 114;
                    break;
                case 176:
                    salt = 58;
                    break;
                case 177:
                    salt = 252;
                    break;
                case 178:
                    salt = 222;
                    break;
                case 179:
                    salt = 220;
                    break;
                case 180:
                    salt = 16;
                    break;
                case 181:
                    salt = 199;
                    break;
                case 182:
                    salt = 214;
                    break;
                case 183:
                    salt = 212;
                    break;
                case 184:
                    salt = 66;
                    break;
                case 185:
                    salt = 223;
                    break;
                case 186:
                    salt = 205;
                    break;
                case 187:
                    salt = 174;
                    break;
                case 188:
                    salt = 164;
                    break;
                case 189:
                    salt = 135;
                    break;
                case 190:
                    salt = 253;
                    break;
                case 191:
                    salt = 224;
                    break;
                case 192:
                    salt = 183;
                    break;
                case 193:
                    salt = 249;
                    break;
                case 194:
                    salt = 46;
                    break;
                case 195:
                    salt = 43;
                    break;
                case 196:
                    salt = 201;
                    break;
                case 197:
                    salt = 19;
                    break;
                case 198:
                    salt = 97;
                    break;
                case 199:
                    salt = 255;
                    break;
                case 200:
                    salt = 233;
                    break;
                case 201:
                    salt = 55;
                    break;
                case 202:
                    salt = 1;
                    break;
                case 203:
                    salt = 113;
                    break;
                case 204:
                    salt = 165;
                    break;
                case 205:
                    salt = 111;
                    break;
                case 206:
                    salt = 169;
                    break;
                case 207:
                    salt = 133;
                    break;
                case 208:
                    salt = 161;
                    break;
                case 209:
                    salt = 115;
                    break;
                case 210:
                    salt = 4;
                    break;
                case 211:
                    salt = 25;
                    break;
                case 212:
                    salt = 52;
                    break;
                case 213:
                    salt = 47;
                    break;
                case 214:
                    salt = 209;
                    break;
                case 215:
                    salt = 116;
                    break;
                case 216:
                    salt = 244;
                    break;
                case 217:
                    salt = 56;
                    break;
                case 218:
                    salt = 136;
                    break;
                case 219:
                    salt = 158;
                    break;
                case 220:
                    salt = 196;
                    break;
                case 221:
                    salt = 193;
                    break;
                case 222:
                    salt = 28;
                    break;
                case 223:
                    salt = 86;
                    break;
                case 224:
                    salt = 173;
                    break;
                case 225:
                    salt = 126;
                    break;
                case 226:
                    salt = 203;
                    break;
                case 227:
                    salt = 31;
                    break;
                case 228:
                    salt = 148;
                    break;
                case 229:
                    salt = 228;
                    break;
                case 230:
                    salt = 53;
                    break;
                case 231:
                    salt = 149;
                    break;
                case 232:
                    salt = 245;
                    break;
                case 233:
                    salt = 154;
                    break;
                case 234:
                    salt = 70;
                    break;
                case 235:
                    salt = 17;
                    break;
                case 236:
                    salt = 71;
                    break;
                case 237:
                    salt = 29;
                    break;
                case 238:
                    salt = 129;
                    break;
                case 239:
                    salt = 187;
                    break;
                case 240:
                    salt = 151;
                    break;
                case 241:
                    salt = 2;
                    break;
                case 242:
                    salt = 218;
                    break;
                case 243:
                    salt = 225;
                    break;
                case 244:
                    salt = 141;
                    break;
                case 245:
                    salt = 195;
                    break;
                case 246:
                    salt = 140;
                    break;
                case 247:
                    salt = 180;
                    break;
                case 248:
                    salt = 176;
                    break;
                case 249:
                    salt = 137;
                    break;
                case 250:
                    salt = 236;
                    break;
                case 251:
                    salt = 14;
                    break;
                case 252:
                    salt = 189;
                    break;
                case 253:
                    salt = 211;
                    break;
                case 254:
                    salt = 62;
                    break;
                default:
                    salt = 231;
                    break;
            }
            int base = salt;
            int combined;
            // Low byte of mix ^ seed minus the salt, wrapped into 0 to 255; for example a low byte
            // of 10 with salt 30 gives -20, which becomes 236.
            int evenKey = ((combined = mix ^ seed) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same for the second byte of mix ^ seed, giving the key for odd positions.
            int oddKey = ((combined & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys, each updated after every char it decodes,
            // so each key depends on all earlier decoded chars of the same parity.
            for (int n = 0; n < chars.length; n++) {
                int parity = n % 2;
                int charIndex = n;
                char current = chars[charIndex];
                if (parity == 0) {
                    chars[charIndex] = (char) (current ^ evenKey);
                    // Next key: the old key rotated right by 3 within 8 bits, XOR-ed with the
                    // just-decoded char and masked to 8 bits; a key of 1, for instance, rotates to
                    // 32, since bit 0 moves to bit 5.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
                } else {
                    chars[charIndex] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
                }
            }
            // Interned and cached, so later calls for the same slot return the stored instance
            // without decoding again.
            CwmStartPanel.decodedStrings[position] = new String(chars).intern();
        }
        // Both paths return from the cache, so a freshly decoded slot and an earlier decoded one
        // come back as the same instance.
        return CwmStartPanel.decodedStrings[position];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed, and
        // the unchecked cast lets the original throwable go out unchanged; the declared return
        // type lets callers write throw sneakyThrow(t) so the compiler sees that path end.
        throw (T) thrown;
    }
}
