package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.Session;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;

/** The page the licence wizard skips to, going on with the item as it is; its button bears the item's name. */
final class SkipStep extends BaseController implements ValueItem {
  SkipStep(Session session, Item item, Delegate delegate, DialogHost host) {
    super(session, item, delegate, 0L, host, AuthContext.WIZARD);
  }

  @Override
  public String buildTitle(long high, char low) {
    return delegate.describe(item);
  }
}
