// Stand-in for the host's client sessions manager: the sessions registered until their disposable ends.
package com.intellij.openapi.client

import com.intellij.openapi.Disposable
import java.util.concurrent.CopyOnWriteArrayList

class ClientSessionsManager {
  val sessions = CopyOnWriteArrayList<Pair<Disposable, Any>>()

  fun registerSession(disposable: Disposable, session: Any) {
    sessions.add(disposable to session)
  }
}
