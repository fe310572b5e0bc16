// Stand-in for the protocol model of a settings page's top component and its controller.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty

class TopComponentModel {
  val topComponent: OptProperty<BeControl> = OptProperty()
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
}
