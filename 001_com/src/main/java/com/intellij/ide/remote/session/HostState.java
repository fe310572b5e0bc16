package com.intellij.ide.remote.session;

/** A session host's state. */
public class HostState {
}
