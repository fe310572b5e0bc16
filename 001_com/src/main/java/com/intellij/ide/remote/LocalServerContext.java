package com.intellij.ide.remote;

/** A licence server on this machine. */
public class LocalServerContext {
}
