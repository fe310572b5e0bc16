// Stand-in for the host's UI DSL cell: one component in a row, with its layout, listeners and validation.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.AbstractButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

class Cell<T : JComponent> internal constructor(val component: T, private val row: Row) {
  internal val root: DialogPanel get() = row.root

  private fun constraints(change: GridBagConstraints.() -> Unit): Cell<T> {
    val layout = row.component.layout as GridBagLayout
    layout.setConstraints(component, layout.getConstraints(component).apply(change))
    return this
  }

  fun gap(gap: RightGap): Cell<T> = constraints { insets.right = gap.width }

  fun align(align: AlignX): Cell<T> = constraints {
    if (align == AlignX.FILL) {
      fill = GridBagConstraints.HORIZONTAL
      weightx = 1.0
    }
  }

  fun applyToComponent(action: T.() -> Unit): Cell<T> = also { component.action() }

  fun onChanged(listener: (T) -> Unit): Cell<T> = also {
    when (val c: JComponent = component) {
      is TextFieldWithBrowseButton -> c.textField.document.addDocumentListener(object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = listener(component)
        override fun removeUpdate(e: DocumentEvent) = listener(component)
        override fun changedUpdate(e: DocumentEvent) = listener(component)
      })
      is AbstractButton -> c.addActionListener { listener(component) }
      is JComboBox<*> -> c.addActionListener { listener(component) }
    }
  }

  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = also { root.validations += { validation(component) } }
}
