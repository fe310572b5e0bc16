package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope

/** Builds the project's managed caches: an in-memory LRU cache kept in step with the backend's cache of the same name. */
class ThinClientManagedCacheFactory(private val project: Project) {
  fun <K : Any, V : Any> createCache(name: String,
                                     keySerializer: DataExternalizer<K>,
                                     valueSerializer: DataExternalizer<V>,
                                     serDeVersion: Int,
                                     scope: CoroutineScope): ManagedCache<K, V> =
    LocalRemoteCache(InMemoryPersistentManagedCache(scope), RemoteCache(name, serDeVersion, scope, project),
                     keySerializer, valueSerializer, scope)
}
