package com.r.R.w.license;

import com.account.core.model.Step;
import com.account.plugin.core.TicketException;

import java.util.List;

/** The step that asks the licence server for licences and purchases, under a consent. */
public interface UpdateChecker extends Step<Object> {
  void processRequest(LicenseRequest request) throws TicketException;

  ConsentState getCurrentUpdate();

  void setConsent(ConsentState consent);

  List<?> getUpdates();

  default void request(LicenseRequest request) throws TicketException {
    processRequest(request);
  }

  default ConsentState getConsentState() {
    return getCurrentUpdate();
  }
}
