package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.Session;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseManager;

import java.util.List;

/** The page that asks for the signed-in account's licence and tracks the request: the licence, or the error. */
final class RequestStep extends BaseController implements Tracker {
  private final LicenseManager requests;

  RequestStep(Session session, Item item, Delegate delegate, DialogHost host) {
    super(session, item, delegate, 0L, host, AuthContext.WIZARD);
    requests = new LicenseManager(host, delegate, item);
  }

  @Override
  public void start(long high, char low) {
    store(Keys.LICENSE, Loadables.loading(), high);
    requests.submitLicense(high, List.of(), low).whenComplete((licence, error) -> {
      store(Keys.LICENSE, Loadables.of(error == null ? licence : null), high);
      store(Keys.ERROR, error == null ? null : ErrorNotices.fromError(error, high), high);
    });
  }
}
