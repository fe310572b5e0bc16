package com.intellij.ide.remote.session;

import com.intellij.ide.remote.SourceEntry;

/** A source that stores a session's results. */
public class RepositoryEntry implements SourceEntry {
}
