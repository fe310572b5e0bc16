package com.jetbrains.thinclient.reconnect

/** The client's settings that the connection reads; the fingerprint id is set once the server is known. */
object ThinClientSettings {
  @Volatile
  var fingerprint: String? = null

  fun fingerprintId(): String = checkNotNull(fingerprint) { "no fingerprint id yet" }
}
