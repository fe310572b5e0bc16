package com.app.plugin.core.formatting.settings;

import com.intellij.ui.components.JBPanel;

import javax.swing.JComponent;

/** Builds the parts the settings pages share. */
final class ComponentFactory {
  private ComponentFactory() {
  }

  /** A transparent panel; the caller sets its layout. */
  static JBPanel createFlowPanel() {
    JBPanel panel = new JBPanel();
    makeTransparent(panel);
    return panel;
  }

  static <C extends JComponent> C makeTransparent(C component) {
    component.setOpaque(false);
    return component;
  }
}
