package com.intellij.ide.dialogs;

/** One step of a dialog flow. */
public interface DialogStep {
  void show(DialogModel model, long key);
}
