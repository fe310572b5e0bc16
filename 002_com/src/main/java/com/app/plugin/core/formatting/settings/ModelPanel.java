package com.app.plugin.core.formatting.settings;

import com.app.platform.auth.dialogs.LoginState;
import com.intellij.ide.BrowserUtil;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.r.licensing.AuthModel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** A page of a licence dialog over a model, with its buttons; built by {@link #buildComponents}. */
abstract class ModelPanel<T> extends PanelBase<T> {
  enum PanelSize { LARGE, SMALL }

  protected PanelSize panelSize = PanelSize.LARGE;
  /** The flow the page's sign-in cards belong to. */
  protected final AuthContext statusTextConsumer = AuthContext.WIZARD;
  protected final List<JButton> buttons = new ArrayList<>();

  ModelPanel(T model) {
    super(model);
  }

  abstract void buildComponents(long key);

  @Override
  final void applyState(long key) {
    buildComponents(key);
  }

  /** The left and right margin of the page. */
  int getMargin() {
    return JBUI.scale(panelSize == PanelSize.LARGE ? 24 : 16);
  }

  int indentSize() {
    return getMargin();
  }

  /** Whether the dialog already indents the page. */
  boolean isIndented() {
    return false;
  }

  JButton createButton(String text, long key, Runnable action) {
    JButton button = new JButton(text);
    button.addActionListener(e -> action.run());
    return button;
  }

  /** A button that closes the dialog the page is in. */
  JButton createCancelButton(long key, char keyPart) {
    JButton button = new JButton(javax.swing.UIManager.getString("OptionPane.cancelButtonText"));
    button.addActionListener(e -> {
      Window window = SwingUtilities.getWindowAncestor(this);
      if (window != null) window.dispose();
    });
    registerButton(button);
    return button;
  }

  void registerButton(JButton button) {
    buttons.add(button);
  }

  void setDefaultButton(long key, JButton button) {
    if (getRootPane() != null) getRootPane().setDefaultButton(button);
  }

  /** A link beside the page's action to the licensing site, which the setting {@code r.licensing.url} gives. */
  JComponent createInfoLink(long key, char keyPart) {
    ActionLink link = new ActionLink("?", e -> {
      String base = System.getProperty("r.licensing.url");
      if (base != null) BrowserUtil.browse(base);
    });
    link.setVisible(System.getProperty("r.licensing.url") != null);
    return link;
  }

  JComponent createAccessoryComponent(long key, char keyPart) {
    return createInfoLink(key, keyPart);
  }

  /**
   * A titled section around the content, shown while the user is signed in; the flags show the title and the
   * description, and indent the content.
   */
  JPanel createSectionPanel(AuthModel model, JPanel content, String title, boolean showTitle, String description,
      boolean showDescription, long key, JComponent extra, boolean indented) {
    JPanel section = new JPanel(new BorderLayout());
    section.setOpaque(false);
    JPanel header = new JPanel();
    header.setOpaque(false);
    header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(JBFont.regular().asBold());
    titleLabel.setVisible(showTitle);
    JLabel descriptionLabel = new JLabel(description);
    descriptionLabel.setVisible(showDescription);
    header.add(titleLabel);
    header.add(descriptionLabel);
    section.add(header, BorderLayout.NORTH);
    if (indented) content.setBorder(JBUI.Borders.empty(0, indentSize(), 0, 0));
    section.add(content, BorderLayout.CENTER);
    if (extra != null) section.add(extra, BorderLayout.SOUTH);
    model.subscribe(AuthModel.LOGIN_STATE, key >>> 16, event -> section.setVisible(
        event != null && event.getValue() == LoginState.LOGGED_IN), (char) (key << 48 >>> 48));
    return section;
  }

  JPanel createSection(AuthModel model, JPanel content, String title, boolean showTitle, String description,
      boolean showDescription, long key, JComponent extra, boolean indented) {
    return createSectionPanel(model, content, title, showTitle, description, showDescription, key, extra, indented);
  }

  /** Lets a check box on the page show the page's background. */
  void prepareComponent(JCheckBox checkBox) {
    checkBox.setOpaque(false);
    checkBox.setBorder(JBUI.Borders.empty());
  }

  void setupCheckBox(JCheckBox checkBox) {
    prepareComponent(checkBox);
  }
}
