// Stand-in for the host's UI DSL panel: rows laid out top to bottom, nested panels and button groups.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.BoxLayout
import javax.swing.JPanel

class Panel internal constructor(private val container: JPanel, internal val root: DialogPanel, internal val buttonsGroup: ButtonsGroup?) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(this, label)
    container.add(row.component)
    row.init()
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel = nested(buttonsGroup, init)

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(root)
    nested(group) {
      if (!title.isNullOrEmpty()) row { label(title) }
      init()
    }
    return group
  }

  fun customizeSpacingConfiguration(spacingConfiguration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) = init()

  private fun nested(group: ButtonsGroup?, init: Panel.() -> Unit): Panel {
    val inner = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(inner)
    return Panel(inner, root, group).apply(init)
  }
}

/** Builds a form panel and fills its components from their bound properties. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val root = DialogPanel(java.awt.FlowLayout())
  root.layout = BoxLayout(root, BoxLayout.Y_AXIS)
  Panel(root, root, null).init()
  root.reset()
  return root
}
