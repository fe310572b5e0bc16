package com.intellij.ide.remote.session.model;

/** Whether a session's details are being fetched; the values are read by hidden ids. */
public enum FetchingState {
}
