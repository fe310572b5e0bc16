// Stand-in for the host's application-level client session: user data, the protocol it talks over and the services it preloads.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.rd.framework.IProtocol
import kotlinx.coroutines.CoroutineScope

open class ClientAppSession(val clientId: String, val application: Application, val sessionProtocol: IProtocol) : UserDataHolderBase() {
  constructor(sessionProtocol: IProtocol) : this(sessionProtocol.name, ApplicationManager.getApplication(), sessionProtocol)

  @Volatile
  var componentsRegistered = false
    private set

  fun registerComponents() {
    componentsRegistered = true
  }

  fun preloadServices(scope: CoroutineScope) {}

  /** Whether the session has ended: its protocol's lifetime is over. */
  val isDisposed: Boolean get() = !sessionProtocol.lifetime.isAlive
}
