package com.r.R.w.formatting;

import com.account.core.model.Item;
import com.r.R.w.license.SettingsStore;

/** Licence helpers for items. */
public final class LicenseUtil {
  private LicenseUtil() {
  }

  /** The default product has no product code; it is not licensed through steps. */
  public static boolean isDefaultProduct(Item item) {
    return item.getCode() == null;
  }

  /** Whether the item's licence may come from the settings, overriding the others. */
  public static boolean hasLicenseOverride(Item item, long key, Delegate delegate) {
    return delegate.findSteps(item).stream().anyMatch(step -> step instanceof SettingsStore);
  }
}
