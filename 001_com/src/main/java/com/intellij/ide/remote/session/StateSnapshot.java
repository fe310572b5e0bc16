package com.intellij.ide.remote.session;

import com.intellij.ide.dialogs.AccountState;

/** An account as last stored. */
public class StateSnapshot extends AccountState {
  private final AccountState account;

  public StateSnapshot(long key, AccountState account, char low) {
    this.account = account;
  }
}
