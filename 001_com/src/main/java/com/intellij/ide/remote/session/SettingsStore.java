package com.intellij.ide.remote.session;

/** Where the account bridge keeps its settings. */
public class SettingsStore {
}
