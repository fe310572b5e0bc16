package com.intellij.ide.feedback;

import com.intellij.ide.remote.session.CloudAccountBridge;
import com.intellij.ide.remote.session.ConsentModel;
import com.intellij.ide.remote.session.ConsentSource;

/** Asks the account side (the account bridge, or a panel's consent model) for a consent, for one consent source. */
public class ConsentHandler implements DialogOwner {
  private final Object account;
  private final ConsentSource source;

  public ConsentHandler(CloudAccountBridge account, ConsentSource source) {
    this.account = account;
    this.source = source;
  }

  public ConsentHandler(ConsentModel model, ConsentSource source) {
    this.account = model;
    this.source = source;
  }
}
