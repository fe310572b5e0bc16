// Stand-in for the host's application-level client session: its protocol and the services it preloads.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application
import com.jetbrains.rd.framework.IProtocol
import kotlinx.coroutines.CoroutineScope

open class ClientAppSession(val clientId: String, val application: Application, val protocol: IProtocol) {
  @Volatile
  var componentsRegistered = false
    private set

  fun registerComponents() {
    componentsRegistered = true
  }

  fun preloadServices(scope: CoroutineScope) {}
}
