package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL_KEY
import com.jetbrains.rdclient.editors.FrontendBreadcrumbsCollector
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.awt.event.ActionEvent

class BreadcrumbsTest {
  private val project = ProjectImpl("p")

  @Test
  fun theRegisteredCollectorAsksTheBackendForCrumbsAndEndsThePreviousOnes() {
    val entry = PluginDescriptors.read(PluginDescriptors.urls(javaClass.classLoader).single { it.path.contains("001_com") })
      .single { it.kind == "frontend.breadcrumbsCollector" }
    val collector = Class.forName(entry.className).getDeclaredConstructor().newInstance() as FrontendBreadcrumbsCollector
    val model = TextControlModel()
    val editor = object : UserDataHolderBase(), Editor {
      override fun getProject(): Project = this@BreadcrumbsTest.project
    }
    editor.putUserData(TEXT_CONTROL_MODEL_KEY, model)
    collector.computeCrumbs(editor, 7)
    val previous = editor.crumbLifetime!!
    collector.computeCrumbs(editor, 42)
    assertFalse(previous.isAlive)
    assertEquals(CrumbSession(42, 0), model.crumbsSession.value)
  }

  @Test
  fun crumbActionSendsTheEventToTheBackend() {
    val action = CrumbAction("Go")
    val sent = mutableListOf<CrumbActionEvent>()
    action.actionExecute.set { _, event -> sent += event }
    val swingAction = ThinClientBreadcrumbsCollector.RdCrumb(project, "crumb", listOf(action)).getContextActions().single()
    swingAction.actionPerformed(ActionEvent(this, ActionEvent.ACTION_PERFORMED, "go", ActionEvent.CTRL_MASK))
    assertEquals(listOf(CrumbActionEvent(ActionEvent.ACTION_PERFORMED, "go", 0, ActionEvent.CTRL_MASK)), sent)
  }
}
