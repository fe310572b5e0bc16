package com.r.R.w.license;

/** Holds the licence check that runs now, if any. */
final class ActivityHolder {
	private static volatile BaseLicenseActivity current;

	private ActivityHolder() {
	}

	static void set(BaseLicenseActivity activity) {
		current = activity;
	}
}
