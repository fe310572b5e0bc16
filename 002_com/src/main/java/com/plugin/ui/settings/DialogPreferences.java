package com.plugin.ui.settings;

/** The user's choices about how licensing messages are shown. */
public final class DialogPreferences {
  private final boolean inProductDialogAllowed;

  public DialogPreferences(boolean inProductDialogAllowed) {
    this.inProductDialogAllowed = inProductDialogAllowed;
  }

  public boolean isInProductDialogAllowed() {
    return inProductDialogAllowed;
  }
}
