package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

/** The agent to forward and, for a chosen key, its file; an empty key path falls back to the key found in ~/.ssh. */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var keyPath: String = "",
  var autodetectedKeyPath: String? = null,
) {
  val resolvedKeyPath: String? get() = keyPath.nullize(true) ?: autodetectedKeyPath
}
