// Stand-in for the rd framework's collection helper: adds a value for a lifetime, refusing a second copy.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "already added: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}
