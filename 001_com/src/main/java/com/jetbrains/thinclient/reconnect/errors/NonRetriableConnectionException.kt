package com.jetbrains.thinclient.reconnect.errors

/** A connection failure that trying again cannot mend. */
class NonRetriableConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)
