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
  }
}
