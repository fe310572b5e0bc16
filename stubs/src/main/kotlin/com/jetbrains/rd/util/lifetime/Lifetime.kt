// Stand-in for the rd framework's lifetime: a scope that ends once and runs its end actions.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList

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

  /** A lifetime that ends with this one, or earlier when its definition is terminated. */
  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default).also { scope ->
      onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    }
  }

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
