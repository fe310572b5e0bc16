package com.r.R.w.formatting;

import com.account.core.model.Item;

import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractListModel;

/** The items a plug-in chooser lists: the paid one first, then the others. */
final class PluginListModel extends AbstractListModel<Item> {
  private final List<Item> items = new ArrayList<>();

  PluginListModel(long key, Delegate delegate) {
    if (delegate.getPaidItem() != null) items.add(delegate.getPaidItem());
    items.addAll(delegate.getOtherItems());
  }

  void addItem(Item item, long key) {
    items.add(item);
    fireIntervalAdded(this, items.size() - 1, items.size() - 1);
  }

  Item itemAt(long key, int index) {
    return items.get(index);
  }

  @Override public int getSize() {
    return items.size();
  }

  @Override public Item getElementAt(int index) {
    return items.get(index);
  }
}
