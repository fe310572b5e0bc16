package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.w.M
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose statistics the status widget shows, each while its lifetime lasts. */
class WireStatsRegistryService private constructor() {
  val wires = CopyOnWriteArrayList<M>()

  fun registerWire(lifetime: Lifetime, wire: M) {
    wires.add(wire)
    lifetime.onTermination { wires.remove(wire) }
  }

  companion object {
    private val instance = WireStatsRegistryService()

    fun getInstance(): WireStatsRegistryService = instance
  }
}
