package com.intellij.ide.r.r.r;

/** The page side of a page handler's pair; reached only through hidden member ids. */
public class W {
}
