// Stand-in for the host's dialog builder: a modal dialog with a centre panel, OK and Cancel; show() gives 0 for OK.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.Component
import java.awt.Container
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JOptionPane
import javax.swing.JPanel

open class DialogBuilder {
  class CustomizableAction internal constructor(internal val button: JButton) {
    fun setText(text: String) {
      button.text = text
    }
  }

  private var centerPanel: JComponent? = null
  private var title: String = ""
  private val actions = mutableListOf<Pair<CustomizableAction, Int>>()

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): CustomizableAction = CustomizableAction(JButton("OK")).also { actions += it to OK_EXIT_CODE }

  fun addCancelAction(): CustomizableAction = CustomizableAction(JButton("Cancel")).also { actions += it to CANCEL_EXIT_CODE }

  fun show(): Int {
    var exitCode = CANCEL_EXIT_CODE
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    for ((action, code) in actions) {
      action.button.addActionListener {
        val problem = if (code == OK_EXIT_CODE) dialogPanels(centerPanel).flatMap { it.validateAll() }.firstOrNull() else null
        if (problem != null) JOptionPane.showMessageDialog(dialog, problem.message)
        else {
          exitCode = code
          dialog.dispose()
        }
      }
      buttons.add(action.button)
    }
    dialog.contentPane.add(centerPanel ?: JPanel(), BorderLayout.CENTER)
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
    return exitCode
  }

  private fun dialogPanels(component: Component?): List<DialogPanel> = when (component) {
    is DialogPanel -> listOf(component)
    is Container -> component.components.flatMap { dialogPanels(it) }
    else -> emptyList()
  }

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }
}
