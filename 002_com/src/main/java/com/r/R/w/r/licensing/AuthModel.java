package com.r.R.w.r.licensing;

import com.app.platform.auth.dialogs.DialogHost;
import com.app.platform.auth.dialogs.LoginState;

/** The sign-in side of a licence dialog's model: the sign-in state and the signed-in account, as requests. */
public interface AuthModel extends NotificationModel {
  NotificationTarget<AuthEvent<LoginState>> LOGIN_STATE = new NotificationTarget<>("LOGIN_STATE");
  NotificationTarget<AuthEvent<Object>> USER_ACCOUNT = new NotificationTarget<>("USER_ACCOUNT");

  static void register(long key, BasePresenter presenter, DialogHost host) {
    presenter.setValue(LOGIN_STATE, AuthEvent.loaded(host.getLoginState(), null), key);
  }
}
