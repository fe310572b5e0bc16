package com.intellij.ide.remote.session3;

/** A plug-in as the licensing sees it; built and read by id only. */
public class e {
}
