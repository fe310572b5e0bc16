// Stand-in for the rd framework's property.
package com.jetbrains.rd.util.reactive

interface IProperty<T> {
  val value: T
  fun set(newValue: T)
}

class Property<T>(initial: T) : IProperty<T> {
  override var value: T = initial
    private set

  override fun set(newValue: T) {
    value = newValue
    listeners.forEach { it(newValue) }
  }

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  internal fun listen(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    handler(value)
  }
}

/** Calls the handler with the property's value now and on each change, while the lifetime lasts. */
fun <T> IProperty<T>.advise(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (T) -> Unit) {
  (this as Property<T>).listen(lifetime, handler)
}
