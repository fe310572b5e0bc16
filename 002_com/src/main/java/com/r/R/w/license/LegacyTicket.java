package com.r.R.w.license;

import com.account.api.license.LicenseResult;

import java.util.function.Predicate;

/** A licence given by a ticket of the older kind; its validator says whether it still holds. */
public interface LegacyTicket extends LicenseResult {
  TicketValidator getValidator();

  interface TicketValidator {
    Boolean validate(Predicate<Object> check);
  }
}
