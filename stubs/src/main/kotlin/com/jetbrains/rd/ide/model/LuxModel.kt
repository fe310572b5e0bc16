// Stand-in for the protocol model of a session's remote (backend-drawn) panels, held on the session's protocol.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.ViewableMap

class LuxModel {
  val panels: ViewableMap<Long, LxPanel> = ViewableMap()
}

val IProtocol.luxModel: LuxModel get() = getOrCreateExtension(LuxModel::class) { LuxModel() }
