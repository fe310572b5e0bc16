package com.intellij.common.status;

/** Reached only through hidden member ids. */
public interface EntryStatus {
}
