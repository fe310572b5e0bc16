// Stand-in for the rd framework's protocol: a named channel with its serializers, scheduler, wire and lifetime, and the models hung on it, one per type.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import kotlin.reflect.KClass

interface IProtocol {
  val name: String
  val serializers: Serializers
  val scheduler: IScheduler
  val wire: IWire
  val lifetime: Lifetime

  fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T
}
