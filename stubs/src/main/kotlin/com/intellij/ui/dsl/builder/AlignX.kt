// Stand-in for the host's UI DSL horizontal alignment of a cell.
package com.intellij.ui.dsl.builder

enum class AlignX { LEFT, FILL }
