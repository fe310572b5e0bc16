package com.intellij.ide.remote.session;

import com.intellij.ide.dialogs.AccountState;
import java.util.List;

/** A banner task for an account: its store and items, when it has them. */
public class TaskRecord {
  private final AccountState account;
  private final SessionStore store;
  private final List<?> items;

  public TaskRecord(AccountState account, long key, SessionStore store, List<?> items) {
    this.account = account;
    this.store = store;
    this.items = items;
  }

  public TaskRecord(AccountState account, long key) {
    this(account, key, null, List.of());
  }
}
