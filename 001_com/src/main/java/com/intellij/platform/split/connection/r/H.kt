package com.intellij.platform.split.connection.r

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.net.URI

/** The client's connection state: the server it connects to, whether this is the first connection, and the scope its jobs run in. */
class H {
  @Volatile
  private var serverUri: URI? = null

  @Volatile
  private var initialConnection = false

  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun r(uri: URI) {
    serverUri = uri
  }

  fun r(): CoroutineScope = scope

  fun r(initial: Boolean) {
    initialConnection = initial
  }

  fun w(): Boolean = initialConnection

  companion object {
    fun r(): H = w.r()
  }

  object w {
    private val instance = H()

    fun r(): H = instance
  }
}
