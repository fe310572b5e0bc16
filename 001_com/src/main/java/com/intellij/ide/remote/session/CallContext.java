package com.intellij.ide.remote.session;

/** A field a value is read from. */
public class CallContext {
}
