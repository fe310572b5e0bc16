// Stand-in for the protocol's description of a backend settings page.
package com.jetbrains.codeWithMe.model

import com.intellij.platform.project.ProjectId

data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String? = null,
  val parentId: String? = null,
  val children: List<ConfigurableChild>? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: ProjectId? = null,
  val className: String = "",
)
