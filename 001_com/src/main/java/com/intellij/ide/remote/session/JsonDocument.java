package com.intellij.ide.remote.session;

/** A parsed JSON object of a token. */
public class JsonDocument {
}
