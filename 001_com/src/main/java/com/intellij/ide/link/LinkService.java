package com.intellij.ide.link;

/** Reached only through hidden member ids. */
public interface LinkService {
}
