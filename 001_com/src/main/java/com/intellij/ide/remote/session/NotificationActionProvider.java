package com.intellij.ide.remote.session;

/** Reached only through hidden member ids. */
public interface NotificationActionProvider {
}
