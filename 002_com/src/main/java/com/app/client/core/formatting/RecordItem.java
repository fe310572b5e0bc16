package com.app.client.core.formatting;

import com.account.core.model.EntryInfo;
import com.account.core.model.Item;

import java.util.List;

/** The records a gateway resolves an item's entry from. */
public interface RecordItem {
  List<EntryInfo> entriesFor(Item item);

  String describe(Item item);

  Item currentItem();
}
