package com.r.R.w.r.licensing;

import com.account.plugin.core.TicketException;

/** The item offers no trial. */
final class TrialNotSupportedException extends TicketException {
  TrialNotSupportedException(String message) {
    super(message);
  }
}
