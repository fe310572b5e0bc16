package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import javax.swing.JComponent

/** The session's remote settings pages: their lifetimes end with it, and it keeps the most recently shown backend components. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  /** The most recently shown components, newest last; a component pushed out is handed to its callback to be disposed. */
  class DirectTransferComponentsCache(private val capacity: Int) {
    private val components = LinkedHashMap<JComponent, () -> Unit>()

    fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
      val evicted = synchronized(this) {
        components.remove(component)
        components[component] = onEvicted
        generateSequence { components.entries.firstOrNull()?.takeIf { components.size > capacity } }
          .map { components.remove(it.key); it.value }.toList()
      }
      evicted.forEach { it() }
    }

    @Synchronized
    fun remove(component: JComponent) {
      components.remove(component)
    }

    @Synchronized
    fun contains(component: JComponent): Boolean = component in components
  }

  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  @Synchronized
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project) { DirectTransferComponentsCache(CACHED_COMPONENTS) }

  @Synchronized
  override fun dispose() {
    caches.clear()
  }

  companion object {
    private const val CACHED_COMPONENTS = 10
    private val KEY = Key.create<ThinClientRemoteSettingsManager>("ThinClientRemoteSettingsManager")

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = synchronized(session) {
      session.getUserData(KEY) ?: ThinClientRemoteSettingsManager().also { session.putUserData(KEY, it) }
    }
  }
}
