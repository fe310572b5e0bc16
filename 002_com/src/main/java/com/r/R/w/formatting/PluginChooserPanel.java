package com.r.R.w.formatting;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.account.license.model.License;
import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.plugin.core.licensing.MessageFormatter;
import com.app.platform.auth.dialogs.ConsentSession;
import com.app.platform.auth.dialogs.DialogHost;
import com.r.R.w.license.ConsentSource;
import com.r.R.w.license.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nullable;

public final class PluginChooserPanel extends JPanel implements Disposable {
    final JList<Item> carouselList;
    final Delegate delegate;
    final ConsentLinkPanel consentLink;
    private final PluginListModel carouselModel;
    private final Map<Item, PluginDetailPanel> displayRegistry;
    private final Box displayFrame = JBBox.createHorizontalBox();
    private static final String[] decodedNames;
    private static final String[] decodedCache;

    private static int defaultPanelWidth() {
        return JBUI.scale(250);
    }

    public PluginChooserPanel(long nonce, Delegate initial, ConsentLinkPanel consentLinkPanel) {
        super(new BorderLayout());
        try {
            // Keys derived from the nonce are handed on to the callees
            long nonce2 = nonce ^ 0x3efb96272301L;
            long nonce3 = nonce ^ 0x67a96b01ab07L;
            long nonce4 = nonce ^ 0x19859984ccdaL;
            long nonce5 = nonce ^ 0x1e96ed52b23fL;
            long longNonce8 = nonce5 >>> 16;
            int shortNonce8 = (int) (nonce5 << 48 >>> 48);
            long nonce8 = nonce ^ 0x47f523109431L;
            long nonce81 = nonce ^ 0x33ecf6127062L;
            long nonce9 = nonce ^ 0x2e5fbcc23facL;
            long nonce6 = nonce ^ 0x3f8545e67943L;
            long longNonce6 = nonce6 >>> 16;
            int shortNonce6 = (int) (nonce6 << 48 >>> 48);
            long nonce7 = nonce ^ 0x71685eaa7e4dL;
            boolean isActive = NotificationHelper.isDisabled();
            this.delegate = initial;
            this.consentLink = consentLinkPanel;
            this.carouselModel = new PluginListModel(nonce2, this.delegate);
            if (isActive) {
                this.carouselList = null;
            } else {
                List<IdeaPluginDescriptor> disabledPaid = LicenseUtil.getDisabledPaidPlugins();
                Object[] checkArgs = ReflectionHelper.noArgs();
                Method checkMethod = ReflectionHelper.lookup(110864099235198819L, nonce);
                boolean skipProduct;
                try {
                    skipProduct = (Boolean) checkMethod.invoke(disabledPaid, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!skipProduct) {
                    this.carouselModel.addItem(LicenseUtil.product, nonce3);
                }
                this.carouselList = this.createList(this.carouselModel, longNonce8, new PluginListCellRenderer(this.delegate, nonce4), (char) shortNonce8);
            }
            DialogHost consentSession = new ConsentSession(this.delegate.getConsentContext(), ConsentSource.OTHER);
            this.displayRegistry = this.createPanelMap(nonce8, this.delegate, consentSession);
            JScrollPane listScrollPane = new JBScrollPane(this.carouselList);
            listScrollPane.setBorder(null);
            listScrollPane.setHorizontalScrollBarPolicy(31);
            LoginLinkPanel consentPanel = new LoginLinkPanel(consentSession, nonce81);
            consentPanel.setOpaque(false);
            consentPanel.setBorder(JBUI.Borders.empty(10));
            JPanel cardPanel = new JPanel(new BorderLayout());
            cardPanel.setBackground(UIUtil.getListBackground());
            cardPanel.add(listScrollPane, PluginChooserPanel.decode(-626907810 + -(char) -9499, 626907810 + (char) -7473, (int) nonce));
            cardPanel.add(consentPanel, PluginChooserPanel.decode(-626907810 + -(char) -9498, 626907810 + (char) -3055, (int) nonce));
            this.carouselList.addListSelectionListener(event -> {
                long nonce10 = 23854467215959L;
                long nonce11 = nonce10 ^ 0x57ad9b3aa40cL;
                long longNonce11 = nonce11 >>> 16;
                int shortNonce11 = (int) (nonce11 << 48 >>> 48);
                long nonce12 = nonce10 ^ 0x1d7ffd836918L;
                boolean isActive10 = NotificationHelper.isEnabled();
                Item selected = this.carouselList.getSelectedValue();
                if (isActive10 && selected == null) {
                    this.carouselList.setSelectedIndex(0);
                    if (isActive10) {
                        return;
                    }
                }
                if (selected == LicenseUtil.product) {
                    this.populateCheckBoxes(longNonce11, (char) shortNonce11);
                    if (isActive10) {
                        return;
                    }
                }
                this.showPanel(nonce12, selected);
            });
            this.displayFrame.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
            this.add(cardPanel, PluginChooserPanel.decode(-626907810 + -(char) -9501, -627038880 - -(char) -3183, (int) nonce));
            this.add(this.displayFrame, PluginChooserPanel.decode(-626907810 + -(char) -9500, 626907810 + (char) -18076, (int) nonce));
            Item initialItem = this.delegate.getSelectedItem();
            if (!isActive && initialItem == null) {
                this.carouselList.setSelectedIndex(0);
            } else {
                this.carouselList.setSelectedValue(initialItem, true);
            }
            this.updateStatus(nonce9);
            PluginChooserPanel.registerRenderer(consentSession, longNonce6, (char) shortNonce6);
            consentSession.register(nonce7, new SessionStateListener(this, this.delegate));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    public PluginDetailPanel panelFor(long nonce, char enabled, Item item) {
        try {
            long nonce2 = nonce << 16 | (long) enabled << 48 >>> 48;
            Map<Item, PluginDetailPanel> registry = this.displayRegistry;
            Object[] getArgs = ReflectionHelper.args(item);
            Method getMethod = ReflectionHelper.lookup(-3317594975033616840L, nonce2);
            Object found;
            try {
                found = getMethod.invoke(registry, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (PluginDetailPanel) found;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void populateCheckBoxes(long nonce, char enabled) {
        try {
            long nonce2 = nonce << 16 | (long) enabled << 48 >>> 48;
            List<IdeaPluginDescriptor> disabledPaid = LicenseUtil.getDisabledPaidPlugins();
            ArrayList<JBCheckBox> paidOptBoxes = new ArrayList<>();
            JButton licenseButton = new JButton(MessageFormatter.format(decode(-1775081010 + -(char) -13344, 1775081010 + (char) -17491, (int) nonce2)));
            // Enables the button only while at least one box is selected
            Runnable paidBoxUpdater = () -> {
                try {
                    long nonce3 = 137704250412883L;
                    boolean isActive = NotificationHelper.isEnabled();
                    Object[] iteratorArgs = ReflectionHelper.noArgs();
                    Method iteratorMethod = ReflectionHelper.lookup(1084147472776673520L, nonce3);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(paidOptBoxes, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    while (true) {
                        Object[] hasNextArgs = ReflectionHelper.noArgs();
                        Method hasNextMethod = ReflectionHelper.lookup(1107972318842388580L, nonce3);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasNext) {
                            break;
                        }
                        Object[] nextArgs = ReflectionHelper.noArgs();
                        Method nextMethod = ReflectionHelper.lookup(1107904881034344787L, nonce3);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JBCheckBox checkBox = (JBCheckBox) next;
                        if (!isActive) {
                            return;
                        }
                        if (!isActive) {
                            return;
                        }
                        if (checkBox.isSelected()) {
                            licenseButton.setEnabled(true);
                            return;
                        }
                        if (!isActive) {
                            break;
                        }
                    }
                    licenseButton.setEnabled(false);
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            };
            disabledPaid.forEach(paidPlugin -> {
                try {
                    long nonce2b = 122334084857611L;
                    JBCheckBox paidOptBox = new JBCheckBox(paidPlugin.getName());
                    Object[] addArgs = ReflectionHelper.args(paidOptBox);
                    Method addMethod = ReflectionHelper.lookup(-48942969391221420L, nonce2b);
                    try {
                        addMethod.invoke(paidOptBoxes, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    paidOptBox.setTextIcon(PluginLogoApi.getIcon(paidPlugin, 16, 16, null));
                    paidOptBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
                    paidOptBox.addChangeListener(event -> paidBoxUpdater.run());
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            paidBoxUpdater.run();
            licenseButton.addActionListener(new LicenseButtonListener(this, disabledPaid, paidOptBoxes));
            JPanel content = new JPanel();
            content.setLayout(new BoxLayout(content, 1));
            content.add(new JLabel(MessageFormatter.format(decode(-1775081010 + -(char) -13345, -1775081010 + -(char) -12621, (int) nonce2))));
            Object[] forEachArgs = ReflectionHelper.args((Consumer<JBCheckBox>) box -> content.add(box));
            Method forEachMethod = ReflectionHelper.lookup(-3025725443806848699L, nonce2);
            try {
                forEachMethod.invoke(paidOptBoxes, forEachArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            content.add(licenseButton);
            content.setBorder(JBUI.Borders.empty(16));
            SwingUtilities.invokeLater(() -> {
                this.displayFrame.removeAll();
                this.displayFrame.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(content)));
                this.displayFrame.revalidate();
                this.displayFrame.repaint();
            });
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private JList createList(PluginListModel model, long nonce, PluginListCellRenderer renderer, char enabled) {
        long nonce2 = nonce << 16 | (long) enabled << 48 >>> 48;
        long nonce3 = nonce2 ^ 0x7e30dce3761dL;
        long nonce4 = nonce2 ^ 0x9a5e52191bcL;
        boolean isActive = NotificationHelper.isEnabled();
        boolean onPlatform = ApplicationManager.getApplication() != null;
        JList list;
        if (onPlatform) {
            list = new JBList(model);
        } else {
            list = new JList<>(model);
        }
        list.setCellRenderer(renderer);
        list.setSelectionMode(0);
        int maxCellWidth = PluginChooserPanel.defaultPanelWidth();
        int index = 0;
        while (index < model.getSize()) {
            Component cell = renderer.buildCell(list, model.itemAt(nonce3, index), 0, false, false, nonce4);
            maxCellWidth = Integer.max(maxCellWidth, cell.getPreferredSize().width);
            ++index;
            if (!isActive) break;
        }
        Dimension maxSize = list.getMaximumSize();
        maxSize.width = maxCellWidth;
        list.setMaximumSize(maxSize);
        Dimension dimension = list.getPreferredSize();
        dimension.width = maxCellWidth;
        if (isActive) {
            list.setPreferredSize(dimension);
            if (onPlatform) {
                ((JBList) list).setExpandableItemsEnabled(true);
            }
        }
        if (!isActive || !onPlatform) {
            list.addMouseMotionListener(new ListHoverListener(this, list, model));
        }
        list.getAccessibleContext().setAccessibleName(MessageFormatter.format(decode(938723340 + 12340, -938723340 - -18023, (int) nonce2)));
        return list;
    }

    public void dispose() {
    }

    private static void registerRenderer(DialogHost consentSession, long nonce, char enabled) {
        consentSession.register((nonce << 16 | (long) enabled << 48 >>> 48) ^ 0x4eed1b4c070eL, new ConsentRenderer(consentSession));
    }

    @Nullable
    public JComponent getDetailComponent(long nonce, char enabled) {
        long nonce2 = (nonce << 16 | (long) enabled << 48 >>> 48) ^ 0x44ef66fc6838L;
        boolean isActive = NotificationHelper.isDisabled();
        Component first = this.displayFrame;
        if (!isActive) {
            if (this.displayFrame.getComponentCount() <= 0) {
                return null;
            }
            first = this.displayFrame.getComponent(0);
        }
        if (!isActive && !(first instanceof PluginDetailPanel)) {
            return null;
        }
        return ((PluginDetailPanel) first).detailComponent(nonce2);
    }

    private Map<Item, PluginDetailPanel> createPanelMap(long nonce, Delegate initial, DialogHost consentSession) {
        try {
            long nonce2 = nonce ^ 0x6f702ab85bd6L;
            boolean isActive = NotificationHelper.isDisabled();
            HashMap<Item, PluginDetailPanel> resultMap = new HashMap<>();
            Item paid = initial.getPaidItem();
            if (isActive) {
                return resultMap;
            }
            if (paid != null) {
                Object[] putArgs = ReflectionHelper.args(paid, this.createPanel(nonce2, paid, this.delegate, consentSession));
                Method putMethod = ReflectionHelper.lookup(-7651886246116669787L, nonce);
                try {
                    putMethod.invoke(resultMap, putArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            initial.getOtherItems().forEach(freePlugin -> {
                try {
                    long nonce2b = 45352024178380L;
                    Object[] putArgs = ReflectionHelper.args(freePlugin, this.createPanel(nonce2b ^ 0x8968443b0e3L, freePlugin, this.delegate, consentSession));
                    Method putMethod = ReflectionHelper.lookup(9149746429856525712L, nonce2b);
                    try {
                        putMethod.invoke(resultMap, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            });
            return resultMap;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private PluginDetailPanel createPanel(long nonce, Item plugin, Delegate delegate, DialogHost consentSession2) {
        long longNonce2 = nonce ^ 0x6740d41ef30aL;
        long longNonce3 = nonce ^ 0x4f21140b4a4bL;
        boolean isActive = NotificationHelper.isDisabled();
        String ownerName = isActive || delegate.getSelectedItem() == plugin ? delegate.getOwnerName() : null;
        PluginDetailPanel panel = new PluginDetailPanel(plugin, longNonce2, delegate, consentSession2, ownerName);
        Disposer.register(this, panel);
        panel.attachModel(this.carouselModel, longNonce3);
        panel.addUpdateListener(p -> this.updateStatus(0x53eff27e47c5L ^ 0x749c941d79a1L), longNonce3);
        panel.addAnalytics(new Analytics(this), longNonce3);
        panel.setMinimumSize(panel.getPreferredSize());
        return panel;
    }

    private void showPanel(long nonce, Item plugin) {
        try {
            Map<Item, PluginDetailPanel> registry = this.displayRegistry;
            Object[] getArgs = ReflectionHelper.args(plugin);
            Method getMethod = ReflectionHelper.lookup(1979301030677175482L, nonce);
            Object found;
            try {
                found = getMethod.invoke(registry, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JPanel result = (JPanel) found;
            this.displayFrame.removeAll();
            this.displayFrame.add(result);
            this.displayFrame.repaint();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void updateStatus(long nonce) {
        try {
            long longNonce1 = nonce ^ 0x785c7c188deL;
            long longNonce2 = nonce ^ 0x252014e9cabeL;
            boolean isActive = NotificationHelper.isEnabled();
            Item paid = this.delegate.getPaidItem();
            int allFree;
            if (paid == null) {
                allFree = 1;
            } else {
                Set<Item> selected = this.collectSelected(longNonce1, false);
                Object[] containsArgs = ReflectionHelper.args(paid);
                Method containsMethod = ReflectionHelper.lookup(4480895667356879307L, nonce);
                boolean contained;
                try {
                    contained = (Boolean) containsMethod.invoke(selected, containsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!isActive) {
                    allFree = contained ? 1 : 0;
                } else {
                    allFree = contained ? 0 : 1;
                }
            }
            this.consentLink.setAlert(allFree != 0, longNonce2);
            Set<Item> unlocked = this.collectSelected(longNonce1, true);
            if (paid != null && isActive && allFree == 0) {
                Object[] addArgs = ReflectionHelper.args(paid);
                Method addMethod = ReflectionHelper.lookup(4484622981390757777L, nonce);
                try {
                    addMethod.invoke(unlocked, addArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int consented = allFree;
            if (isActive) {
                if (consented == 0) {
                    return;
                }
                Object[] emptyArgs = ReflectionHelper.noArgs();
                Method emptyMethod = ReflectionHelper.lookup(4493416934398164293L, nonce);
                try {
                    consented = (Boolean) emptyMethod.invoke(unlocked, emptyArgs) ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (consented != 0) {
                    return;
                }
                consented = 0;
            }
            int expiredCount = consented;
            int activeCount = 0;
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.lookup(4492302082426932818L, nonce);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(unlocked, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNextMethod = ReflectionHelper.lookup(4492081944688603475L, nonce);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method nextMethod = ReflectionHelper.lookup(4492142510796441700L, nonce);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Item plugin = (Item) next;
                EntryInfo info = this.delegate.getEntryInfo(plugin);
                if (!isActive) {
                    return;
                }
                if (info != null) {
                    if (info.isLicensed()) {
                        ++activeCount;
                    } else {
                        ++expiredCount;
                    }
                }
            }
            String message;
            if (expiredCount > 0) {
                message = MessageFormatter.format(decode(1717803420 - 9162, -1717803420 - -10661, (int) nonce), expiredCount);
            } else {
                message = MessageFormatter.format(decode(1717803420 - 9151, 1717803420 - (char) -26750, (int) nonce), activeCount);
            }
            this.consentLink.showMessage(message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private Set<Item> collectSelected(long nonce, boolean excludePaid) {
        try {
            long longNonce3 = nonce ^ 0x497c4ab27350L;
            HashSet<Item> items = null;
            int size = this.carouselModel.getSize();
            boolean active = NotificationHelper.isEnabled();
            int index = 0;
            boolean interrupted = false;
            while (index < size) {
                Item plugin = this.carouselModel.itemAt(longNonce3, index);
                EntryInfo info = this.delegate.getEntryInfo(plugin);
                if (!active) {
                    interrupted = true;
                    break;
                }
                if (info != null) {
                    License license = info.getLicense();
                    if (license == null || excludePaid && license.isActive()) {
                        if (items == null) {
                            items = new HashSet<>();
                        }
                        Object[] addArgs = ReflectionHelper.args(plugin);
                        Method addMethod = ReflectionHelper.lookup(-5262637144557363841L, nonce);
                        try {
                            addMethod.invoke(items, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                ++index;
            }
            if (!interrupted) {
                if (!active) {
                    return items;
                }
                if (items != null) {
                    return items;
                }
            }
            Object[] emptyArgs = ReflectionHelper.noArgs();
            Method emptyMethod = ReflectionHelper.lookup(-5264204771943110522L, nonce);
            try {
                return (Set<Item>) emptyMethod.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decode(int k0, int k1, int k2) {
        String[] KEYS = decodedNames;
        int realKey = (k0 ^ k2 ^ 0x4BB1) & 0xFFFF;
        if (decodedCache[realKey] == null) {
            char[] raw = KEYS[realKey].toCharArray();
            int b0 = switch (raw[0] & 0xFF) {
                case 0 -> 156;
                case 1 -> 161;
                case 2 -> 222;
                case 3 -> 206;
                case 4 -> 167;
                case 5 -> 251;
                case 6 -> 173;
                case 7 -> 104;
                case 8 -> 32;
                case 9 -> 191;
                case 10 -> 242;
                case 11 -> 35;
                case 12 -> 79;
                case 13 -> 132;
                case 14 -> 92;
                case 15 -> 102;
                case 16 -> 180;
                case 17 -> 227;
                case 18 -> 204;
                case 19 -> 53;
                case 20 -> 110;
                case 21 -> 105;
                case 22 -> 126;
                case 23 -> 101;
                case 24 -> 81;
                case 25 -> 214;
                case 26 -> 224;
                case 27 -> 237;
                case 28 -> 61;
                case 29 -> 59;
                case 30 -> 254;
                case 31 -> 60;
                case 32 -> 47;
                case 33 -> 232;
                case 34 -> 134;
                case 35 -> 139;
                case 36 -> 55;
                case 37 -> 42;
                case 38 -> 154;
                case 39 -> 133;
                case 40 -> 142;
                case 41 -> 129;
                case 42 -> 11;
                case 43 -> 106;
                case 44 -> 83;
                case 45 -> 140;
                case 46 -> 218;
                case 47 -> 144;
                case 48 -> 210;
                case 49 -> 3;
                case 50 -> 221;
                case 51 -> 68;
                case 52 -> 4;
                case 53 -> 246;
                case 54 -> 103;
                case 55 -> 80;
                case 56 -> 186;
                case 57 -> 49;
                case 58 -> 120;
                case 59 -> 185;
                case 60 -> 89;
                case 61 -> 217;
                case 62 -> 172;
                case 63 -> 238;
                case 64 -> 234;
                case 65 -> 163;
                case 66 -> 164;
                case 67 -> 176;
                case 68 -> 162;
                case 69 -> 39;
                case 70 -> 98;
                case 71 -> 194;
                case 72 -> 169;
                case 73 -> 78;
                case 74 -> 215;
                case 75 -> 73;
                case 76 -> 31;
                case 77 -> 202;
                case 78 -> 158;
                case 79 -> 130;
                case 80 -> 233;
                case 81 -> 220;
                case 82 -> 187;
                case 83 -> 136;
                case 84 -> 168;
                case 85 -> 2;
                case 86 -> 201;
                case 87 -> 25;
                case 88 -> 147;
                case 89 -> 225;
                case 90 -> 143;
                case 91 -> 22;
                case 92 -> 228;
                case 93 -> 40;
                case 94 -> 63;
                case 95 -> 69;
                case 96 -> 109;
                case 97 -> 153;
                case 98 -> 91;
                case 99 -> 240;
                case 100 -> 14;
                case 101 -> 123;
                case 102 -> 74;
                case 103 -> 198;
                case 104 -> 189;
                case 105 -> 10;
                case 106 -> 165;
                case 107 -> 64;
                case 108 -> 52;
                case 109 -> 1;
                case 110 -> 245;
                case 111 -> 27;
                case 112 -> 229;
                case 113 -> 171;
                case 114 -> 131;
                case 115 -> 116;
                case 116 -> 113;
                case 117 -> 170;
                case 118 -> 90;
                case 119 -> 13;
                case 120 -> 252;
                case 121 -> 197;
                case 122 -> 205;
                case 123 -> 199;
                case 124 -> 23;
                case 125 -> 95;
                case 126 -> 118;
                case 127 -> 26;
                case 128 -> 247;
                case 129 -> 93;
                case 130 -> 107;
                case 131 -> 50;
                case 132 -> 151;
                case 133 -> 249;
                case 134 -> 239;
                case 135 -> 117;
                case 136 -> 71;
                case 137 -> 122;
                case 138 -> 20;
                case 139 -> 231;
                case 140 -> 250;
                case 141 -> 128;
                case 142 -> 195;
                case 143 -> 190;
                case 144 -> 85;
                case 145 -> 75;
                case 146 -> 160;
                case 147 -> 29;
                case 148 -> 149;
                case 149 -> 178;
                case 150 -> 70;
                case 151 -> 213;
                case 152 -> 99;
                case 153 -> 216;
                case 154 -> 54;
                case 155 -> 211;
                case 156 -> 243;
                case 157 -> 141;
                case 158 -> 19;
                case 159 -> 112;
                case 160 -> 67;
                case 161 -> 209;
                case 162 -> 30;
                case 163 -> 146;
                case 164 -> 207;
                case 165 -> 34;
                case 166 -> 16;
                case 167 -> 135;
                case 168 -> 56;
                case 169 -> 174;
                case 170 -> 241;
                case 171 -> 82;
                case 172 -> 121;
                case 173 -> 9;
                case 174 -> 43;
                case 175 -> 24;
                case 176 -> 7;
                case 177 -> 77;
                case 178 -> 111;
                case 179 -> 124;
                case 180 -> 114;
                case 181 -> 58;
                case 182 -> 236;
                case 183 -> 37;
                case 184 -> 188;
                case 185 -> 138;
                case 186 -> 66;
                case 187 -> 196;
                case 188 -> 219;
                case 189 -> 57;
                case 190 -> 148;
                case 191 -> 184;
                case 192 -> 115;
                case 193 -> 76;
                case 194 -> 244;
                case 195 -> 86;
                case 196 -> 230;
                case 197 -> 65;
                case 198 -> 36;
                case 199 -> 159;
                case 200 -> 152;
                case 201 -> 253;
                case 202 -> 193;
                case 203 -> 94;
                case 204 -> 28;
                case 205 -> 46;
                case 206 -> 183;
                case 207 -> 235;
                case 208 -> 125;
                case 209 -> 84;
                case 210 -> 212;
                case 211 -> 0;
                case 212 -> 182;
                case 213 -> 45;
                case 214 -> 96;
                case 215 -> 208;
                case 216 -> 137;
                case 217 -> 157;
                case 218 -> 150;
                case 219 -> 175;
                case 220 -> 223;
                case 221 -> 87;
                case 222 -> 21;
                case 223 -> 6;
                case 224 -> 38;
                case 225 -> 192;
                case 226 -> 108;
                case 227 -> 203;
                case 228 -> 18;
                case 229 -> 145;
                case 230 -> 5;
                case 231 -> 177;
                case 232 -> 33;
                case 233 -> 226;
                case 234 -> 51;
                case 235 -> 97;
                case 236 -> 44;
                case 237 -> 8;
                case 238 -> 15;
                case 239 -> 119;
                case 240 -> 200;
                case 241 -> 127;
                case 242 -> 100;
                case 243 -> 179;
                case 244 -> 17;
                case 245 -> 181;
                case 246 -> 72;
                case 247 -> 155;
                case 248 -> 88;
                case 249 -> 166;
                case 250 -> 248;
                case 251 -> 62;
                case 252 -> 48;
                case 253 -> 12;
                case 254 -> 41;
                default -> 0xFF;
            };
            int b1 = (k1 ^ k2) & 0xFF;
            int v0 = b1 - b0;
            if (v0 < 0) v0 += 256;
            b1 = ((k1 ^ k2) & 0xFFFF) >>> 8;
            int v1 = b1 - b0;
            if (v1 < 0) v1 += 256;
            int i = 0;
            while (i < raw.length) {
                switch (i % 2) {
                    case 0: {
                        char c = raw[i];
                        int n = i;
                        raw[n] = (char)(c ^ v0);
                        v0 = ((v0 >>> 3 | v0 << 5) ^ raw[i]) & 0xFF;
                        break;
                    }
                    case 1: {
                        char c = raw[i];
                        int n = i;
                        raw[n] = (char)(c ^ v1);
                        v1 = ((v1 >>> 3 | v1 << 5) ^ raw[i]) & 0xFF;
                    }
                }
                ++i;
            }
            decodedCache[realKey] = new String(raw).intern();
        }
        return decodedCache[realKey];
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        String[] decoded = new String[9];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        outer:
        while (true) {
            int key = 102;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                boolean checkEnd = charCount > 1;
                while (true) {
                    if (checkEnd) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(pos);
                                        break;
                                    }
                                    decodedNames = decoded;
                                    decodedCache = new String[9];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(pos);
                                        continue outer;
                                    }
                                    encoded = "";
                                    encodedLength = "".length();
                                    chunkLength = '7';
                                    pos = -1;
                                    break;
                            }
                            key = 21;
                            pos++;
                            chunk = encoded.substring(pos, pos + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int xorKey = key;
                    int slot = index;
                    while (true) {
                        int mask = switch (index % 7) {
                            case 0 -> 59;
                            case 1 -> 34;
                            case 2 -> 77;
                            case 3 -> 77;
                            case 4 -> 83;
                            case 5 -> 33;
                            default -> 58;
                        };
                        chars[slot] = (char) (chars[slot] ^ (xorKey ^ mask));
                        index++;
                        if (key != 0) {
                            checkEnd = true;
                            break;
                        }
                        xorKey = key;
                        slot = key;
                    }
                }
            }
        }
    }
}
