package com.intellij.platform.split.connection.w.w.w

import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/** An open transport to the host: one socket. */
class L(val name: String, private val socket: Socket) {
  private val closeActions = CopyOnWriteArrayList<() -> Unit>()

  fun r(): L = this

  fun isOpen(): Boolean = !socket.isClosed

  fun onClose(action: () -> Unit) {
    if (socket.isClosed) action() else closeActions.add(action)
  }

  /** Closes the transport. */
  fun L() {
    socket.close()
    closeActions.forEach { it() }
    closeActions.clear()
  }
}
