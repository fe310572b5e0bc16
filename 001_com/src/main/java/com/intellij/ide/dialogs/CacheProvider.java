package com.intellij.ide.dialogs;

/** The model behind a connection dialog. */
public interface CacheProvider {
}
