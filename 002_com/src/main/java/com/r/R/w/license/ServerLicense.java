package com.r.R.w.license;

import com.plugin.common.data.LicenseRecord;

/** A licence that a licence server gave; it holds while the server says it is valid. */
interface ServerLicense extends LicenseRecord {
	boolean isValid();
}
