package com.app.core.ide.account;

/** Whether a licensing session is signed in. */
public enum AccountState {
  LOGGED_IN, LOGGED_OUT
}
