// Stand-in for the rd platform's client fingerprint: the server a client connected to and its id.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

data class ClientFingerprint(val host: String, val server: String) {
  companion object {
    fun from(uri: URI, server: String): ClientFingerprint = ClientFingerprint(uri.host ?: uri.toString(), server)
  }
}
