package com.intellij.ide.remote.session;

/** The record is of an unsupported kind. */
public class UnsupportedException extends RuntimeException {
}
