package com.intellij.ide.remote;

/** A provider that is told when the chain's state changes. */
public interface StateAwareEntry {
}
