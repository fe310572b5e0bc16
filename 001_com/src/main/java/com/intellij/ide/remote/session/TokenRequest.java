package com.intellij.ide.remote.session;

import java.util.function.Consumer;

/** A token request for a URI, with the consumer of its response. */
public class TokenRequest {
  private final String uri;
  private final Consumer<TokenResponse> consumer;

  public TokenRequest(String uri, Consumer<TokenResponse> consumer, long key) {
    this.uri = uri;
    this.consumer = consumer;
  }
}
