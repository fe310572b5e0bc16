package com.r.R.w.license;

import com.account.core.model.Step;
import com.account.plugin.core.LicenseException;

import java.util.List;

/** The step that asks the licence server for licences and purchases, under a consent. */
public interface UpdateChecker extends Step<Object> {
  void processRequest(LicenseRequest request) throws LicenseException;

  ConsentState getCurrentUpdate();

  void setConsent(ConsentState consent);

  List<?> getUpdates();
}
