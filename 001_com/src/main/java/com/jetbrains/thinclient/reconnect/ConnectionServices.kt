package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.w.r.ClientRegistry

typealias ClientHandshakeProvider = ConnectionServices

/** The client's connection services: the registry of connected clients that handshakes check. */
class ConnectionServices private constructor() {
  private val registry = ClientRegistry()

  fun connectionRegistry(): ClientRegistry = registry

  fun r(): ClientRegistry = connectionRegistry()

  companion object {
    private val instance = ConnectionServices()

    fun current(): ConnectionServices = instance

    fun getInstance(): ConnectionServices = current()
  }
}
