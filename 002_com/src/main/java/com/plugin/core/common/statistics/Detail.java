package com.plugin.core.common.statistics;

/** What went wrong, as a statistics event tells it. */
public enum Detail {
  Other, TrialNotSupported
}
