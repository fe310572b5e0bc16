package com.jetbrains.thinclient.reconnect.environment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** The link's session: the status its connection reports once it is up. */
object LinkEnvironment {
  class StatusTracker {
    private val status = MutableStateFlow<String?>(null)

    fun publish(value: String) {
      status.value = value
    }

    fun isReported(): Boolean = status.value != null

    suspend fun awaitStatus(): String = status.filterNotNull().first()
  }

  class Session {
    private val tracker = StatusTracker()

    fun statusTracker(): StatusTracker = tracker
  }

  private val session = Session()

  fun session(): Session = session
}
