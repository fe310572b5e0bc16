package com.jetbrains.thinclient.lux

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.connection.ClientSessionListener

/** Hands each client session to the remote-panel client, which shows the session's remote panels. */
class LuxClientSessionListener : ClientSessionListener {
  override fun appSessionInitialized(lifetime: Lifetime, appSession: ClientAppSession) =
    LuxClientService.getInstance().showPanels(lifetime, appSession)
}
