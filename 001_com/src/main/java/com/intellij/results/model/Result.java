package com.intellij.results.model;

/** Reached only through hidden member ids. */
public interface Result {
}
