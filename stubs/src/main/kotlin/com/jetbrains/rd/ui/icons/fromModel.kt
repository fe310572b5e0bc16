// Stand-in for the rd UI's icon from the protocol: the image it carries.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon
import javax.swing.ImageIcon

fun IconModel.fromModel(): Icon? = ImageIcon(image).takeIf { it.iconWidth > 0 }
