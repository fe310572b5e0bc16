// Stand-in for the frontend's queue of asynchronous requests: the id of the last one queued, -1 when none.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.ConcurrentHashMap

class FrontendAsyncRequestExecutor private constructor() {
  @Volatile
  var lastQueuedRequest: Long = -1L

  companion object {
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = executors.computeIfAbsent(session) { FrontendAsyncRequestExecutor() }
  }
}
