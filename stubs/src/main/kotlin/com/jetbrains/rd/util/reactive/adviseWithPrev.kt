// Stand-in for the rd framework's property helpers: changes with their previous value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** A value that may be missing, such as the value before a property's first one. */
class IOptional<T>(val asNullable: T?)

fun <T> IProperty<T>.adviseWithPrev(lifetime: Lifetime, handler: (IOptional<T>, T) -> Unit) {
  var previous = IOptional<T>(null)
  advise(lifetime) { value ->
    handler(previous, value)
    previous = IOptional(value)
  }
}

