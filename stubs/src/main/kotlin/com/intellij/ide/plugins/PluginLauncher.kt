// Stand-in for the host's plug-in loader: reads every META-INF/plugin.xml on the classpath, creates each registered class and calls its entry once.
package com.intellij.ide.plugins

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.projectView.impl.ProjectViewPaneProvider
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectImpl
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.openapi.extensions.PluginId
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy
import com.jetbrains.rdclient.editors.FrontendBreadcrumbsCollector
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL_KEY
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.ide.model.luxModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.w3c.dom.Element
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/** One registered entry: the element that registers it, the class, and the host type it is registered as. */
data class PluginEntry(val plugin: String, val kind: String, val className: String, val hostType: String)

object PluginDescriptors {
  /** The host type each extension element is registered as; services may be of any type. */
  val HOST_TYPES: Map<String, String> = mapOf(
    "postStartupActivity" to "com.intellij.openapi.startup.ProjectActivity",
    "frontend.textControlBindingPolicy" to "com.jetbrains.rdclient.editors.FrontendTextControlBindingPolicy",
    "applicationService" to "java.lang.Object",
    "projectService" to "java.lang.Object",
    "action" to "com.intellij.openapi.actionSystem.AnAction",
    "projectViewPaneProvider" to "com.intellij.ide.projectView.impl.ProjectViewPaneProvider",
    "configurableProvider" to "com.intellij.openapi.options.ConfigurableProvider",
    "rpc.interceptor" to "fleet.rpc.client.RpcInterceptor",
    "documentation.targetProvider" to "com.intellij.platform.backend.documentation.DocumentationTargetProvider",
    "frontend.breadcrumbsCollector" to "com.jetbrains.rdclient.editors.FrontendBreadcrumbsCollector",
  )

  fun urls(loader: ClassLoader): List<URL> = loader.getResources("META-INF/plugin.xml").toList()

  fun read(url: URL): List<PluginEntry> {
    val root = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
    val plugin = root.getElementsByTagName("id").item(0)?.textContent?.trim() ?: url.toString()
    val entries = mutableListOf<PluginEntry>()
    val extensions = root.getElementsByTagName("extensions")
    for (i in 0 until extensions.length) {
      val children = extensions.item(i).childNodes
      for (j in 0 until children.length) {
        val element = children.item(j) as? Element ?: continue
        val className = listOf("implementation", "instance", "serviceImplementation")
                          .map { element.getAttribute(it) }.firstOrNull { it.isNotEmpty() } ?: continue
        val hostType = element.getAttribute("serviceInterface").ifEmpty { HOST_TYPES[element.tagName] ?: "java.lang.Object" }
        entries += PluginEntry(plugin, element.tagName, className, hostType)
      }
    }
    val listeners = root.getElementsByTagName("listener")
    for (i in 0 until listeners.length) {
      val element = listeners.item(i) as Element
      entries += PluginEntry(plugin, "listener", element.getAttribute("class"), element.getAttribute("topic"))
    }
    val actions = root.getElementsByTagName("action")
    for (i in 0 until actions.length) {
      val element = actions.item(i) as Element
      entries += PluginEntry(plugin, "action", element.getAttribute("class"), "com.intellij.openapi.actionSystem.AnAction")
    }
    return entries
  }
}

object PluginLauncher {
  @JvmStatic
  fun main(args: Array<String>) {
    val loader = PluginLauncher::class.java.classLoader
    val project = ProjectImpl("launcher")
    val session = ClientAppSession(Protocol("launcher")).also { ClientSessionsManager.register(it) }
    session.sessionProtocol.luxModel.panels.put(1L, LxPanel(1L, "launcher", LuxLayoutSource.Backend)) // the backend's one remote panel
    for (url in PluginDescriptors.urls(loader)) {
      for (entry in PluginDescriptors.read(url)) {
        val line = try {
          "ok ${entry.plugin} ${entry.kind} ${entry.className}: ${run(entry, loader, project, session)}"
        }
        catch (e: Throwable) {
          "FAILED ${entry.plugin} ${entry.kind} ${entry.className}: $e" + (e.cause?.let { ", caused by $it" } ?: "")
        }
        println(line)
      }
    }
  }

  private fun run(entry: PluginEntry, loader: ClassLoader, project: Project, session: ClientAppSession): String {
    val type = Class.forName(entry.className, true, loader)
    val constructor = type.declaredConstructors.first { it.parameterCount == 0 || it.parameterTypes.contentEquals(arrayOf(Project::class.java))
                                                         || it.parameterTypes.contentEquals(arrayOf(CoroutineScope::class.java)) }
    constructor.isAccessible = true
    val instance = when {
      constructor.parameterCount == 0 -> constructor.newInstance()
      constructor.parameterTypes[0] == Project::class.java -> constructor.newInstance(project)
      else -> constructor.newInstance(CoroutineScope(SupervisorJob() + Dispatchers.Default))
    }
    return when (instance) {
      is ProjectActivity -> { runBlocking { instance.execute(project) }; "executed" }
      is FrontendTextControlBindingPolicy -> "shouldBind = " + instance.shouldBind(editor(project))
      is FrontendBreadcrumbsCollector -> TextControlModel().let { model ->
        instance.computeCrumbs(editor(project).also { it.putUserData(TEXT_CONTROL_MODEL_KEY, model) }, 0)
        "crumbs session " + model.crumbsSession.value
      }
      is ClientSessionListener -> { instance.appSessionInitialized(Lifetime.Eternal, session); "session initialized" }
      is RpcInterceptor -> { runBlocking { instance.interceptCallRequest(RpcMessage.CallRequest("launcher", "ping", null)) }; "request intercepted" }
      is DynamicPluginListener -> { instance.pluginLoaded(descriptor(entry.plugin)); "plugin loaded" }
      is AppLifecycleListener -> { instance.appStarted(); "app started" }
      is ProjectViewPaneProvider -> "panes: " + instance.createPanes().size
      is ConfigurableProvider -> "configurables: " + instance.createConfigurables().size
      is DocumentationTargetProvider -> "targets at 0: " + instance.documentationTargets(editor(project), 0).size
      is CustomComponentAction -> "component " + instance.createCustomComponent(Presentation(), "MainToolbar").javaClass.name
      is AnAction -> { instance.actionPerformed(AnActionEvent.createEvent(DataContext { if (CommonDataKeys.PROJECT.`is`(it)) project else null }, null, "launcher", ActionUiKind.NONE, null)); "performed" }
      else -> "created"
    }
  }

  private fun descriptor(id: String): IdeaPluginDescriptor = object : IdeaPluginDescriptor {
    override fun getPluginId(): PluginId = PluginId.getId(id)
    override fun getModuleExtensions(): Map<String, List<String>> = emptyMap()
    override fun getName(): String = id
    override fun isEnabled(): Boolean = true
    override fun getProductCode(): String? = null
  }

  private fun editor(project: Project): Editor = object : UserDataHolderBase(), Editor {
    override fun getProject(): Project = project
  }
}
