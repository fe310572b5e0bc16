package com.intellij.ide.remote.session2;

/** An entry a session shows. */
public class SessionEntry {
}
