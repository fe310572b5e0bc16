package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.r.L
import com.intellij.platform.split.connection.r.Q
import com.intellij.platform.split.connection.w.M
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** A connected session as the connector builds it. */
class ConnectionHandler(
  private val lifetime: Lifetime,
  private val protocol: IProtocol,
  private val extListenerManager: ThinClientProtocolExtListenerManager,
  private val settings: Q,
  private val certificate: X509Certificate?,
  private val hostInfo: L,
  private val wire: M,
  private val pingTracker: ProtocolPingTracker,
) : ClientSessionHandle {
  override fun lifetime(): Lifetime = lifetime

  override fun transport(): M = wire

  override fun launchParameters(): Q = settings

  override fun pingTracker(): ProtocolPingTracker = pingTracker

  override fun hostName(): L = hostInfo

  override fun protocol(): IProtocol = protocol

  override fun hostCertificate(): X509Certificate? = certificate

  companion object {
    fun connect(lifetime: Lifetime, settings: ConnectionSettings, window: ConnectionProgressWindow?) =
      ConnectionInfoResolver.resolve(lifetime, settings, window)
  }
}
