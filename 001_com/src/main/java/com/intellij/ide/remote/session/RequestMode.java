package com.intellij.ide.remote.session;

/** How a provider request is made; the values are read by hidden ids. */
public enum RequestMode {
}
