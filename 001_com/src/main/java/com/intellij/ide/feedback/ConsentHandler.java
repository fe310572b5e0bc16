package com.intellij.ide.feedback;

import com.intellij.ide.remote.session.CloudAccountBridge;
import com.intellij.ide.remote.session.ConsentSource;

/** Asks the account side for a consent, for one consent source. */
public class ConsentHandler {
  private final CloudAccountBridge account;
  private final ConsentSource source;

  public ConsentHandler(CloudAccountBridge account, ConsentSource source) {
    this.account = account;
    this.source = source;
  }
}
