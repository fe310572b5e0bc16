package com.intellij.ide.remote.session;

import java.util.Date;

/** A check failed as of a date. */
public class CheckResult extends RuntimeException {
  private final Date date;

  public CheckResult(Date date, long key) {
    this.date = date;
  }
}
