package com.intellij.ide.r.r.r;

/** Handles one licence page and owns its details; reached only through hidden member ids. */
public interface rZ {
}
