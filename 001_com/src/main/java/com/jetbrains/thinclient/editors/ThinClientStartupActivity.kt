package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

internal class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    ThinClientStartupConfigsNotifier(project, this).execute()
  }

  fun notifyAboutImportedConfigs(project: Project) {
    Notifications.Bus.notify(Notification("ThinClient", "Startup configurations",
                                          "Startup configurations were imported for ${project.name}.",
                                          NotificationType.INFORMATION), project)
  }
}
