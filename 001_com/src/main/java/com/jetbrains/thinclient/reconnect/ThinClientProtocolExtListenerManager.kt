package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The protocol extensions a session's listeners are told about, kept while the protocol lives. */
class ThinClientProtocolExtListenerManager(
  val lifetime: Lifetime,
  val appSession: ClientAppSession,
  val protocol: IProtocol,
  val name: String,
)
