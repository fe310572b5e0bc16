package com.intellij.platform.split.connection.w.w.w

import com.intellij.platform.split.connection.r.Q
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/** Opens transports to the host named by the launch parameters; each is closed when its lifetime ends. */
class R(private val lifetime: Lifetime) {
  private var parameters: Q? = null

  fun r(launchParameters: Q) {
    parameters = launchParameters
  }

  fun r(connectionLifetime: Lifetime): L {
    val uri = URI(checkNotNull(parameters?.w()?.r()) { "no host to connect to" })
    val socket = Socket()
    socket.connect(InetSocketAddress(uri.host, if (uri.port > 0) uri.port else DEFAULT_PORT), TIMEOUT_MS)
    val transport = L("${uri.host}:${socket.port}", socket)
    lifetime.onTermination { transport.L() }
    connectionLifetime.onTermination { transport.L() }
    return transport
  }

  private companion object {
    const val DEFAULT_PORT = 5990
    const val TIMEOUT_MS = 10_000
  }
}
