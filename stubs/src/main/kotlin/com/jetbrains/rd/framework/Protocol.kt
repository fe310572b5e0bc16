// Stand-in for the rd framework's protocol implementation.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class Protocol(
  override val name: String,
  override val serializers: Serializers,
  val identity: Identities,
  override val scheduler: IScheduler,
  override val wire: IWire,
  override val lifetime: Lifetime,
) : IProtocol {
  /** A protocol of this process only: its wire is never connected and its scheduler runs actions at once. */
  constructor(name: String) : this(name, Serializers(), Identities(IdKind.Client), object : IScheduler {
    override fun queue(action: () -> Unit) = action()
  }, object : IWire {
    override val connected: IProperty<Boolean> = Property(false)
  }, Lifetime.Eternal)

  private val extensions = ConcurrentHashMap<KClass<*>, Any>()

  override fun <T : Any> getOrCreateExtension(type: KClass<T>, create: () -> T): T =
    type.java.cast(extensions.computeIfAbsent(type) { create() })
}
