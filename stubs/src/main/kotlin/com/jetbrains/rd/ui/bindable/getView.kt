// Stand-in for the rd UI's view of a backend control: a label showing its text.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.codeWithMe.model.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JLabel

fun BeControl.getView(lifetime: Lifetime): JComponent = JLabel(text)
