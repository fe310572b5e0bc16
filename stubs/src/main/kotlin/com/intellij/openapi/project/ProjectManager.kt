// Stand-in for the host's project manager: the default project.
package com.intellij.openapi.project

class ProjectManager private constructor() {
  val defaultProject: Project = ProjectImpl("Default")

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
