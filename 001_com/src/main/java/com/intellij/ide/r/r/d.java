package com.intellij.ide.r.r;

/** Handles the page the dialog selects; reached only through hidden member ids. */
public interface d {
}
