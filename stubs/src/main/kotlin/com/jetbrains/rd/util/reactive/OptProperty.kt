// Stand-in for the rd framework's property that may have no value yet; handlers get each value once there is one.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class OptProperty<T : Any> : ISource<T> {
  private val property = Property<T?>(null)

  val valueOrNull: T? get() = property.value

  fun set(value: T) = property.set(value)

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) = property.advise(lifetime) { if (it != null) handler(it) }
}

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
