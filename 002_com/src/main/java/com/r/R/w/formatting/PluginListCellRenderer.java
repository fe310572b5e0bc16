package com.r.R.w.formatting;

import com.account.core.model.Item;

import java.awt.Component;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows each listed item by the name the check gives it, marked when it is licensed. */
final class PluginListCellRenderer implements ListCellRenderer<Item> {
  private final Delegate delegate;
  private final DefaultListCellRenderer label = new DefaultListCellRenderer();

  PluginListCellRenderer(Delegate delegate, long key) {
    this.delegate = delegate;
  }

  Component buildCell(JList<?> list, Item item, int index, boolean selected, boolean focused, long key) {
    var info = item == null ? null : delegate.getEntryInfo(item);
    String text = item == null ? "" : delegate.describe(item) + (info != null && info.isLicensed() ? " \u2713" : "");
    return label.getListCellRendererComponent(list, text, index, selected, focused);
  }

  @Override public Component getListCellRendererComponent(JList<? extends Item> list, Item item, int index, boolean selected, boolean focused) {
    return buildCell(list, item, index, selected, focused, 0L);
  }
}
