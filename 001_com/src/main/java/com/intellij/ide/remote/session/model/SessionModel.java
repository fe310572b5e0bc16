package com.intellij.ide.remote.session.model;

/** The model behind the sharing settings panel. */
public class SessionModel {
}
