package com.intellij.ide.r;

/** Builds a licensing page's address; reached only through hidden member ids. */
public class l {
}
