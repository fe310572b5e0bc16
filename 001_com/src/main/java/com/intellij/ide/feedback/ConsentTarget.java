package com.intellij.ide.feedback;

/** Reached only through hidden member ids. */
public interface ConsentTarget {
}
