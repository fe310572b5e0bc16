package com.intellij.ide.remote;

/** A connection to a project. */
public class ConnectionInfo {
}
