// Stand-in for the protocol model of what the backend page asks of the Settings dialog's top bar.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

class TopComponentControllerModel {
  val topLeftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(false)
}
