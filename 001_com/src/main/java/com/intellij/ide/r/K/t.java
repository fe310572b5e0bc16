package com.intellij.ide.r.K;

/** Finds the licensing pages; reached only through hidden member ids. */
public class t {
}
