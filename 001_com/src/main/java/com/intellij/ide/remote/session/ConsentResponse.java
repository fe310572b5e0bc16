package com.intellij.ide.remote.session;

/** The answer to a consent request. */
public class ConsentResponse {
  private static final ConsentResponse FALLBACK = new ConsentResponse();

  public static ConsentResponse fallback() {
    return FALLBACK;
  }
}
