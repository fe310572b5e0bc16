package com.intellij.ide.remote.session;

/** Selects a record's client id, or the record with the given one. */
public class ClientKey {
  private final String id;

  public ClientKey() {
    this(null);
  }

  public ClientKey(String id) {
    this.id = id;
  }
}
