package com.intellij.ide.remote.session;

/** A consent request waiting for its answer. */
public class PendingRequest<T> {
  private final ConsentResponse response;
  private final T value;

  public PendingRequest(ConsentResponse response, T value, long key) {
    this.response = response;
    this.value = value;
  }
}
