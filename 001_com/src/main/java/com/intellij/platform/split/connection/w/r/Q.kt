package com.intellij.platform.split.connection.w.r

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.w.w.w.L

/** The handshake over a new transport: accepted unless the client is connected already; null when the transport is closed. */
object Q {
  sealed interface Result

  fun r(clientId: ClientId, registry: ClientRegistry, transport: L): Result? = when {
    !transport.isOpen() -> null
    registry.isConnected(clientId) -> b
    else -> t
  }
}

/** The handshake accepted the client. */
data object t : Q.Result

/** The handshake refused the client: it is connected already. */
data object b : Q.Result
