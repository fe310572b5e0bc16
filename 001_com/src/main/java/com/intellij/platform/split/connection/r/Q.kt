package com.intellij.platform.split.connection.r

/** A connection's launch parameters: its name, whether the host runs unattended, the host's own URL if it gave one, and whether the host controls the client. */
class Q(private val name: String, private val unattended: Boolean, private val url: String?, private val hostFlag: Boolean = false) {
  class HostUrl(private val url: String) {
    fun r(): String = url
  }

  fun r(): Boolean = unattended

  fun r(hostFlag: Boolean): Q = Q(name, unattended, url, hostFlag)

  fun Y(): String = name

  fun w(): HostUrl? = url?.let(::HostUrl)
}
