package com.intellij.ide.remote.session;

/** A licence provider failed. */
public class ProviderException extends RuntimeException {
}
