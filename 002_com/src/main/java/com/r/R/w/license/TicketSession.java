package com.r.R.w.license;

import com.account.core.model.Step;
import com.account.plugin.core.LicenseException;

/** The step that gets a licence ticket through a page in the browser. */
public interface TicketSession extends Step<Object> {
  void prepare() throws LicenseException;

  void submit(LinkRequest request) throws LicenseException;

  void releaseCurrent();
}
