// Stand-in for the rd framework's lifetime: a scope that ends once and runs its end actions.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  internal fun doTerminate() {
    if (!isAlive) return
    isAlive = false
    actions.reversed().forEach { it() }
    actions.clear()
  }

  /** A scope whose jobs are cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  /** Runs [opening] now and [closing] when the lifetime ends; runs neither if it already ended. */
  fun bracketIfAlive(opening: () -> Unit, closing: () -> Unit) {
    if (!isAlive) return
    opening()
    onTermination(closing)
  }

  /** A lifetime that ends with this one, or earlier when its definition is terminated. */
  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  /** Opens a value while this lifetime is alive and closes it when the lifetime ends. */
  fun <T> bracketIfAliveEx(opening: () -> T, closing: (T) -> Unit) {
    if (!isAlive) return
    val value = opening()
    onTermination { closing(value) }
  }

  val status: LifetimeStatus get() = if (isAlive) LifetimeStatus.Alive else LifetimeStatus.Terminated

  /** Opens a value and closes it when this lifetime ends; throws if the lifetime has ended already. */
  fun <T> bracketOrThrow(opening: () -> T, closing: () -> Unit): T {
    check(isAlive) { "lifetime has ended" }
    val value = opening()
    onTermination(closing)
    return value
  }

  companion object {
    val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition : Lifetime() {
  fun terminate() = doTerminate()

  val lifetime: Lifetime get() = this
}

val Lifetime.isNotAlive: Boolean get() = !isAlive
