package com.intellij.ide.remote.session2;

/** The model behind a session panel; its properties are read through the banner keys. */
public class RemoteModel {
}
