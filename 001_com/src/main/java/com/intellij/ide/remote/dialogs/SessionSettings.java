package com.intellij.ide.remote.dialogs;

/** A session's settings. */
public class SessionSettings {
}
