package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/** A Swing panel that shows a remote panel; its adapter keeps the two in step. */
class LuxFrontendPanel(lifetime: Lifetime, model: LxPanel) : JPanel(null) {
  /** Told of each value the panel receives from the remote side or sends to it. */
  interface LuxComponentSignalListener {
    fun signalReceived(id: String, data: Any?)

    fun signalSent(id: String, data: Any?)
  }

  val luxId: Long = model.rdid

  val adapter: LuxFrontendPanelAdapter = LuxFrontendPanelAdapter(lifetime, this, model)

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter.paintComponent(g)
  }
}
