package com.intellij.ide.remote;

/** Told when a connection is made. */
public interface ConnectListener {
}
