package com.intellij.ide.remote.session;

/** Where a consent request comes from; the values are read by hidden ids. */
public enum ConsentSource {
}
