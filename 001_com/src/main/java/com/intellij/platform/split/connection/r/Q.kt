package com.intellij.platform.split.connection.r

/** A connection's launch parameters: its name, whether the host runs unattended, and the host's own URL if it gave one. */
class Q(private val name: String, private val unattended: Boolean, private val url: String?) {
  fun r(): Boolean = unattended

  fun Y(): String = name

  fun url(): String? = url
}
