package com.intellij.ide.remote.session;

/** The JSON input ended early. */
public class EndOfInput extends RuntimeException {
}
