package com.intellij.ide.remote.ui;

import com.intellij.ide.dialogs.ActionHandler;

/** Builds the details part of a remote-confirm panel, for its action handler. */
class DetailsBuilder {
  private final ActionHandler handler;

  DetailsBuilder(long key, ActionHandler handler) {
    this.handler = handler;
  }
}
