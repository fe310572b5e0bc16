// Stand-in for the protocol model of the backend's settings: its pages, and the models of the pages open on the frontend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class RemoteSettingsSession {
  val configurables: MutableList<ConfigurableInfo> = CopyOnWriteArrayList()
  val configurablesModels: MutableMap<String, ConfigurableModel> = ConcurrentHashMap()
}

val IProtocol.remoteSettingsSession: RemoteSettingsSession get() = getOrCreateExtension(RemoteSettingsSession::class) { RemoteSettingsSession() }
