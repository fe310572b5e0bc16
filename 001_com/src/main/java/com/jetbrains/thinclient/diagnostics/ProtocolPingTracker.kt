package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The last round trips to the host the diagnostics model measured while connected, in milliseconds: direct, and through the host's UI thread. */
class ProtocolPingTracker(lifetime: Lifetime, model: CodeWithMeDiagnosticsModel, connected: IProperty<Boolean>) {
  val pingDirect = Property(0)
  val pingUiThread = Property(0)

  init {
    model.pingDirect.advise(lifetime) { if (connected.value) pingDirect.set(it) }
    model.pingUiThread.advise(lifetime) { if (connected.value) pingUiThread.set(it) }
  }
}
