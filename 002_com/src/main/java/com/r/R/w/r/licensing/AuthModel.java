package com.r.R.w.r.licensing;

import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;

/** The sign-in side of a licence dialog: a presenter holds the dialog's sign-in state. */
public final class AuthModel {
  public static final NotificationTarget<LoginState> LOGIN_STATE = new NotificationTarget<>("LOGIN_STATE");

  private AuthModel() {
  }

  public static void register(long key, BasePresenter presenter, DialogHost host) {
    presenter.setValue(LOGIN_STATE, host.getLoginState(), key);
  }
}
