package com.r.R.w.license;

/** The kind of licence a request asks for. */
public enum LicenseType {
  FREE, TRIAL
}
