package com.r.R.w.r.licensing;

import com.account.core.model.Step;

/** What starting a trial got: the step that holds the licence, and the details it came with (none when it failed). */
final class TrialSession {
  final Step<?> license;
  final Object details;

  TrialSession(Step<?> license, Object details) {
    this.license = license;
    this.details = details;
  }
}
