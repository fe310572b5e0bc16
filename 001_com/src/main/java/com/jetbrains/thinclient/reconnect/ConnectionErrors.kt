package com.jetbrains.thinclient.reconnect

/** The connection's errors, under the names the reconnection uses. */
object ConnectionErrors {
  fun ConnectionFailedException(message: String) = com.jetbrains.thinclient.reconnect.errors.ConnectionFailedException(message)
}
