// Stand-in for the rd framework's viewable map: a view sees each entry for as long as both stay.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class ViewableMap<K : Any, V : Any> {
  private class View<K, V>(val lifetime: Lifetime, val handler: (Lifetime, K, V) -> Unit)

  private val entries = LinkedHashMap<K, Pair<V, MutableList<LifetimeDefinition>>>()
  private val views = mutableListOf<View<K, V>>()

  private fun show(view: View<K, V>, key: K, value: V, lifetimes: MutableList<LifetimeDefinition>) {
    val entryLifetime = LifetimeDefinition()
    view.lifetime.onTermination(entryLifetime::terminate)
    lifetimes += entryLifetime
    view.handler(entryLifetime, key, value)
  }

  @Synchronized
  fun put(key: K, value: V) {
    remove(key)
    val lifetimes = mutableListOf<LifetimeDefinition>()
    entries[key] = value to lifetimes
    views.filter { it.lifetime.isAlive }.forEach { show(it, key, value, lifetimes) }
  }

  @Synchronized
  fun remove(key: K) {
    entries.remove(key)?.second?.forEach { it.terminate() }
  }

  @Synchronized
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    val view = View(lifetime, handler)
    views.add(view)
    lifetime.onTermination { synchronized(this) { views.remove(view) } }
    entries.forEach { (key, entry) -> show(view, key, entry.first, entry.second) }
  }
}
