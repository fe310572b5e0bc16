package com.intellij.ide.remote;

/** A source a session's details come from. */
public interface SourceEntry {
}
