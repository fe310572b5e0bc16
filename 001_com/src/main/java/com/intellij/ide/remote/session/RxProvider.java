package com.intellij.ide.remote.session;

/** A provider the session reloads itself from. */
public interface RxProvider {
}
