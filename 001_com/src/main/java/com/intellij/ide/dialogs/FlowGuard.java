package com.intellij.ide.dialogs;

import com.intellij.ide.link.LinkService;

/** The flow guard under this package's name: a static slot, null by default. */
public final class FlowGuard {
  private static LinkService[] current;

  private FlowGuard() {
  }

  public static LinkService[] current() {
    return current;
  }
}
