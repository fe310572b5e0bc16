package com.intellij.ide.remote.session;

import java.util.Date;

/** A record that holds a signed node: its call, token and creation date. */
public interface NodeHolder {
  Invocation getCall(long key, char suffix);

  String readToken(long key, char kind);

  Date getCreatedAt(long key);
}
