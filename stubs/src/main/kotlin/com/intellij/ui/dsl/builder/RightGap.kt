// Stand-in for the host's UI DSL gap after a cell.
package com.intellij.ui.dsl.builder

enum class RightGap(val width: Int) { SMALL(6) }
