package com.intellij.ide.remote.session;

import com.intellij.ide.dialogs.AccountState;

/** An account read from a signed token. */
public class ParsedToken extends AccountState {
  private final String subject;
  private final String compact;
  private final String signature;
  private final String claim;
  private final String payload;
  private final String issuer;

  public ParsedToken(String subject, String compact, String signature, String claim, String payload, String issuer) {
    this.subject = subject;
    this.compact = compact;
    this.signature = signature;
    this.claim = claim;
    this.payload = payload;
    this.issuer = issuer;
  }
}
