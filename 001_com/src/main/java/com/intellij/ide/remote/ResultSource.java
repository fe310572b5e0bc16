package com.intellij.ide.remote;

/** Reached only through hidden member ids. */
public interface ResultSource {
}
