package com.intellij.ide.remote.session;

/** What a session loads its state with. */
public class Loader {
}
