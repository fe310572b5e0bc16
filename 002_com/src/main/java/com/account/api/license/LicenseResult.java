package com.account.api.license;

import com.plugin.common.data.LicenseRecord;

/** What a licence request ends with: a licence that the step which asked then holds. */
public interface LicenseResult extends LicenseRecord {
}
