package com.app.platform.auth.dialogs;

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
}
