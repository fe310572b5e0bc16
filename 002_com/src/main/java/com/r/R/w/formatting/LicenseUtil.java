package com.r.R.w.formatting;

import com.account.core.model.Item;

/** Licence helpers for items. */
public final class LicenseUtil {
  private LicenseUtil() {
  }

  /** The default product has no product code; it is not licensed through steps. */
  public static boolean isDefaultProduct(Item item) {
    return item.getCode() == null;
  }
}
