package com.intellij.platform.split.connection.w.w.w

import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/** An open transport to the host: one socket. */
class L(val name: String, private val socket: Socket) {
  private val closeActions = CopyOnWriteArrayList<() -> Unit>()

  fun r(): L = this

  /** The host's first line on the transport, read once. */
  val hello: String? by lazy { socket.getInputStream().bufferedReader().readLine() }

  /** The host's certificate when the transport is TLS. */
  fun peerCertificate(): java.security.cert.X509Certificate? =
    (socket as? javax.net.ssl.SSLSocket)?.session?.peerCertificates?.firstOrNull() as? java.security.cert.X509Certificate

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
