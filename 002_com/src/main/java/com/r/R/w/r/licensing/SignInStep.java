package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.Session;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;

/** The sign-in page of the trial wizard: it holds the session, which it takes anew from the dialog's account. */
final class SignInStep extends BaseController implements LoginStep {
  SignInStep(Session session, Item item, Delegate delegate, DialogHost host) {
    super(session, item, delegate, 0L, host, AuthContext.WIZARD);
  }

  @Override
  public void refresh(long high, char low) {
    store(sessionSupplier, new com.r.R.w.r.licensing.Session(accountState(), false, null), high);
  }
}
