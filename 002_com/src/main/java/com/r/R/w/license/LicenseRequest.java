package com.r.R.w.license;

import com.r.R.w.formatting.AccountInfo;

import java.util.List;

/** A licence request of an account: of a kind, for some products; without a kind it asks what the account has. */
public record LicenseRequest(String accountKey, LicenseType type, List<?> products) {
  public LicenseRequest(AccountInfo account, LicenseType type, List<?> products) {
    this(account == null ? null : account.getKey(), type, products);
  }

  public LicenseRequest(String accountKey) {
    this(accountKey, null, List.of());
  }
}
