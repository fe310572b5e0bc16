package com.app.platform.auth.dialogs;

/** The dialog a licensing flow runs in: the sign-in state and account, and where errors are shown. */
public interface DialogHost {
  LoginState getLoginState();

  String getAccountKey();

  void reportError();
}
