package com.account.core.model;

import java.util.Collection;

/** Checks licence entries; its delegate answers for the entries of one owner. */
public interface Validator {
  interface Callback {
  }

  interface Delegate {
    Item getKey();

    Callback getCallback();

    Item getParentKey();

    Collection<Item> getAllKeys();

    EntryInfo getEntryInfo(Item item);

    boolean isActive(Item item);

    Collection<Step<?>> getListeners(Item item);

    String getName(Item item);

    EntryInfo addListener(Item item, Step<?> step);

    void disposeAll(Item item);

    void runAsync(boolean cancel);
  }
}
