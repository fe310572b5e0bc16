// Stand-in for the host's client sessions manager: the sessions registered until their disposable ends, and the application's sessions.
package com.intellij.openapi.client

import com.intellij.openapi.Disposable
import java.util.concurrent.CopyOnWriteArrayList

class ClientSessionsManager {
  val sessions = CopyOnWriteArrayList<Pair<Disposable, Any>>()

  fun registerSession(disposable: Disposable, session: Any) {
    sessions.add(disposable to session)
    if (session is ClientAppSession) register(session)
  }

  companion object {
    private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

    fun register(session: ClientAppSession) {
      appSessions.add(session)
    }

    fun getAppSessions(): List<ClientAppSession> = appSessions
  }
}
