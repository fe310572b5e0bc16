package com.intellij.ide.feedback;

import com.intellij.ide.remote.session.ConsentResponse;

/** A consent node: attaches to its handler, which hands it the answer; subclasses say whether it is set and refresh it. */
public abstract class RemoteNodeBase {
  protected final ConsentHandler handler;

  protected RemoteNodeBase(ConsentHandler handler) {
    this.handler = handler;
  }

  protected abstract void attach(long key, ConsentResponse response, char keyLow);

  public abstract boolean isSet(long key);

  public abstract void refresh(long key);

  abstract void fireEvents(long key);
}
