package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput
import java.util.concurrent.ConcurrentHashMap

class LocalRemoteCacheTest {
  private class MapCache<K : Any, V : Any> : ManagedCache<K, V> {
    val map = ConcurrentHashMap<K, V>()
    override suspend fun put(key: K, value: V) { map[key] = value }
    override suspend fun get(key: K): V? = map[key]
    override suspend fun remove(key: K) { map.remove(key) }
    override suspend fun entries(): Flow<Pair<K, V>> = map.entries.map { it.key to it.value }.asFlow()
  }

  /** Byte arrays as keys of the remote map: wrapped so that equal contents are equal keys. */
  private class RemoteCache : ManagedCache<ByteArray, ByteArray> {
    val map = ConcurrentHashMap<String, ByteArray>()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[String(key, Charsets.ISO_8859_1)] = value }
    override suspend fun get(key: ByteArray): ByteArray? = map[String(key, Charsets.ISO_8859_1)]
    override suspend fun remove(key: ByteArray) { map.remove(String(key, Charsets.ISO_8859_1)) }
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> =
      map.entries.map { it.key.toByteArray(Charsets.ISO_8859_1) to it.value }.asFlow()
  }

  private val strings = object : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  @Test
  fun valuePutIsReadBackAndRemoteEntriesReachTheLocalCache() = runBlocking {
    val local = MapCache<String, String>()
    val remote = RemoteCache()
    LocalRemoteCache(MapCache(), remote, strings, strings, this).put("seed", "remote-only")

    val cache = LocalRemoteCache(local, remote, strings, strings, this)
    cache.put("key", "value")
    assertEquals("value", cache.get("key"))
    assertEquals("value", local.map["key"])
    // The second cache copied the remote-only entry into its local cache when it was created.
    kotlinx.coroutines.yield()
    assertEquals("remote-only", local.map["seed"])
    cache.remove("key")
    assertEquals(null, cache.get("key"))
  }
}
