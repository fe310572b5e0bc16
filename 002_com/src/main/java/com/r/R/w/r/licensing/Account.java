package com.r.R.w.r.licensing;

import com.app.platform.auth.dialogs.LoginState;

/** The account a licensing dialog is signed in with; it is disposed once signed out. */
public interface Account {
  boolean isDisposed();

  LoginState getState();
}
