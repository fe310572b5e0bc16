package com.r.R.w.license;

/** A step that keeps what it holds when it stops being the current one. */
interface CommitStep {
  void commit();
}
