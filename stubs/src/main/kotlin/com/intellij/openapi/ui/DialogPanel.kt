// Stand-in for the host's form panel: resets its components from bound properties, validates them, and applies them back.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

class DialogPanel(layout: LayoutManager) : JPanel(layout) {
  internal val resetActions = mutableListOf<() -> Unit>()
  internal val applyActions = mutableListOf<() -> Unit>()
  internal val validations = mutableListOf<() -> ValidationInfo?>()

  fun reset() = resetActions.forEach { it() }

  fun apply() = applyActions.forEach { it() }

  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }
}
