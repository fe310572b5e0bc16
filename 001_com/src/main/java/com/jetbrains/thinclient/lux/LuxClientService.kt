package com.jetbrains.thinclient.lux

import com.intellij.platform.split.connection.w.r.X
import com.intellij.platform.split.connection.w.w.Q

/** The remote-panel client: its wire statistics, gathered per entity. */
class LuxClientService private constructor() {
  val wireStats: Q? = Q(X.PerEntity)

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
