package com.jetbrains.thinclient.sshAgentProxy

/** What answers the backend's SSH agent requests: the user's running agent, or a private agent holding one chosen key. */
enum class ForwardingType {
  LocalAgent,
  SpecifiedKey,
}
