package com.intellij.ide.remote.session2;

/**
 * A source that a session is shared from; the value type of the banner's key properties.
 */
public interface ShareSource {
}
