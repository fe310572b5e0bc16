// Stand-in for the host's extension point: its registered extensions, each called in turn with errors kept apart.
package com.intellij.openapi.extensions

import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  val extensionList = CopyOnWriteArrayList<T>()

  fun forEachExtensionSafe(action: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        action(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error("$name: ${extension.javaClass.name}", e)
      }
    }
  }

  companion object {
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
