package com.intellij.ide.r.r;

/** The view of the page-selection dialog; reached only through hidden member ids. */
public class V {
}
