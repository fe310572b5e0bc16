package com.product.plugin.core;

import com.account.core.model.Item;

/** Where an item's licence pages are: the page to buy the item, or to update to it. */
public interface LicenseInfo {
  String buildUrl(Item item, boolean update);
}
