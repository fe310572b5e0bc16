package com.intellij.ide.dialogs;

/** Reached only through hidden member ids. */
public interface DialogResult {
}
