package com.intellij.ide.remote.session;

/** A field read: its accessor and context. */
public class CallArgs {
  private final String accessor;
  private final CallContext context;

  public CallArgs(String accessor, CallContext context, long key) {
    this.accessor = accessor;
    this.context = context;
  }
}
