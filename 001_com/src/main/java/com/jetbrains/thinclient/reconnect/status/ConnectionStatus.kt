package com.jetbrains.thinclient.reconnect.status

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The connection's status as the client shows it. */
object ConnectionStatus {
  class Publisher {
    private val state = MutableStateFlow<ConnectionStateKind?>(null)

    val current: StateFlow<ConnectionStateKind?> get() = state

    fun publish(kind: ConnectionStateKind) {
      state.value = kind
    }
  }

  val publisher = Publisher()
}
