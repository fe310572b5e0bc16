package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

/** The handler of a connected session. */
class ConnectionHandler {
  companion object {
    fun connect(lifetime: Lifetime, settings: ConnectionSettings, window: ConnectionProgressWindow?) =
      ConnectionInfoResolver.resolve(lifetime, settings, window)
  }
}
