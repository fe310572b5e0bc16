// Stand-in for the protocol model of a frontend component placed inside a remote panel.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

open class LxLocalComponent(val location: String) {
  val bounds: Property<LxRect> = Property(LxRect(0, 0, 0, 0))
  val visible: Property<Boolean> = Property(true)
}
