package com.r.R.w.r.licensing;

import com.app.platform.auth.dialogs.LoginState;

/** The account a licensing dialog is signed in with; it is disposed once signed out. */
public interface Account {
  boolean isDisposed();

  LoginState getState();

  /** Whether the account needs details (such as billing details) before a licence is given. */
  boolean requiresDetails();

  /** The licence the account holds, if any. */
  Object getValue();
}
