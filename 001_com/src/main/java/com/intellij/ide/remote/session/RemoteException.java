package com.intellij.ide.remote.session;

/** A failure reported by the remote side. */
public class RemoteException extends Exception {
  public RemoteException(String message) {
    super(message);
  }
}
