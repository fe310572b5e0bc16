package com.jetbrains.thinclient.reconnect

import com.jetbrains.thinclient.connection.ClientConnection
import com.jetbrains.thinclient.connection.ConnectionTarget
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.connection.ConnectionFailed
import com.jetbrains.thinclient.reconnect.connection.ConnectionPending
import com.jetbrains.thinclient.reconnect.connection.VersionMismatch
import com.jetbrains.thinclient.reconnect.environment.LinkEnvironment

/** Decides what a link leads to: a connection, a wait for the one being set up, or a failure. */
object ConnectionLauncher {
  /** The client's build, as a link's `build` parameter must name it. */
  var clientBuild: String = System.getProperty("thinclient.build", "")

  private var launched = false

  @Synchronized
  fun connect(arguments: ConnectionFlowArguments): ConnectionTarget {
    val uri = arguments.uri
    if (uri.host.isNullOrEmpty()) return ConnectionFailed(uri)
    val serverBuild = uri.query?.split('&')?.firstOrNull { it.startsWith("build=") }?.removePrefix("build=")
    if (serverBuild != null && serverBuild != clientBuild) return VersionMismatch(uri, serverBuild, clientBuild)
    if (launched && !LinkEnvironment.session().statusTracker().isReported()) return ConnectionPending(uri)
    launched = true
    return ClientConnection(arguments.userName, uri)
  }
}
