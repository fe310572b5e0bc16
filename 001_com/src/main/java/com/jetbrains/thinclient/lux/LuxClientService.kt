package com.jetbrains.thinclient.lux

import com.intellij.openapi.client.ClientAppSession
import com.intellij.platform.split.connection.w.r.X
import com.intellij.platform.split.connection.w.w.Q
import com.jetbrains.rd.ide.model.luxModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.util.concurrent.ConcurrentHashMap

/** The remote-panel client: the Swing panels shown for the sessions' remote panels, and its wire statistics, gathered per entity. */
class LuxClientService private constructor() {
  val wireStats: Q? = Q(X.PerEntity)

  /** The panel shown for each remote panel, by its id, for as long as its session's lux model holds it. */
  val panels: MutableMap<Long, LuxFrontendPanel> = ConcurrentHashMap()

  fun showPanels(lifetime: Lifetime, session: ClientAppSession) {
    session.protocol.luxModel.panels.view(lifetime) { panelLifetime, id, model ->
      panels[id] = LuxFrontendPanel(panelLifetime, model)
      panelLifetime.onTermination { panels.remove(id) }
    }
  }

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
