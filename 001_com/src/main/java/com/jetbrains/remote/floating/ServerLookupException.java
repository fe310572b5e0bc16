package com.jetbrains.remote.floating;

/** No floating-licence server was found. */
public class ServerLookupException extends RuntimeException {
}
