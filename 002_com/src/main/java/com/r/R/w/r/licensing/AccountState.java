package com.r.R.w.r.licensing;

import com.app.platform.auth.dialogs.LoginState;

/** The account of a licensing dialog: signed in or not, and invalid when signed in without an account key. */
public record AccountState(LoginState loginState, boolean invalid) {
  public LoginState getLoginState() {
    return loginState;
  }

  public boolean isInvalid() {
    return invalid;
  }
}
