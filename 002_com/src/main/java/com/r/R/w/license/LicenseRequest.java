package com.r.R.w.license;

import java.util.List;

/** A licence request of an account: of a kind, for some products; without a kind it asks what the account has. */
public record LicenseRequest(String accountKey, LicenseType type, List<?> products) {
  public LicenseRequest(String accountKey) {
    this(accountKey, null, List.of());
  }
}
