package com.intellij.platform.split.connection.w.r

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.w.r.r.R
import java.util.concurrent.ConcurrentHashMap

/** The clients' sessions, and which of them are connected now. */
class ClientRegistry {
  private val sessions = ConcurrentHashMap<ClientId, R>()
  private val connected = ConcurrentHashMap.newKeySet<R>()

  fun r(clientId: ClientId, session: R) {
    sessions[clientId] = session
    connected.add(session)
  }

  fun L(session: R) {
    connected.add(session)
  }

  fun R(session: R) {
    connected.remove(session)
  }

  fun isConnected(clientId: ClientId): Boolean = sessions[clientId]?.let { it in connected } == true
}
