package com.intellij.ide.remote.session;

/** The state of a ticket connection; the values are read by hidden ids. */
public enum Connection {
}
