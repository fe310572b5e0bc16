package com.intellij.platform.split.connection.w

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.r.Q
import com.intellij.platform.split.connection.w.r.P
import com.intellij.platform.split.connection.w.r.ClientRegistry
import com.intellij.platform.split.connection.w.r.Z
import com.intellij.platform.split.connection.w.w.w.R
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.ServerSocket
import kotlin.concurrent.thread

// The connection's wire over a local host socket: the pin decides the state, and the handshake refuses a client connected twice.
class WireHandshakeTest {
  private fun open(lifetime: LifetimeDefinition, host: ServerSocket, acceptPin: Boolean): P {
    thread { host.accept().getOutputStream().write("Product;1;1234\n".toByteArray()) }
    val factory = R(lifetime)
    factory.r(Q("host", false, "tcp://localhost:${host.localPort}"))
    return P(lifetime, RdDispatcher(lifetime), "client", ClientId("a"), factory.r(lifetime), false, null,
             { _, _, pin -> acceptPin && pin == "1234" }, ThinClientPasswordAuthHandler("url"), false)
  }

  @Test
  fun pinDecidesStateAndHandshakeRefusesConnectedClient() = runBlocking {
    ServerSocket(0).use { host ->
      val rejected = open(LifetimeDefinition(), host, acceptPin = false)
      assertEquals(D("pin not accepted"), withTimeout(5000) { rejected.r().nextValue { it != x } })

      val lifetime = LifetimeDefinition()
      val wire = open(lifetime, host, acceptPin = true)
      assertEquals(b, withTimeout(5000) { wire.r().nextValue { it != x } })
      val registry = ClientRegistry()
      val session = com.intellij.platform.split.connection.w.r.r.R(Z(wire, lifetime))
      val transport = checkNotNull(wire.transport())
      assertEquals(com.intellij.platform.split.connection.w.r.t, com.intellij.platform.split.connection.w.r.Q.r(ClientId("a"), registry, transport))
      registry.r(ClientId("a"), session)
      assertEquals(com.intellij.platform.split.connection.w.r.b, com.intellij.platform.split.connection.w.r.Q.r(ClientId("a"), registry, transport))
      lifetime.terminate()
      assertEquals(x, wire.r().value)
      assertEquals(null, com.intellij.platform.split.connection.w.r.Q.r(ClientId("a"), registry, transport))
    }
  }
}
