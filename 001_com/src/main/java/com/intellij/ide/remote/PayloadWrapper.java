package com.intellij.ide.remote;

/** The access check under the storage's name. */
public interface PayloadWrapper extends AccessChecker {
}
