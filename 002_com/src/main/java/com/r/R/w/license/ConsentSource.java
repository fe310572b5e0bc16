package com.r.R.w.license;

/** Where a consent dialog was opened from. */
public enum ConsentSource {
  OTHER
}
