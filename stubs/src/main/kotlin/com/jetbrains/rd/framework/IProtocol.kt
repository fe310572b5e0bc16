// Stand-in for the rd framework's protocol: the models hung on it, one per type.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

interface IProtocol {
  fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T
}
