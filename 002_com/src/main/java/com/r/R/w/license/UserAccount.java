package com.r.R.w.license;

import com.account.api.license.LicenseResult;
import com.account.core.model.Step;
import com.account.plugin.core.TicketException;
import com.plugin.account.license.LicenseData;

/** The step of a signed-in account: its activation code, its licence and plan. */
public interface UserAccount extends Step<Object> {
  void setCode(String code);

  String getPendingCode();

  LicenseResult getLicense();

  void cancelRequest() throws TicketException;

  Plan getPlan();

  String getKey();

  /** The account's name as the user knows it. */
  String getName();

  void useKey(String key);

  LicenseData getData();

  interface Plan {
    int getId();
  }
}
