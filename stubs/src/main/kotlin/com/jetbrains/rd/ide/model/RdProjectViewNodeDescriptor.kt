// Stand-in for the protocol's description of a project view node.
package com.jetbrains.rd.ide.model

data class RdProjectViewNodeDescriptor(
  val id: Int,
  val name: String,
  val hasChildren: Boolean,
  val filePath: String? = null,
  val dndTargetType: RdDndTargetType = RdDndTargetType.Default,
)
