package com.account.api.license;

/** Where a licence came from, as a step reports it. */
public interface LicenseSource {
}
