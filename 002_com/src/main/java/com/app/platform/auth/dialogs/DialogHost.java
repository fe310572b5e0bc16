package com.app.platform.auth.dialogs;

import com.jetbrains.w.w.s;
import com.r.R.w.formatting.AccountInfo;

/** The dialog a licensing flow runs in: the sign-in state and account, and where errors are shown. */
public interface DialogHost {
  LoginState getLoginState();

  default LoginState getState() {
    return getLoginState();
  }

  String getAccountKey();

  void reportError();

  /** The signed-in account, if any. */
  AccountInfo getAccount();

  /** The values the dialog was opened with. */
  Object primaryValue();

  Object secondaryValue();

  /** Closes the dialog without a result; a provider names the sign-in to go on with. */
  void dismiss(long key, s provider);

  /** Closes the dialog once its result is taken. */
  void close();

  /** The listener runs whenever the dialog's state changes. */
  void register(long key, Runnable listener);
}
