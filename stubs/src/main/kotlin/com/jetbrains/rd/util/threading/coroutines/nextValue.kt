// Stand-in for the rd framework's coroutine helpers: waits for a property value.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IProperty
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/** Suspends until the property holds a value that meets the condition (the current one included) and returns it. */
suspend fun <T> IProperty<T>.nextValue(condition: (T) -> Boolean): T = suspendCancellableCoroutine { continuation ->
  val definition = LifetimeDefinition()
  val done = AtomicBoolean()
  continuation.invokeOnCancellation { definition.terminate() }
  advise(definition) { value ->
    if (definition.isAlive && condition(value) && done.compareAndSet(false, true)) {
      definition.terminate()
      continuation.resume(value)
    }
  }
}
