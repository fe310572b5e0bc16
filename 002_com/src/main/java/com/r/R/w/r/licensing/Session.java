package com.r.R.w.r.licensing;

import com.app.core.ide.account.AccountState;

/** A licensing session as a wizard step tells it: signed in or not, pending, or with the result it got. */
public record Session(AccountState state, boolean pending, Object result) {
  public AccountState getState() {
    return state;
  }
}
