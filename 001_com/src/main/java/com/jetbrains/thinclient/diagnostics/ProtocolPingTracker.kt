package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.util.reactive.Property

/** The last measured round trips to the host, in milliseconds: direct, and through the host's UI thread. */
class ProtocolPingTracker {
  val pingDirect = Property(0)
  val pingUiThread = Property(0)
}
