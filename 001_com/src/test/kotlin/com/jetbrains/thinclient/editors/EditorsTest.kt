package com.jetbrains.thinclient.editors

import com.intellij.ide.rpc.BIND_TO_BACKEND_KEY
import com.intellij.notification.Notification
import com.intellij.notification.Notifications
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.ThreeState
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EditorsTest {
  private val project = ProjectImpl("p")

  private fun editor() = object : UserDataHolderBase(), Editor {
    override fun getProject(): Project = this@EditorsTest.project
  }

  @Test
  fun bindingPolicyBindsOnlyBackendEditors() {
    val policy = ThinClientFileTypeEditorBindingPolicy()
    val backend = editor().apply { putUserData(BIND_TO_BACKEND_KEY, true) }
    assertEquals(ThreeState.YES, policy.shouldBind(backend))
    assertEquals(ThreeState.UNSURE, policy.shouldBind(editor()))
  }

  @Test
  fun startupActivityNotifiesOpenProjectsOnly() = runBlocking {
    val received = mutableListOf<Notification>()
    val connection = ApplicationManager.getApplication().messageBus.connect()
    connection.subscribe(Notifications.TOPIC, Notifications { received += it })
    try {
      ThinClientStartupActivity().execute(project)
      assertEquals(1, received.size)
      project.dispose()
      ThinClientStartupActivity().execute(project)
      assertEquals(1, received.size)
    }
    finally {
      connection.disconnect()
    }
  }
}
