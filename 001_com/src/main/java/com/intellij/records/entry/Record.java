package com.intellij.records.entry;

/** A stored record. */
public interface Record {
}
