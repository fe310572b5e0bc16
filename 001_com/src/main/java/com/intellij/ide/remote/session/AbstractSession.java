package com.intellij.ide.remote.session;

/** A session that a session proxy serves. */
public abstract class AbstractSession {
}
