package com.r.R.w.formatting;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.JList;

/** Shows the full name of the item under the mouse as the list's tooltip. */
final class ListHoverListener extends MouseMotionAdapter {
  private final PluginChooserPanel panel;
  private final JList<?> list;
  private final PluginListModel model;

  ListHoverListener(PluginChooserPanel panel, JList<?> list, PluginListModel model) {
    this.panel = panel;
    this.list = list;
    this.model = model;
  }

  @Override public void mouseMoved(MouseEvent e) {
    int index = list.locationToIndex(e.getPoint());
    list.setToolTipText(index < 0 ? null : panel.delegate.describe(model.itemAt(0L, index)));
  }
}
