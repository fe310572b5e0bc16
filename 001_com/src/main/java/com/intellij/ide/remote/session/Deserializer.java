package com.intellij.ide.remote.session;

/** Turns a serialized token back into a value. */
public class Deserializer {
}
