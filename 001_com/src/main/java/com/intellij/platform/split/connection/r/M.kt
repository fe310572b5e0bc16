package com.intellij.platform.split.connection.r

/** What resolving a link found out: the parameters to launch the connection with. */
class M(private val parameters: Q) {
  fun r(): Q = parameters
}
