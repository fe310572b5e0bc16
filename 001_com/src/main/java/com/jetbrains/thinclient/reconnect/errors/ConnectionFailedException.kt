package com.jetbrains.thinclient.reconnect.errors

/** A connection attempt that failed; it may be tried again. */
class ConnectionFailedException(message: String) : Exception(message)
