// Stand-in for the rd platform's lookup of an open project by its id.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.project.ProjectId
import com.intellij.platform.project.projectId

fun ProjectId.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.projectId() == this }
