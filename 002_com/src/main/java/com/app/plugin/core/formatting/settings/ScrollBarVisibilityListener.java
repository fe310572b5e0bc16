package com.app.plugin.core.formatting.settings;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/** Frames the licence list with separators and indents while its scroll bar shows, as the page built it. */
final class ScrollBarVisibilityListener extends ComponentAdapter {
  private final LicenseSelectionPanel panel;
  private final JSeparator top;
  private final JSeparator bottom;
  private final JScrollPane pane;
  private final JBEmptyBorder viewBorder;
  private final JComponent buttons;

  ScrollBarVisibilityListener(LicenseSelectionPanel panel, JSeparator top, JSeparator bottom, JScrollPane pane,
      JBEmptyBorder viewBorder, JComponent buttons) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.pane = pane;
    this.viewBorder = viewBorder;
    this.buttons = buttons;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  private void update(boolean visible) {
    top.setVisible(visible);
    bottom.setVisible(visible);
    panel.setBorder(visible ? panel.createIndentedBorder() : panel.createPanelBorder());
    Component view = pane.getViewport().getView();
    if (view instanceof JComponent) ((JComponent) view).setBorder(visible ? viewBorder : null);
    pane.setBorder(visible ? JBUI.Borders.empty(0, LicenseSelectionPanel.getInset()) : null);
    buttons.setBorder(visible ? JBUI.Borders.empty(0, LicenseSelectionPanel.getInset()) : null);
    panel.revalidate();
    panel.repaint();
  }
}
