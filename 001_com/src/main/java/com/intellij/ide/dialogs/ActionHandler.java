package com.intellij.ide.dialogs;

/** Handles the actions a remote-confirm panel offers. */
public interface ActionHandler {
}
