package com.intellij.ide.remote.session;

/** A value a session's about panel reads by hidden ids. */
public class ConsentModel {
}
