package com.intellij.ide.remote;

/** A licence provider in a provider chain. */
public interface Entry<T> {
}
