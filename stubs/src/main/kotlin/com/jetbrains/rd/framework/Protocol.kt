// Stand-in for the rd framework's protocol: a name and its extension models.
package com.jetbrains.rd.framework

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class Protocol(val name: String) : IProtocol {
  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  override fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T =
    type.java.cast(extensions.computeIfAbsent(type) { create() })
}
