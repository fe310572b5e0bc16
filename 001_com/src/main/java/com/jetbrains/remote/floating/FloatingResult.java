package com.jetbrains.remote.floating;

/** A floating-licence result, and whether it came through a proxy. */
public record FloatingResult<T>(T value, boolean proxied) {
}
