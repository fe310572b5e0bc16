package com.intellij.ide.dialogs;

/** The model a dialog flow step shows: the connection dialog's backing model. */
public interface DialogModel extends CacheProvider {
}
