package com.r.R.w.license;

import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseMode;

/** The side of a check that a licence dialog works with: the product, the item in focus, and why the dialog opened. */
final class LicenseSession implements Delegate {
	final BaseLicenseActivity activity;
	final String productName;
	final Item item;
	final Callback callback;
	final LicenseMode mode;
	final LicenseEvent event;
	final String message;

	LicenseSession(BaseLicenseActivity activity, String productName, Item item, Callback callback, LicenseMode mode,
			LicenseEvent event, String message) {
		this.activity = activity;
		this.productName = productName;
		this.item = item;
		this.callback = callback;
		this.mode = mode;
		this.event = event;
		this.message = message;
	}
}
