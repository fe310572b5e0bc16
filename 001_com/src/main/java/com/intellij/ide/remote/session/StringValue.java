package com.intellij.ide.remote.session;

/** Selects the record with the given id. */
public class StringValue extends ClientKey {
  public StringValue(String id) {
    super(id);
  }
}
