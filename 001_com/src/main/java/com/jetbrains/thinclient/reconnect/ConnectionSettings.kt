package com.jetbrains.thinclient.reconnect

import java.net.URI

/** Where a connection goes: the link's server URI. */
class ConnectionSettings(private val uri: URI) {
  fun uri(): URI = uri

  override fun equals(other: Any?): Boolean = other is ConnectionSettings && other.uri == uri

  override fun hashCode(): Int = uri.hashCode()

  override fun toString(): String = uri.toString()
}
