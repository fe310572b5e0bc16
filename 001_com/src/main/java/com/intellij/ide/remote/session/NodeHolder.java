package com.intellij.ide.remote.session;

/** A record that holds a signed node. */
public interface NodeHolder {
}
