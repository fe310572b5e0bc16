package com.r.R.w.license;

/** The outcome of a licence check over its entries. */
enum LicenseState {
	LICENSED, BLOCKED, TRIAL, TRIAL_EXPIRED;

	/** Whether the licensed products may be used. */
	boolean isUsable() {
		return this == LICENSED || this == TRIAL;
	}
}
