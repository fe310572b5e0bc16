// Stand-in for the rd framework's observable property.
package com.jetbrains.rd.util.reactive

import java.util.concurrent.CopyOnWriteArrayList

interface IProperty<T> {
  val value: T
  fun set(newValue: T)
  fun advise(handler: (T) -> Unit)
}

class Property<T>(initial: T) : IProperty<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  override var value: T = initial
    private set

  override fun set(newValue: T) {
    value = newValue
    handlers.forEach { it(newValue) }
  }

  override fun advise(handler: (T) -> Unit) {
    handlers.add(handler)
    handler(value)
  }
}
