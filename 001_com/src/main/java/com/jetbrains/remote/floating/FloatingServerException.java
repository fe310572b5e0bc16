package com.jetbrains.remote.floating;

/** A floating-licence server failed. */
public class FloatingServerException extends RuntimeException {
}
