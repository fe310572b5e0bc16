package com.intellij.ide.remote.session;

/** An asset could not be written. */
public class AssetException extends Exception {
}
