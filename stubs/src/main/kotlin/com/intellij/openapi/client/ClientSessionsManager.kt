// Stand-in for the host's registry of client sessions.
package com.intellij.openapi.client

import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  private val sessions = CopyOnWriteArrayList<ClientAppSession>()

  fun register(session: ClientAppSession) {
    sessions.add(session)
  }

  fun getAppSessions(): List<ClientAppSession> = sessions
}
