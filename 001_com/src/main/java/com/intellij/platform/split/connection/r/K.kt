package com.intellij.platform.split.connection.r

/** A plug-in the host runs: its name, id, version and product code. */
class K(private val name: String, private val id: String, private val version: String, private val code: String) {
  fun K(): String = name

  fun r(): String = id

  fun w(): String = version

  fun Q(): String = code
}
