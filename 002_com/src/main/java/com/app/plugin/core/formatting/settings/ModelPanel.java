package com.app.plugin.core.formatting.settings;

import com.intellij.util.ui.JBUI;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** A page of a licence dialog over a model, with its buttons; built by {@link #buildComponents}. */
abstract class ModelPanel<T> extends PanelBase<T> {
  enum PanelSize { LARGE, SMALL }

  protected PanelSize panelSize = PanelSize.LARGE;
  protected final List<JButton> buttons = new ArrayList<>();
  private JButton defaultButton;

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
    defaultButton = button;
    if (getRootPane() != null) getRootPane().setDefaultButton(button);
  }

  JButton getDefaultButton() {
    return defaultButton;
  }
}
