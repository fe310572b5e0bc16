package com.intellij.ide.remote.session;

import com.intellij.ide.remote.SourceEntry;

/** A source that provides a session's settings. */
public class ProviderEntry implements SourceEntry {
}
