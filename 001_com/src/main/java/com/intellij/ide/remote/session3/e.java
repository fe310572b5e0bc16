package com.intellij.ide.remote.session3;

/** A plug-in as the licensing sees it: the project entry under its short name; built and read by id only. */
public class e extends ProjectEntry {
}
