package com.intellij.ide.remote.session;

/** The plug-in sync states; the values are read by hidden ids. */
public enum SyncState {
}
