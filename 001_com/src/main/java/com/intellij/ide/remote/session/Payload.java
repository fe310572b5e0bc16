package com.intellij.ide.remote.session;

/** The signed bytes of a session handle. */
public class Payload {
  private final SessionHandle handle;
  private final byte[] signature;

  public Payload(SessionHandle handle, byte[] signature, long key) {
    this.handle = handle;
    this.signature = signature;
  }
}
