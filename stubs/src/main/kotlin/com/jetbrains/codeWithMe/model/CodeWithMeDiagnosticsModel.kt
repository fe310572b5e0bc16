// Stand-in for the protocol's diagnostics model: the pings the host measures, in milliseconds.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeDiagnosticsModel {
  val pingDirect = Property(0)
  val pingUiThread = Property(0)
}

private val models = java.util.WeakHashMap<IProtocol, CodeWithMeDiagnosticsModel>()

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = synchronized(models) { models.getOrPut(this) { CodeWithMeDiagnosticsModel() } }
