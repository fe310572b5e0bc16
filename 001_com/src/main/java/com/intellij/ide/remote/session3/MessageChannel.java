package com.intellij.ide.remote.session3;

/** A named channel that a session's messages are shown in. */
public class MessageChannel {
  private final String name;

  public MessageChannel(long key, String name, char low) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
