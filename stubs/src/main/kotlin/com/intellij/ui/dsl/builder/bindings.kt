// Stand-in for the host's UI DSL bindings of components to properties.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import kotlin.reflect.KMutableProperty0

fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(property: KMutableProperty0<String>): Cell<T> = also {
  root.resetActions += { component.text = property.get() }
  root.applyActions += { property.set(component.text) }
}

fun <T, C : ComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> = also {
  root.resetActions += { component.selectedItem = property.get() }
  @Suppress("UNCHECKED_CAST")
  root.applyActions += { property.set(component.selectedItem as T?) }
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> = also { component.isSelected = value }
