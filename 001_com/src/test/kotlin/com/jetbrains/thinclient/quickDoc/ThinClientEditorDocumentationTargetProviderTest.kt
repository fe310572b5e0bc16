package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.util.UserDataHolderBase
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientEditorDocumentationTargetProviderTest {
  @Test
  fun eachSessionLifetimeEndsThePreviousOne() {
    val project = ProjectImpl("docs")
    val provider = ThinClientEditorDocumentationTargetProvider(project)
    val editor = object : UserDataHolderBase(), Editor {
      override fun getProject(): Project = project
    }
    // An editor the backend doesn't know has no target.
    assertEquals(0, provider.documentationTargets(editor, 3).size)

    val first = provider.getNextLifetime()
    val second = provider.getNextLifetime()
    assertFalse(first.isAlive)
    assertTrue(second.isAlive)
  }
}
