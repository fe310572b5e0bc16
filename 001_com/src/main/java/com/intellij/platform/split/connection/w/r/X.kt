package com.intellij.platform.split.connection.w.r

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

/** The clients that hold a connection. */
class X {
  private val connected = ConcurrentHashMap.newKeySet<ClientId>()

  fun isConnected(clientId: ClientId): Boolean = clientId in connected
}
