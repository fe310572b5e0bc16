package com.r.R.w.formatting;

/** What a licence dialog opens for. */
public enum LicenseMode {
  Trial, TrialExpired, ManageLicenses
}
