package com.intellij.ide.remote.session2;

/** Reached only through hidden member ids. */
public interface Command {
}
