package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.r.L
import com.intellij.platform.split.connection.r.Q
import com.intellij.platform.split.connection.r.V
import com.intellij.platform.split.connection.w.M
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** A connected client session: its lifetime, wire, protocol, launch parameters, host and ping statistics. */
interface ClientSessionHandle {
  fun lifetime(): Lifetime

  fun transport(): M

  fun launchParameters(): Q

  fun pingTracker(): ProtocolPingTracker

  fun model(): Q = launchParameters()

  fun hostName(): L

  fun protocol(): IProtocol

  fun hostCertificate(): X509Certificate?

  fun statistics(): Statistics = Statistics(launchParameters().Y(), V.r(launchParameters()))

  class Statistics(private val sessionId: String, private val connectionType: String) {
    fun sessionId(): String = sessionId

    fun connectionType(): String = connectionType
  }
}
