package com.intellij.ide.remote.session;

/** The client is in a state that forbids the request. */
public class ClientStateException extends RuntimeException {
}
