package com.intellij.ide.remote;

/** A product channel a session is opened for: its code and display name. */
public class ChannelInfo {
  private final String code;
  private final String name;

  public ChannelInfo(String code, String name) {
    this.code = code;
    this.name = name;
  }
}
