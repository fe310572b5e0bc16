// Stand-in for the protocol model of a remote-control session: the client's text rendering and its extra font metrics.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

class RemoteControlSession {
  val textRenderingProperties: OptProperty<RemoteTextRenderingProperties> = OptProperty()
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()
}

val IProtocol.remoteControlSession: RemoteControlSession get() = getOrCreateExtension(RemoteControlSession::class) { RemoteControlSession() }
