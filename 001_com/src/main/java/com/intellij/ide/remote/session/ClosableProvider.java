package com.intellij.ide.remote.session;

import com.intellij.ide.remote.Entry;

/** A provider that holds something to let go of. */
public interface ClosableProvider extends Entry<Object> {
}
