package com.app.core.ide.account;

import com.app.platform.auth.dialogs.LoginState;

/** The account of a licensing dialog: signed in, signed out, or invalid (signed in without an account key). */
public enum AccountState {
  LOGGED_IN, LOGGED_OUT, INVALID;

  public boolean isInvalid() {
    return this == INVALID;
  }

  public LoginState getLoginState() {
    return this == LOGGED_OUT ? LoginState.LOGGED_OUT : LoginState.LOGGED_IN;
  }
}
