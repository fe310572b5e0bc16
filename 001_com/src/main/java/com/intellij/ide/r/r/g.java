package com.intellij.ide.r.r;

/** The model of the page-selection dialog; reached only through hidden member ids. */
public class g {
}
