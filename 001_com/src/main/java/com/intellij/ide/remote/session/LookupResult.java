package com.intellij.ide.remote.session;

/** The answer to an account lookup. */
public class LookupResult {
}
