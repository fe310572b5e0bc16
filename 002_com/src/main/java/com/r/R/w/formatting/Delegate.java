package com.r.R.w.formatting;

import com.account.core.model.EntryInfo;
import com.app.platform.auth.dialogs.DialogHost;
import com.account.core.model.Item;
import com.account.core.model.Step;

import java.util.Collection;

/** What a licence dialog asks of the check that opened it: the steps and entries of its items. */
public interface Delegate {
  Collection<Step<?>> findSteps(Item item);

  /** Makes the step the first one asked for the item's licence. */
  void attach(Item item, Step<?> step);

  EntryInfo lookupEntry(Item item);

  default Collection<Step<?>> getEntries(Item item) {
    return findSteps(item);
  }

  /** The dialog the check runs in. */
  DialogHost getClient();

  Item getCurrentItem();

  default DialogHost getConsentContext() {
    return getClient();
  }

  /** The item selected when the dialog opened. */
  Item getSelectedItem();

  /** The paid item of the dialog, if any; the others are free. */
  Item getPaidItem();

  Collection<Item> getOtherItems();

  /** The name the licences are held under, if anyone is signed in. */
  String getOwnerName();

  default EntryInfo getEntryInfo(Item item) {
    return lookupEntry(item);
  }

  /** Takes the licence the step got for the item. */
  void activate(Item item, Step<?> license);

  void setInProgress(boolean inProgress);

  /** The item the dialog was opened for. */
  Item getOriginalItem();

  Callback getCallback();

  /** Whether the dialog may finish: the item in focus holds a valid licence. */
  boolean tryComplete();

  /** The dialog has finished: the check runs again over what it got. */
  void finish();

  /** The item shown as a demo, if any. */
  Item getDemoItem();

  boolean isFree(Item item);

  /** The item's name as the dialog shows it. */
  String describe(Item item);
}
