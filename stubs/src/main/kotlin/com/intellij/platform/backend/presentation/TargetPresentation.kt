// Stand-in for the host's presentation of a target: its text.
package com.intellij.platform.backend.presentation

class TargetPresentation private constructor(val presentableText: String) {
  class Builder internal constructor(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
