package com.intellij.ide.remote.status;

/** The status of a remote session; the values are read by hidden ids. */
public enum SessionStatus {
}
