package com.app.platform.auth.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.w.w.s;
import com.plugin.core.common.Session;
import com.r.R.w.license.ReflectionHelper;
import com.r.R.w.formatting.LoginLinkPanel;
import com.plugin.core.common.statistics.ActionTracker;
import com.plugin.core.common.statistics.LoginDialogEvent;
import com.plugin.ide.core.statistics.TrackedDialog;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
    static final Logger LOG;

    final DialogHost loginService;
    ScheduledTask loginState;
    ConsentStore consentStore;
    private final String userName;
    final Runnable onComplete;
    @Nullable
    private final ConsentHandler consentHandler;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // Per-position mask applied while unpacking the string table.
    private static final int[] UNPACK_MASK = {103, 63, 88, 107, 102, 99, 114};

    // Start offset for decoding, selected by the first character of an encrypted string.
    private static final int[] DECODE_SHIFTS = {
            109, 145, 89, 110, 222, 3, 182, 255, 118, 229,
            11, 29, 205, 154, 19, 22, 25, 63, 202, 105,
            254, 174, 244, 57, 158, 199, 149, 44, 15, 236,
            16, 223, 184, 188, 82, 156, 177, 47, 227, 97,
            192, 240, 39, 186, 164, 179, 133, 153, 2, 56,
            135, 48, 248, 175, 94, 216, 198, 238, 235, 50,
            58, 245, 35, 43, 52, 194, 55, 155, 23, 119,
            10, 151, 217, 150, 49, 78, 233, 85, 75, 5,
            113, 37, 157, 252, 171, 226, 185, 228, 101, 108,
            96, 247, 141, 239, 187, 13, 219, 74, 189, 38,
            106, 242, 200, 193, 81, 65, 232, 144, 27, 64,
            163, 203, 122, 241, 51, 208, 134, 61, 31, 67,
            69, 231, 183, 79, 129, 234, 210, 191, 80, 36,
            111, 1, 115, 34, 45, 206, 99, 103, 104, 146,
            213, 116, 169, 170, 218, 168, 30, 20, 201, 172,
            60, 14, 180, 127, 71, 87, 7, 215, 92, 196,
            91, 161, 225, 181, 24, 246, 46, 84, 76, 207,
            137, 128, 62, 121, 59, 102, 114, 53, 243, 0,
            120, 176, 68, 42, 86, 17, 253, 204, 190, 140,
            250, 66, 221, 136, 197, 4, 230, 130, 251, 73,
            6, 173, 117, 98, 224, 33, 70, 100, 142, 212,
            211, 83, 195, 95, 148, 249, 54, 26, 77, 138,
            147, 220, 32, 125, 90, 9, 107, 166, 237, 132,
            126, 72, 167, 139, 8, 40, 12, 165, 159, 112,
            21, 41, 160, 88, 152, 28, 124, 131, 93, 178,
            162, 209, 123, 214, 18, 143
    };

    static {
        String[] strings = new String[39];
        int count = unpack("", '\r', 107, strings, 0);
        unpack("", '\u0006', 54, strings, count);
        encryptedStrings = strings;
        decodedStrings = new String[39];
        LOG = Logger.getInstance(LoginPanel.class);
    }

    public LoginPanel(@NotNull DialogHost loginService,
                      @NotNull long key,
                      @NotNull Runnable onComplete,
                      @NotNull @NlsSafe DialogContext context,
                      @NotNull @NlsSafe String userName) {
        long consentKey = key ^ 0x85b2eaf4ca6L;
        long consentKeyHigh = consentKey >>> 16;
        int consentKeyLow = (int) (consentKey << 48 >>> 48);
        long handlerKey = key ^ 0x669447ed2febL;
        long listenerKey = key ^ 0x476a60a64b21L;
        long buildKey = key ^ 0x3cc92fe2d8aL;
        long buildKeyHigh = buildKey >>> 16;
        int buildKeyLow = (int) (buildKey << 48 >>> 48);
        LoginState.getTag();
        this.userName = userName;
        this.loginService = loginService;
        this.onComplete = onComplete;
        Consent consent = context == DialogContext.SimpleLoginContext ? null : ConsentDialogs.findConsent(consentKeyHigh, (char) consentKeyLow);
        consentHandler = consent != null ? new ConsentHandler(consent, handlerKey) : null;
        this.loginService.addListener(listenerKey, new ConsentWatcher(this));
        buildContent(buildKeyHigh, context, (char) buildKeyLow);
        setBackground(JBColor.background());
        loginService.addListener(listenerKey, new LoginListener(this));
        if (Session.isActive()) {
            LoginState.setTag("");
        }
    }

    @Override
    public void dispose() {
        long key = 121369923625611L;
        long checkKey = key ^ 0x298466460d91L;
        long cancelKey = key ^ 0x1ba1e2f61665L;
        String tag = LoginState.getTag();
        boolean active = checkState(checkKey, consentStore);
        if (tag != null) {
            if (active) {
                consentStore.revoke(cancelKey);
            }
            active = checkState(checkKey, loginState);
        }
        if (active) {
            loginState.cancel(cancelKey);
        }
    }

    private void buildContent(long keyHigh, DialogContext context, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        long linkRowKey = key ^ 0x5eda160b7c9dL;
        long titleKey = key ^ 0xef0278c4835L;
        long subscribeKey = key ^ 0xe5c2b088d36L;
        long footerKey = key ^ 0x3aa2f889db15L;
        long actionKey = key ^ 0x48e87b3f423fL;
        long formKey = key ^ 0x68d3317b5672L;
        long cardKey = key ^ 0x2e60fbd0b9d5L;
        long listenerKey = key ^ 0x44a6f25866abL;
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        String tag = LoginState.getTag();
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.weightx = 1.0;
        constraints.insets = JBInsets.emptyInsets();

        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(createLinkRow(linkRowKey), constraints);

        constraints.fill = GridBagConstraints.NONE;

        Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon successfulLoginIcon = AllIcons.General.SuccessLogin;

        JLabel iconLabel = new JLabel();

        if (tag != null) {
            if (icon != null) {
                ++constraints.gridy;
                constraints.insets = JBUI.insetsBottom(24);
                iconLabel.setIcon(icon);
                add(iconLabel, constraints);
            }
            ++constraints.gridy;
            constraints.insets = JBInsets.emptyInsets();
        }

        String text = context.resolveTitle(userName, titleKey);
        JLabel label = new JLabel(text);
        label.setFont(JBFont.h1());
        add(label, constraints);

        loginService.subscribe(state -> {
            long messageKey = 59806637061781L;
            iconLabel.setIcon(state == LoginState.LOGGED_IN ? successfulLoginIcon : icon);
            label.setText(state == LoginState.LOGGED_IN
                    ? IdeBundle.message(decode(-782618970 - -(char) -4087, -782618970 - -(char) -6414, (int) messageKey), userName)
                    : text);
        }, subscribeKey);

        JComponent footerPanel = createFooterPanel(footerKey);
        JComponent accountPanel = createActionPanel(actionKey);
        JComponent formPanel = createFormPanel(formKey);

        CardLayout layout = new CardLayout();
        JPanel panel = new JPanel(layout);

        panel.setOpaque(false);
        panel.add(LoginState.LOGGED_OUT.name(), footerPanel);
        panel.add(LoginState.LOGGED_IN.name(), accountPanel);
        panel.add(decode(1985186220 - 6304, -1985186220 - -29196, (int) key), formPanel);
        layout.show(panel, context.resolveCard(cardKey, loginService));

        if (tag != null && context == DialogContext.ManualLoginContext) {
            loginService.addListener(listenerKey, new LogoutListener(this));
        } else {
            LayoutSwitcher switcher = new LayoutSwitcher(this, layout, panel);
            loginService.addListener(listenerKey, switcher);
            loginService.subscribe(switcher, subscribeKey);
        }
        ++constraints.gridy;

        constraints.fill = GridBagConstraints.BOTH;
        constraints.weighty = 1.0;
        add(panel, constraints);
    }

    private JComponent createLinkRow(long key) {
        long listenerKey = key ^ 0x1a7ce4531a36L;
        JBBox linkRow = JBBox.createHorizontalBox();
        linkRow.setMinimumSize(new Dimension(0, 75));
        linkRow.setPreferredSize(new Dimension(0, 75));
        linkRow.setOpaque(false);
        ActionLink link = new ActionLink(IdeBundle.message(decode(1616355240 + 28136, -1616355240 - 25550, (int) key)), (e) -> {
            long clickKey = 99099410442256L;
            long checkKey = clickKey ^ 0x1dc7a441070aL;
            long cancelKey = clickKey ^ 0x2fe220f11cfeL;
            String tag = LoginState.getTag();
            if (tag != null && !checkState(checkKey, loginState)) {
                return;
            }
            loginState.cancel(cancelKey);
        });
        link.setVisible(false);
        link.setBorder(JBUI.Borders.empty(12));
        link.setAlignmentX(0.0F);
        link.setAlignmentY(0.0F);
        loginService.addListener(listenerKey, new LinkVisibilityListener(this, link));
        linkRow.add(link);
        return linkRow;
    }

    private JComponent createActionPanel(long key) {
        long buttonKey = key ^ 0x6a04d327b9d1L;
        long buttonKeyHigh = buttonKey >>> 16;
        int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
        long linkPanelKey = key ^ 0x4eca21df2abbL;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        String tag = LoginState.getTag();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;

        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.weightx = 1.0;
        constraints.insets = JBUI.insetsTop(22);
        if (tag == null) {
            add(Box.createVerticalStrut(40), constraints);
        } else if (consentHandler != null) {
            panel.add(consentHandler, constraints);
        } else {
            panel.add(Box.createVerticalStrut(40), constraints);
        }

        constraints.gridy++;
        constraints.insets = JBUI.insetsTop(26);
        JButton button = ButtonFactory.create(IdeBundle.message(decode(225178260 + 16541, 225178260 + 20536, (int) key)), buttonKeyHigh, (e) -> {
            long finishKey = 0x3d0d7e616281L ^ 0x7cc3a3d7c00dL;
            finishLogin(finishKey >>> 16, (char) (int) (finishKey << 48 >>> 48));
        }, (char) buttonKeyLow);
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        panel.add(button, constraints);
        constraints.gridy++;
        constraints.weighty = 1.0;
        constraints.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), constraints);
        constraints.gridy++;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = JBUI.insets(0, 20, 20, 0);
        LoginLinkPanel privacyPanel = new LoginLinkPanel(loginService, linkPanelKey);
        privacyPanel.setOpaque(false);
        panel.add(privacyPanel, constraints);
        return panel;
    }

    void finishLogin(long keyHigh, char keyLow) {
        long handleKey = (keyHigh << 16 | (long) keyLow << 48 >>> 48) ^ 0x229f1c448018L;
        String tag = LoginState.getTag();
        if (tag != null && consentHandler != null) {
            consentHandler.handle(handleKey);
        }
        onComplete.run();
    }

    private JComponent createFormPanel(long key) {
        long buttonKey = key ^ 0x4a3f9963ad9cL;
        long buttonKeyHigh = buttonKey >>> 16;
        int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
        long listenerKey = key ^ 0x2c75c32330d9L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag formBag = (new GridBag()).setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.BOTH).setDefaultWeightX(1.0).setDefaultInsets(JBInsets.emptyInsets());
        JEditorPane formPrompt = new JEditorPane();
        formPrompt.setEditable(false);
        formPrompt.setContentType(decode(1193785560 + 28325, 1193785560 + 19776, (int) key));
        formPrompt.setOpaque(false);
        formPrompt.addHyperlinkListener(new HyperlinkListener(this, formPrompt));
        formPrompt.setAlignmentX(0.5F);
        JBTextField verificationField = new JBTextField();
        TextFieldHelper.configure(verificationField);
        verificationField.setAlignmentX(0.5F);
        verificationField.getEmptyText().setText(IdeBundle.message(decode(1193785560 + 28322, -1193785560 - 29908, (int) key)));
        verificationField.setOpaque(false);
        verificationField.addKeyListener(new FieldKeyListener(this, verificationField));
        verificationField.getDocument().addDocumentListener(new DocumentChangeListener(this, verificationField));
        JButton verifyButton = ButtonFactory.create(IdeBundle.message(decode(1193785560 + 28323, 1193785560 + (char) -29498, (int) key)), buttonKeyHigh,
                (x) -> submitText(0x3766a34848b4L ^ 0x43077f796a41L, verificationField), (char) buttonKeyLow);
        verifyButton.setPreferredSize(new JBDimension(121, 38));
        verifyButton.setMinimumSize(new JBDimension(121, 38));
        loginService.addListener(listenerKey, new FormListener(this, formPrompt, verificationField, verifyButton));
        loginService.addListener(listenerKey, new FieldStateListener(this, verificationField));
        panel.add(formPrompt, formBag.nextLine().next().insets(20, 120, 0, 120));
        panel.add(verificationField, formBag.nextLine().next().insets(22, 150, 0, 150));
        panel.add(verifyButton, formBag.nextLine().next().insetTop(25).fillCellNone().weightx(0));
        panel.add(Box.createVerticalGlue(), formBag.nextLine().next().weighty(1.0));
        return panel;
    }

    private void submitText(long key, JTextComponent verificationField) {
        long checkKey = key ^ 0x338719580defL;
        long descriptionKey = key ^ 0x378a94f3bf2aL;
        long scheduleKey = key ^ 0x29334a7de818L;
        String tag = LoginState.getTag();
        if (tag != null && !checkState(checkKey, loginState)) {
            setAccessibleDescription(verificationField,
                    IdeBundle.message(decode(-600693810 + -(char) -9987, -600824880 - -(char) -7928, (int) key)), descriptionKey);
            return;
        }
        loginState.schedule(verificationField.getText().trim(), scheduleKey);
        ActionTracker.getInstance().flush();
    }

    private static void setAccessibleDescription(JComponent c, @Nls @Nullable String description, long key) {
        String tag = LoginState.getTag();
        String propertyKey = decode(1220785980 - (char) -16062, -1220654910 + -(char) -4411, (int) key);
        String propertyValue = description;
        if (tag != null) {
            propertyValue = propertyValue != null ? decode(1220785980 - (char) -16057, -1220654910 + -(char) -7114, (int) key) : null;
        }
        c.putClientProperty(propertyKey, propertyValue);
        c.putClientProperty(decode(1220785980 - (char) -16056, 1220654910 + (char) -11939, (int) key), description);
    }

    private JComponent createFooterPanel(long key) {
        long accountKey = key ^ 0x2926c4cdf5a9L;
        long listenerKey = key ^ 0x7e040ad1bdbeL;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag bag = (new GridBag()).setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.NONE).
                setDefaultWeightX(0, 1.0).setDefaultWeightX(1, 0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0);
        JComponent accountPanel = createAccountPanel(accountKey);
        JLabel prompt = new JLabel(IdeBundle.message(decode(-1898286810 - -14573, -1898286810 - -6743, (int) key)));
        prompt.setForeground(ButtonFactory.linkColor);
        ActionLink manualInputButton = new ActionLink(IdeBundle.message(decode(-1898286810 - -14572, 1898286810 - 10372, (int) key)), (y) -> {
            try {
                long executeKey = 24602667040246L;
                ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
                Object[] taskArguments = ReflectionHelper.args((Runnable) () -> {
                    try {
                        long browseKey = 83553732614893L;
                        long urlKey = browseKey ^ 0x3d9ca019a466L;
                        try {
                            Object[] urlArguments = ReflectionHelper.args(urlKey);
                            Method urlMethod = ReflectionHelper.method(6535259119940900714L, browseKey);
                            String receivedCode;
                            try {
                                receivedCode = (String) urlMethod.invoke(null, urlArguments);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            BrowserUtil.browse(receivedCode);
                        } catch (IOException ex) {
                            LOG.error(decode(-561110670 + -(char) -4454, -561241740 - -(char) -6454, (int) browseKey), ex);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method executeMethod = ReflectionHelper.method(-4774480575500551884L, executeKey);
                try {
                    executeMethod.invoke(appExecutorService, taskArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
        ActionLink terms = new ActionLink(IdeBundle.message(decode(-1898286810 - -14575, -1898286810 - -26622, (int) key)),
                (y) -> BrowserUtil.browse(decode(1403235420 + 25688, -1403235420 + -(char) -22347, (int) 41327578609792L)));

        JLabel status = new JLabel(IdeBundle.message(decode(-1898286810 - -14574, -1898286810 - -30733, (int) key)), AnimatedIcon.Default.INSTANCE, 10);
        ActionLink cancelLink = new ActionLink(IdeBundle.message(decode(-1898286810 - -14577, -1898286810 - -11950, (int) key)), (y) -> {
            long cancelKey = 116863854875233L;
            long checkKey = cancelKey ^ 0x2dafb9e7bd7bL;
            long revokeKey = cancelKey ^ 0x1f8a3d57a68fL;
            long navigateKey = cancelKey ^ 0x17fb44e75814L;
            String tag = LoginState.getTag();
            if (tag != null) {
                if (checkState(checkKey, consentStore)) {
                    consentStore.revoke(revokeKey);
                }
                ActionTracker.getInstance().track();
            }

            loginService.navigate(true, null, navigateKey);
        });
        JBBox line3 = JBBox.createHorizontalBox();
        line3.add(status);
        line3.add(Box.createHorizontalStrut(5));
        line3.add(cancelLink);
        line3.setVisible(false);
        loginService.addListener(listenerKey, new InfoBoxListener(this, line3));

        JBBox line2 = JBBox.createHorizontalBox();

        line2.add(prompt);
        line2.add(Box.createHorizontalStrut(5));
        line2.add(manualInputButton);
        line2.setBorder(JBUI.Borders.empty());
        panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
        panel.add(accountPanel, bag.next().insets(JBUI.insetsTop(32)));
        panel.add(Box.createHorizontalGlue(), bag.next());
        panel.add(line2, bag.nextLine().next().coverLine(3).insetTop(22));
        panel.add(line3, bag.nextLine().next().coverLine(3).insetTop(25));
        panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0));
        panel.add(terms, bag.nextLine().next().coverLine(3).insetBottom(16));
        return panel;
    }

    private static boolean checkState(long key, AbstractTask task) {
        long doneKey = key ^ 0x44cfca224717L;
        long doneKeyHigh = doneKey >>> 16;
        int doneKeyLow = (int) (doneKey << 48 >>> 48);
        String tag = LoginState.getTag();
        if (tag != null && task == null) {
            return false;
        }
        boolean done = task.isDone(doneKeyHigh, (char) doneKeyLow);
        if (tag == null) {
            return done;
        }
        return !done;
    }

    @NotNull
    private JComponent createAccountPanel(long key) {
        long buttonKey = key ^ 0x3168945cd552L;
        long buttonKeyHigh = buttonKey >>> 16;
        int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
        long loadKey = key ^ 0x516eed01e1ccL;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        panel.setBorder(JBUI.Borders.empty());
        GridBag bag = (new GridBag()).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
        JButton primaryLink = ButtonFactory.create(IdeBundle.message(decode(1243067880 - 22057, -1243067880 - -(char) -23001, (int) key)), buttonKeyHigh, (x) -> {
            long clickKey = 0x460f2d6f4a7dL ^ 0x32451bdba995L;
            logProviderClick(null, x, clickKey >>> 16, (char) (int) (clickKey << 48 >>> 48));
        }, (char) buttonKeyLow);
        primaryLink.setPreferredSize(new JBDimension(230, 38));
        primaryLink.setMinimumSize(new JBDimension(230, 38));
        panel.add(primaryLink, bag.nextLine().next());

        loadProviders((Consumer<List>) (providers) -> {
            try {
                long providersKey = 79132408368978L;
                long separatorKey = providersKey ^ 0x3ccffcef829bL;
                long separatorKeyHigh = separatorKey >>> 16;
                int separatorKeyLow = (int) (separatorKey << 48 >>> 48);
                Object[] noArguments = ReflectionHelper.noArgs();
                Method emptyMethod = ReflectionHelper.method(5698056949971007993L, providersKey);
                boolean empty;
                try {
                    empty = (Boolean) emptyMethod.invoke(providers, noArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!empty) {
                    panel.add(createSeparator(separatorKeyHigh, (char) separatorKeyLow), bag.nextLine().next().insets(5, 0, 5, 0));
                    JBBox providerRow = createBox();
                    providers.forEach((Consumer<Pair>) (providerx) -> {
                        long providerButtonKey = 0x14385ee8e11eL ^ 0x299e6bba0363L;
                        String tag = LoginState.getTag();
                        if (tag == null) {
                            return;
                        }
                        if (providerRow.getComponentCount() > 0) {
                            providerRow.add(Box.createHorizontalGlue());
                        }

                        providerRow.add(createProviderButton(providerButtonKey, (s) providerx.first, (Image) providerx.second));
                    });
                    panel.add(providerRow, bag.nextLine().next());
                    revalidate();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }, loadKey);
        return panel;
    }

    @NotNull
    private static JBBox createBox() {
        return new ProviderBox(0);
    }

    private JComponent createProviderButton(long key, s provider, Image icon) {
        try {
            JButton button = new ProviderButton(this);
            AccessibleContext accessibleContext = button.getAccessibleContext();
            Object[] noArguments = ReflectionHelper.noArgs();
            Method nameMethod = ReflectionHelper.method(-2155655936133910906L, key);
            String providerName;
            try {
                providerName = (String) nameMethod.invoke(provider, noArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            accessibleContext.setAccessibleName(providerName);
            Icon iconComponent = icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning;
            button.setIcon(iconComponent);
            button.setOpaque(false);
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            button.setContentAreaFilled(false);
            button.addActionListener((e) -> {
                long clickKey = 0x4f4b253b9117L ^ 0x3b01138f72ffL;
                logProviderClick(provider, e, clickKey >>> 16, (char) (int) (clickKey << 48 >>> 48));
            });
            Dimension preferredSize = button.getPreferredSize();
            preferredSize.width = 30;
            button.setPreferredSize(preferredSize);
            return button;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void loadProviders(Consumer consumer, long key) {
        try {
            CompletableFuture future = loginService.getFuture();
            Object[] timeoutArguments = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
            Method timeoutMethod = ReflectionHelper.method(-3011065429468400979L, key);
            Object withTimeout;
            try {
                withTimeout = timeoutMethod.invoke(future, timeoutArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] fallbackArguments = ReflectionHelper.args((Function<Throwable, List>) (error) -> {
                try {
                    long fallbackKey = 105543592267904L;
                    Object[] noArguments = ReflectionHelper.noArgs();
                    Method emptyListMethod = ReflectionHelper.method(5818653825686360989L, fallbackKey);
                    try {
                        return (List) emptyListMethod.invoke(null, noArguments);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method fallbackMethod = ReflectionHelper.method(-3010865309841439920L, key);
            Object withFallback;
            try {
                withFallback = fallbackMethod.invoke(withTimeout, fallbackArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapArguments = ReflectionHelper.args((Function<List, List>) (providerx) -> ContainerUtil.map(providerx,
                    (p) -> new Pair(p, loadProviderIcon(0x170c6fed8e02L ^ 0x579c269b36c3L, (s) p))), AppExecutorUtil.getAppExecutorService());
            Method mapMethod = ReflectionHelper.method(-3010933555044963979L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(withFallback, mapArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] consumerArguments = ReflectionHelper.args(consumer, EdtExecutorService.getInstance());
            Method consumerMethod = ReflectionHelper.method(-3026267851887419215L, key);
            try {
                consumerMethod.invoke(mapped, consumerArguments);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Image loadProviderIcon(long key, s provider) {
        try {
            String tag = LoginState.getTag();
            String resourcePath;
            Object[] noArguments = ReflectionHelper.noArgs();
            if (UIUtil.isUnderDarcula()) {
                Method darkMethod = ReflectionHelper.method(-5140598733337471652L, key);
                try {
                    resourcePath = (String) darkMethod.invoke(provider, noArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } else {
                Method lightMethod = ReflectionHelper.method(-5140650068586753650L, key);
                try {
                    resourcePath = (String) lightMethod.invoke(provider, noArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            try {
                String svgText = resourcePath;
                if (tag != null) {
                    if (!svgText.equals(decode(1232582280 - (char) -6763, -1232451210 + -(char) -10925, (int) key))) {
                        return SVGLoader.load(new URL(resourcePath), 1.0F);
                    }
                    svgText = decode(1232582280 - (char) -6762, 1232451210 + (char) -4047, (int) key);
                }
                return SVGLoader.load(new ByteArrayInputStream(svgText.getBytes(StandardCharsets.UTF_8)), 1.0F);
            } catch (IOException ex) {
                LOG.warn(decode(1232582280 - (char) -6761, -1232582280 - -(char) -10657, (int) key) + resourcePath, ex);
            } catch (Exception ex) {
                LOG.error(decode(1232582280 - (char) -6760, 1232451210 + (char) -10133, (int) key), ex);
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void logProviderClick(s provider, ActionEvent event, long keyHigh, char keyLow) {
        try {
            long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
            long selectKey = key ^ 0x8a26904987dL;
            long logKey = key ^ 0x737906c55c6eL;
            long logKeyHigh = logKey >>> 16;
            int logKeyLow = (int) (logKey << 48 >>> 48);
            String tag = LoginState.getTag();
            loginService.selectProvider(selectKey, provider);
            String providerName;
            if (tag != null && provider == null) {
                providerName = decode(917752140 + (char) -15726, -917883210 - -(char) -9883, (int) key);
            } else {
                Object[] noArguments = ReflectionHelper.noArgs();
                Method nameMethod = ReflectionHelper.method(-2050285132417062836L, key);
                try {
                    providerName = (String) nameMethod.invoke(provider, noArguments);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            ActionTracker.getInstance().log(TrackedDialog.LoginDialog, logKeyHigh, LoginDialogEvent.LoginDialog, providerName, (char) logKeyLow,
                    FusInputEvent.from(event));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(long keyHigh, char keyLow) {
        long key = keyHigh << 16 | (long) keyLow << 48 >>> 48;
        SeparatorWithText separator = new SeparatorWithText();
        String tag = LoginState.getTag();
        separator.setCaption(IdeBundle.message(decode(-1879543800 - -13814, -1879543800 - -28856, (int) key)));
        if (tag != null) {
            separator.setCaptionCentered(true);
        }
        separator.setFont(JBFont.regular());

        return separator;
    }

    private void showTooltip(@NotNull @Nls String text, @NotNull JComponent component) {
        JPanel panel = new JPanel();
        panel.add(new JLabel(text));
        panel.setBackground(JBColor.background());
        panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
        Popup popup = createPopup(component, panel);
        popup.show();

        (new Alarm(this)).addRequest(() -> {
            popup.hide();
        }, 3000);
    }

    private static Popup createPopup(JComponent component, JComponent content) {
        Dimension prefSize = content.getPreferredSize();
        int x = component.getSize().width / 2 - prefSize.width / 2;
        int y = -prefSize.height - 5;
        Point point = new Point(x, y);

        SwingUtilities.convertPointToScreen(point, component);

        return PopupFactory.getSharedInstance().getPopup(component, content, point.x, point.y);
    }

    // Splits a packed blob into length-prefixed parts and unmasks each one into the string table.
    private static int unpack(String blob, char firstLength, int key, String[] out, int count) {
        int length = blob.length();
        char partLength = firstLength;
        int index = -1;
        while (true) {
            index++;
            char[] chars = blob.substring(index, index + partLength).toCharArray();
            int position = 0;
            do {
                chars[position] = (char) (chars[position] ^ (key ^ UNPACK_MASK[position % 7]));
                position++;
            } while (position < chars.length);
            out[count++] = new String(chars).intern();
            index += partLength;
            if (index >= length) {
                return count;
            }
            partLength = blob.charAt(index);
        }
    }

    // Decodes and caches an entry of the string table; even and odd characters use separate rolling keys.
    private static String decode(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x6822) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift = DECODE_SHIFTS[chars[0] & 0xff];
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
