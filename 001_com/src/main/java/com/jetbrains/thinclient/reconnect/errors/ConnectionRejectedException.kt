package com.jetbrains.thinclient.reconnect.errors

/** The host rejected the connection, for the reason given. */
class ConnectionRejectedException(reason: String) : Exception(reason)
