package com.intellij.ide.remote.session3;

/** A project a remote session was opened for. */
public class ProjectEntry {
}
