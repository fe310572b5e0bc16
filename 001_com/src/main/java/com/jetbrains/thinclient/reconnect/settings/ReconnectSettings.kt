package com.jetbrains.thinclient.reconnect.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How reconnection behaves: the pause between attempts, set by `thinclient.reconnect.delay.ms`. */
class ReconnectSettings private constructor() {
  fun retryDelay(): Duration = System.getProperty("thinclient.reconnect.delay.ms", "3000").toLong().milliseconds

  companion object {
    private val instance = ReconnectSettings()

    fun getInstance(): ReconnectSettings = instance
  }
}
