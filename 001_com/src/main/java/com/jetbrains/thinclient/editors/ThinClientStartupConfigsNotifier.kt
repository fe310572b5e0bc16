/*
 * Forwards the imported-configs notification to the startup activity, skipping it once the project
 * is disposed.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

internal class ThinClientStartupConfigsNotifier(private val project: Project, private val activity: ThinClientStartupActivity) {
  fun execute() {
    if (project.isDisposed) return
    activity.notifyAboutImportedConfigs(project)
  }
}
