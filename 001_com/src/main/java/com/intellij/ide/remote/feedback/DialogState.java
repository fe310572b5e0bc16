package com.intellij.ide.remote.feedback;

/** The state of a feedback dialog; the values are read by hidden ids. */
public enum DialogState {
}
