// Stand-in for the host's main-toolbar header colours.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color {
  val base = JBColor.namedColor("MainToolbar.background", component.background ?: JBColor.background())
  return if (state == ActionButtonComponent.PUSHED) base.darker().darker() else base.darker()
}
