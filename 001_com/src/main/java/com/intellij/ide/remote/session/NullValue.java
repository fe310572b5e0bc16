package com.intellij.ide.remote.session;

/** A selector handed to a record lookup. */
public class NullValue {
}
