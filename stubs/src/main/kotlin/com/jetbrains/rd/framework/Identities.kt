// Stand-in for the rd framework's id generator: ids of one kind, counted up.
package com.jetbrains.rd.framework

enum class IdKind { Client }

class Identities(val kind: IdKind) {
  private val counter = java.util.concurrent.atomic.AtomicLong()

  fun next(): Long = counter.incrementAndGet()
}
