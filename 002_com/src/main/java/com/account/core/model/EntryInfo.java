package com.account.core.model;

import com.account.api.license.LicenseResult;
import com.account.license.LimitItem;
import com.account.license.model.License;
import com.r.R.w.license.Entry;

/** What a delegate reports of one licence entry, and the entry when it is at hand. */
public record EntryInfo(Item item, Object status, boolean known, String title, Entry entry) {
  public EntryInfo(Item item, Object status, boolean known, String title) {
    this(item, status, known, title, null);
  }

  /** The entry's state as the result of a licence request, if it is one. */
  public LicenseResult getValue() {
    return status instanceof LicenseResult result ? result : null;
  }

  /** Whether the entry's state is a valid licence. */
  public boolean isLicensed() {
    return status instanceof LimitItem.State state && state.isValid();
  }

  public License getLicense() {
    return status instanceof License license ? license : null;
  }

  public Entry getEntry() {
    return entry;
  }
}
