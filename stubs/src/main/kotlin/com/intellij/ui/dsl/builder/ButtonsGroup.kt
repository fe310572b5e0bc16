// Stand-in for the host's UI DSL group of radio buttons bound to one value.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.ButtonGroup
import javax.swing.JRadioButton

class ButtonsGroup internal constructor(private val root: DialogPanel) {
  private val group = ButtonGroup()
  private val buttons = mutableListOf<Pair<JRadioButton, Any?>>()

  internal fun add(button: JRadioButton, value: Any?) {
    group.add(button)
    buttons += button to value
  }

  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup = also {
    root.resetActions += { buttons.forEach { (button, value) -> button.isSelected = value == property.get() } }
    root.applyActions += { buttons.firstOrNull { it.first.isSelected }?.let { property.set(type.cast(it.second)) } }
  }
}
