package com.plugin.ide.common.statistics;

import com.plugin.core.common.statistics.Detail;

/** The kinds of error a trial dialog logs. */
public enum ErrorKind implements Detail {
  Other, TrialNotSupported
}
