package com.plugin.core.common.statistics;

/** The kind of licence a statistics event is about. */
public enum LicenseType {
  FREE, TRIAL
}
