package com.jetbrains.thinclient.reconnect.wire

import com.intellij.platform.split.connection.r.K
import com.intellij.platform.split.connection.r.L
import com.intellij.platform.split.connection.w.M
import java.security.cert.X509Certificate

/**
 * Reads who the host is from its first line on the wire, `product;flags;pin;version;code;plugins` with plug-ins as
 * comma-separated `name:id:version:code`, and its TLS certificate, if any.
 */
fun readHostIdentity(wire: M): Pair<L, X509Certificate?> {
  val transport = checkNotNull(wire.transport()) { "wire ${wire.name} has no transport" }
  val fields = transport.hello.orEmpty().split(';')
  val plugins = fields.getOrNull(5).orEmpty().split(',').filter { it.isNotEmpty() }.map {
    val (name, id, version, code) = (it.split(':') + List(4) { "" })
    K(name, id, version, code)
  }
  val host = L(fields[0], fields.getOrNull(1)?.toIntOrNull() ?: 0, fields.getOrNull(3).orEmpty(), fields.getOrNull(4).orEmpty(), plugins)
  return host to transport.peerCertificate()
}
