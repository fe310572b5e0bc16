package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.r.M
import com.intellij.platform.split.connection.r.Q
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

/** Works out from a link's settings what to connect to; a link with `unattended=true` in its query opens an unattended host. */
object ConnectionInfoResolver {
  fun resolve(lifetime: Lifetime, settings: ConnectionSettings, window: ConnectionProgressWindow?): M {
    val uri = settings.uri()
    val unattended = uri.query?.split('&')?.contains("unattended=true") == true
    return M(Q(uri.host ?: uri.toString(), unattended, uri.toString()))
  }
}
