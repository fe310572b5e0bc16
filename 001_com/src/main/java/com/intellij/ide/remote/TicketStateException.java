package com.intellij.ide.remote;

/** A ticket is in a state that forbids the request. */
public class TicketStateException extends RuntimeException {
}
