// Stand-in for the rd framework's property.
package com.jetbrains.rd.util.reactive

import kotlinx.coroutines.channels.awaitClose

interface IProperty<T> {
  val value: T
  fun set(newValue: T)

  /** Calls the handler with the value now and on each change, while the lifetime lasts. */
  fun advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Unit)

  /** Calls the handler for each value with a lifetime that ends when the value changes. */
  fun view(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (com.jetbrains.rd.util.lifetime.Lifetime, T) -> Unit) {
    val lifetimes = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
    advise(lifetime) { value -> handler(lifetimes.next(), value) }
  }

  fun asFlow(): kotlinx.coroutines.flow.Flow<T> = kotlinx.coroutines.flow.callbackFlow {
    val definition = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
    advise(definition) { trySend(it) }
    awaitClose { definition.terminate() }
  }
}

class Property<T>(initial: T) : IProperty<T> {
  override var value: T = initial
    private set

  override fun set(newValue: T) {
    value = newValue
    listeners.forEach { it(newValue) }
  }

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  override fun advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    handler(value)
  }
}

