package com.intellij.ide.remote.session2;

/** A confirmation callback the remote-confirm panel shows. */
public class Callback {
}
