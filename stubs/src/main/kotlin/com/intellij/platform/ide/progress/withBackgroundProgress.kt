// Stand-in for the host's background progress: runs the action under a titled task, cancellable or not.
package com.intellij.platform.ide.progress

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  Logger.getInstance(Project::class.java).info("${project.name}: $title")
  return if (cancellable) coroutineScope(action) else withContext(NonCancellable) { action() }
}
