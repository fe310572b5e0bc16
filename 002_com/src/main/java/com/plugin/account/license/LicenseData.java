package com.plugin.account.license;

/** What an account holds about its licence. */
public interface LicenseData {
}
