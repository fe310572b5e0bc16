package com.intellij.ide.r.r.r;

/** A page handler that can be activated; reached only through hidden member ids. */
public interface rQ extends rZ {
}
