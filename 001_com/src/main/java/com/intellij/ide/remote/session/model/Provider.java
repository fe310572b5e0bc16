package com.intellij.ide.remote.session.model;

/** Reached only through hidden member ids. */
public interface Provider {
}
