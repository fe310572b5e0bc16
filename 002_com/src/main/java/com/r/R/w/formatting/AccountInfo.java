package com.r.R.w.formatting;

import com.app.platform.auth.dialogs.LoginState;
import com.r.R.w.r.licensing.Account;

/** The account that is signed in: its key and the channel it came through. The sign-in flow sets it; null while no one is signed in. */
public final class AccountInfo implements Account {
  static volatile AccountInfo signedIn;
  private final String key;
  private final String channel;

  public AccountInfo(String key, String channel) {
    this.key = key;
    this.channel = channel;
  }

  public static AccountInfo current() {
    return signedIn;
  }

  public String getKey() {
    return key;
  }

  public String getChannel() {
    return channel;
  }

  /** Details are asked for on the account pages, not here. */
  @Override public boolean requiresDetails() {
    return false;
  }

  /** The licence is held by the steps, not by the account. */
  @Override public Object getValue() {
    return null;
  }

  @Override public boolean isDisposed() {
    return signedIn != this;
  }

  @Override public LoginState getState() {
    return isDisposed() ? LoginState.LOGGED_OUT : LoginState.LOGGED_IN;
  }
}
