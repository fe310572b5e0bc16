package com.intellij.ide.r;

import com.intellij.ide.remote.ChannelInfo;

/** A product the licensing knows: the product channel under its short name; its members are reached by id only. */
public class d extends ChannelInfo {
  public d(String code, String name) {
    super(code, name);
  }
}
