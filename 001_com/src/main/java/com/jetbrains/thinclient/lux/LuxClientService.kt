package com.jetbrains.thinclient.lux

import com.intellij.openapi.client.ClientAppSession
import com.intellij.platform.split.connection.w.r.X
import com.intellij.platform.split.connection.w.w.Q
import com.jetbrains.rd.ide.model.luxModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

/** The remote-panel client: the sessions' remote panels and its wire statistics, gathered per entity. */
class LuxClientService private constructor() {
  val wireStats: Q? = Q(X.PerEntity)

  /** Makes a Swing panel for each remote panel of the session's lux model; its adapter keeps it in step while the model holds it. */
  fun showPanels(lifetime: Lifetime, session: ClientAppSession) {
    session.protocol.luxModel.panels.view(lifetime) { panelLifetime, _, model -> LuxFrontendPanel(panelLifetime, model) }
  }

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
