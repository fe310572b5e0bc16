package com.app.platform.auth.dialogs;

/** Whether the user is signed in. */
public enum LoginState {
  LOGGED_IN, LOGGED_OUT
}
