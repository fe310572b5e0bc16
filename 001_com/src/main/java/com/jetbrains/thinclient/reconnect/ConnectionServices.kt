package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.w.r.X

typealias ClientHandshakeProvider = ConnectionServices

/** The client's connection services: the registry of connected clients that handshakes check. */
class ConnectionServices private constructor() {
  private val registry = X()

  fun connectionRegistry(): X = registry

  fun r(): X = connectionRegistry()

  companion object {
    private val instance = ConnectionServices()

    fun current(): ConnectionServices = instance

    fun getInstance(): ConnectionServices = current()
  }
}
