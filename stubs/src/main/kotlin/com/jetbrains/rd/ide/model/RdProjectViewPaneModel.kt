// Stand-in for the protocol model of a backend project view pane: its look, its nodes' children, and the actions run on them.
package com.jetbrains.rd.ide.model

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.framework.RdCall

class RdProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /** The children of a node; null asks for the root's. */
  val getChildren: RdCall<Int?, List<RdProjectViewNodeDescriptor>> = RdCall()
  val navigate: RdCall<Int, Unit> = RdCall()
  val deleteItems: RdCall<List<Int>, Unit> = RdCall()
  val runDndAction: RdCall<AbstractRdProjectViewDndAction, Unit> = RdCall()
}
