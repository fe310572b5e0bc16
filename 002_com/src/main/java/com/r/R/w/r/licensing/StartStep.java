package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.Session;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;

/** The page a wizard starts on and goes back to: it holds what the wizard tells it. */
final class StartStep extends BaseController implements StepProvider, ReplaceItem {
  StartStep(Session session, Item item, Delegate delegate, DialogHost host) {
    super(session, item, delegate, 0L, host, AuthContext.WIZARD);
  }
}
