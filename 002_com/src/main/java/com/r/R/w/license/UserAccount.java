package com.r.R.w.license;

import com.account.api.license.LicenseResult;
import com.account.core.model.Step;
import com.account.plugin.core.TicketException;

/** The step of a signed-in account: its activation code, its licence and plan. */
public interface UserAccount extends Step<Object> {
  void setCode(String code);

  String getPendingCode();

  LicenseResult getLicense();

  void cancelRequest() throws TicketException;

  Plan getPlan();

  interface Plan {
    int getId();
  }
}
