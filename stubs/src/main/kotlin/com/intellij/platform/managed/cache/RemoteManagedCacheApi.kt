// Stand-in for the host's remote managed-cache API: the backend's caches, kept in this process.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private val caches = ConcurrentHashMap<CacheId, Pair<Int, MutableMap<ByteBuffer, ByteArray>>>()

  private fun cache(cacheId: CacheId) = caches[cacheId]?.second ?: throw IllegalStateException("cache not created: $cacheId")

  /** Creates the cache (emptied when its serialisation version changed) and gives its entries. */
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    val entries = caches.compute(cacheId) { _, old ->
      if (old != null && old.first == params.serDeVersion) old else params.serDeVersion to ConcurrentHashMap()
    }!!.second
    return entries.map { it.key.array() to it.value }.asFlow()
  }

  /** Stores [value] under [key]; a null value removes the entry. */
  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    if (value == null) cache(cacheId).remove(ByteBuffer.wrap(key)) else cache(cacheId)[ByteBuffer.wrap(key.clone())] = value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = cache(cacheId)[ByteBuffer.wrap(key)]

  companion object {
    private val instance = RemoteManagedCacheApi()

    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
