package com.intellij.ide.remote.session;

/** A call recorded in a signed node: its key and argument. */
public class Invocation {
  private final long key;
  private final Object argument;

  public Invocation(long key, Object argument) {
    this.key = key;
    this.argument = argument;
  }
}
