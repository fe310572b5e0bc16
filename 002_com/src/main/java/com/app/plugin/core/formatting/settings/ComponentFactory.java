package com.app.plugin.core.formatting.settings;

import com.app.platform.auth.dialogs.LoginState;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBScrollPane;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.util.function.Consumer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/** Builds the parts the settings pages share. */
final class ComponentFactory {
  private ComponentFactory() {
  }

  /** A transparent panel; the caller sets its layout. */
  static JBPanel createFlowPanel() {
    return createPanel(null);
  }

  static JBPanel createPanel(LayoutManager layout) {
    return makeTransparent(new JBPanel(layout));
  }

  static <C extends JComponent> C makeTransparent(C component) {
    component.setOpaque(false);
    return component;
  }

  static JCheckBox createCheckBox(String text) {
    return makeTransparent(new JCheckBox(text));
  }

  /** A read-only HTML text in the given font; its links open in the browser. */
  static JEditorPane createHtmlPane(long key, String html, Font font) {
    JEditorPane pane = makeTransparent(new JEditorPane("text/html", html));
    pane.setEditable(false);
    pane.setFont(font);
    pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
    return pane;
  }

  static ActionLink createActionLink(String text, ActionListener listener) {
    return new ActionLink(text, listener);
  }

  /** A button marked as leading out of the dialog, laid out like the panel it is in; the caller adds its action. */
  static JButton createExternalLinkButton(String text, Component parent) {
    JButton button = new JButton(text + " \u2197");
    button.applyComponentOrientation(parent.getComponentOrientation());
    return button;
  }

  static JScrollPane createScrollPane(JComponent view) {
    JScrollPane pane = new JBScrollPane(view);
    pane.setOpaque(false);
    pane.getViewport().setOpaque(false);
    pane.setBorder(null);
    return pane;
  }

  /** The components side by side, left-aligned. */
  static JComponent layoutComponentsInRow(long key, JComponent... components) {
    JBPanel row = createPanel(new FlowLayout(FlowLayout.LEADING, 8, 0));
    for (JComponent component : components) {
      row.add(component);
    }
    return row;
  }

  /** The card panel that shows the content while signed out and the other components by the sign-in state. */
  static <T extends JBPanel<?>> WizardPanel<T> createWizardPanel(AuthContext context, AuthModel model, long key, T content,
      JComponent loggedIn, JComponent failed, Consumer<AuthEvent<LoginState>> listener, boolean cards) {
    WizardPanel<T> panel = new WizardPanel<>(context, model, content, loggedIn, failed, listener, cards);
    panel.applyState(key);
    return panel;
  }
}
