// Stand-in for the host's UI DSL row: a line of cells, with an optional label in front.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.ActionLink
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.UIManager

class Row internal constructor(private val panel: Panel, label: String?) {
  internal val component = JPanel(GridBagLayout())
  internal val root: DialogPanel get() = panel.root

  init {
    if (label != null) cell(JLabel(label)).gap(RightGap.SMALL)
  }

  private fun <T : JComponent> cell(component: T): Cell<T> {
    this.component.add(component, GridBagConstraints().apply { anchor = GridBagConstraints.WEST })
    return Cell(component, this)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = UIManager.getColor("Label.disabledForeground") })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any?): Cell<JRadioButton> {
    val button = JRadioButton(text)
    panel.buttonsGroup?.add(button, value)
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton().apply { toolTipText = browseDialogTitle })

  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> {
    @Suppress("UNCHECKED_CAST")
    return cell(ComboBox((items as Collection<Any?>).toTypedArray() as Array<T>))
  }

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(gap: TopGap): Row = also { component.border = BorderFactory.createEmptyBorder(gap.height, 0, 0, 0) }
}
