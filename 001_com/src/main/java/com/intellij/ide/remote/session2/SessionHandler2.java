package com.intellij.ide.remote.session2;

/** A handler told of a session's changes. */
public class SessionHandler2 {
}
