package com.app.platform.auth.dialogs;

import com.jetbrains.w.w.s;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.license.ConsentSource;

/** A dialog opened from another for a consent: it shares that dialog's sign-in and reports its errors there. */
public final class ConsentSession implements DialogHost {
  private final DialogHost parent;
  private final ConsentSource source;

  public ConsentSession(DialogHost parent, ConsentSource source) {
    this.parent = parent;
    this.source = source;
  }

  @Override public LoginState getLoginState() {
    return parent.getLoginState();
  }

  @Override public String getAccountKey() {
    return parent.getAccountKey();
  }

  @Override public void reportError() {
    parent.reportError();
  }

  @Override public AccountInfo getAccount() {
    return parent.getAccount();
  }

  @Override public Object primaryValue() {
    return parent.primaryValue();
  }

  @Override public Object secondaryValue() {
    return parent.secondaryValue();
  }

  @Override public void dismiss(long key, s provider) {
    parent.dismiss(key, provider);
  }

  @Override public void close() {
    parent.close();
  }

  @Override public void register(long key, Runnable listener) {
    parent.register(key, listener);
  }
}
