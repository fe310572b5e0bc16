package com.intellij.ide.runtime;

/** The flow guard under this package's name. */
public abstract class Context extends com.intellij.ide.remote.Context {
}
