/*
 * Keeps key-value pairs in memory behind one coroutine mutex, implementing the suspend operations
 * of ManagedCache. Every put, get, remove and snapshot takes the same lock, and a low-memory
 * signal empties the map through a collector launched in the given scope.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InMemoryPersistentManagedCache<K : Any, V : Any>(scope: CoroutineScope) : ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()
  /**
   * Replay of 1 with DROP_OLDEST lets tryEmit from the watcher callback succeed without
   * suspending, merging bursts into one pending request.
   */
  private val clearRequests = MutableSharedFlow<Unit>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  init {
    // Clear the cache when the IDE reports low memory; requests are debounced by 100 ms.
    val lowMemoryWatcher = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }
    scope.launch {
      clearRequests
        .debounce { 100L }
        .collectLatest {
          // Clearing under the lock keeps it from interleaving with put, get or snapshot.
          lock.withLock { map.clear() }
        }
    }
    // Unregisters the watcher once the scope's job ends, when the collector stops too.
    scope.coroutineContext.job.invokeOnCompletion { lowMemoryWatcher.stop() }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map[key] = value
    }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock { map[key] }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // The pairs are copied while locked, so the returned flow is a snapshot that later writes or
    // clears don't change.
    val entries = lock.withLock { map.entries.map { it.key to it.value } }
    return entries.asFlow()
  }
}
