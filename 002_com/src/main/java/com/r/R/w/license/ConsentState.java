package com.r.R.w.license;

import com.account.api.license.LicenseResult;

/** The consent a licence request was made under, and whether it was given. */
public record ConsentState(String id, boolean given) implements LicenseResult {
}
