package com.jetbrains.thinclient.sshAgentProxy

/** How long the user's answer to an SSH agent request holds. */
enum class ProvideAccessType {
  AllowForThisRequest,
  AllowForSession,
}
