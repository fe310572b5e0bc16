package com.intellij.platform.split.connection.w.r

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.w.D
import com.intellij.platform.split.connection.w.E
import com.intellij.platform.split.connection.w.M
import com.intellij.platform.split.connection.w.f
import com.intellij.platform.split.connection.w.w.w.L
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler

/**
 * A wire opened over a transport. The host's first line is `product;flags;pin`: the wire is connected once the pin (if any)
 * is accepted, rejected otherwise, timed out when the host says nothing, and failed on an error.
 */
class P(
  lifetime: Lifetime,
  scheduler: IScheduler,
  name: String,
  clientId: ClientId,
  private val transport: L,
  private val secure: Boolean,
  private val token: String?,
  private val pinCallback: (String, ClientId, String) -> Boolean,
  private val authHandler: ThinClientPasswordAuthHandler,
  private val unattended: Boolean,
) : M(name, clientId, scheduler) {
  init {
    lifetime.onTermination { transport.L() }
    scheduler.queue { open() }
  }

  private fun open() {
    val fields = try {
      transport.hello?.split(';')
    }
    catch (e: java.net.SocketTimeoutException) {
      return setState(E)
    }
    catch (e: Exception) {
      return setState(f(e))
    }
    if (fields == null) return setState(E)
    val pin = fields.getOrNull(2).orEmpty()
    if (pin.isNotEmpty() && !pinCallback(name, clientId, pin)) return setState(D("pin not accepted"))
    if (unattended && !authHandler.isAuthorized()) return setState(D("not authorized on ${authHandler.url}"))
    r(transport)
  }
}
