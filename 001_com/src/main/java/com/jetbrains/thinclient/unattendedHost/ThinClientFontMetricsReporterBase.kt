package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.remoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import java.awt.Graphics2D

/** Reports the client's font metrics to the remote-control session of each client session. */
interface ThinClientFontMetricsReporterBase : ClientSessionListener {
  val logger: Logger get() = Logger.getInstance(javaClass)

  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Told when text in [g] was drawn at another size than the remote side measured. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  override fun appSessionInitialized(lifetime: Lifetime, appSession: ClientAppSession) =
    initialize(lifetime, appSession.protocol.remoteControlSession)
}
