// Stand-in for the rd framework's source of values: handlers advised for a lifetime; adviseOnce takes the first value only.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

interface ISource<T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = LifetimeDefinition()
  lifetime.onTermination(once::terminate)
  advise(once) { value ->
    if (once.isAlive) {
      once.terminate()
      handler(value)
    }
  }
}
