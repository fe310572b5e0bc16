package com.r.R.w.license;

import com.account.core.model.Item;
import com.r.R.w.formatting.LicenseUtil;

/** What a licence check is asked for: the product's name and its item. */
record LicenseRequest2(String productName, Item item) {
	/** A request is enabled for a product that is licensed. */
	boolean isEnabled() {
		return !LicenseUtil.isDefaultProduct(item);
	}
}
