package com.jetbrains.thinclient.reconnect.wire

import com.intellij.platform.split.connection.r.L
import com.intellij.platform.split.connection.w.M
import java.security.cert.X509Certificate

/** Reads who the host is from its first line on the wire (`product;flags;…`) and its TLS certificate, if any. */
fun readHostIdentity(wire: M): Pair<L, X509Certificate?> {
  val transport = checkNotNull(wire.transport()) { "wire ${wire.name} has no transport" }
  val fields = transport.hello.orEmpty().split(';')
  return L(fields[0], fields.getOrNull(1)?.toIntOrNull() ?: 0) to transport.peerCertificate()
}
