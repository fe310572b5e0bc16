package com.jetbrains.thinclient.reconnect.connection

import com.jetbrains.thinclient.connection.ConnectionTarget
import java.net.URI

/** A launch that waits for the connection already being set up. */
class ConnectionPending(private val uri: URI) : ConnectionTarget {
  override val displayName: String get() = uri.toString()

  override suspend fun connect() {}
}

/** A link that can't be connected to. */
class ConnectionFailed(private val uri: URI) : ConnectionTarget {
  override val displayName: String get() = uri.toString()

  override suspend fun connect() {}
}

/** A server whose build differs from the client's. */
class VersionMismatch(private val uri: URI, private val serverBuild: String, private val clientBuild: String) : ConnectionTarget {
  override val displayName: String get() = uri.toString()

  override suspend fun connect() {}

  fun serverBuild(): String = serverBuild

  fun clientBuild(): String = clientBuild
}
