/*
 * Presents a typed local ManagedCache and a byte-keyed remote ManagedCache as one cache,
 * converting keys and values with the two DataExternalizers. On construction, a coroutine copies
 * remote entries into the local cache, running alongside later calls. Writes and removals go to
 * the local cache first, then to the remote one. Reads try the local cache and fall back to the
 * remote one, while entries() lists only local entries.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class LocalRemoteCache<K : Any, V : Any>(
    private val localCache: ManagedCache<K, V>,
    private val remoteCache: ManagedCache<ByteArray, ByteArray>,
    private val keySerializer: DataExternalizer<K>,
    private val valueSerializer: DataExternalizer<V>,
    coroutineScope: CoroutineScope,
) : ManagedCache<K, V> {

    init {
        // Copy remote entries that are missing locally into the local cache
        coroutineScope.launch {
            remoteCache.entries().collect { entry ->
                val (keyBytes, valueBytes) = entry
                val key = keyFromBytes(keyBytes)
                val value = valueFromBytes(valueBytes)
                // The local entry wins, so a key put locally before the copy reaches it keeps its
                // local value.
                if (localCache.get(key) == null) {
                    localCache.put(key, value)
                }
            }
        }
    }

    override suspend fun entries(): Flow<Pair<K, V>> {
        return localCache.entries()
    }

    override suspend fun put(key: K, value: V) {
        localCache.put(key, value)
        remoteCache.put(toBytes(key), valueToBytes(value))
    }

    override suspend fun get(key: K): V? {
        val localValue = localCache.get(key)
        // A remote hit is decoded and returned but not stored locally, so each later local miss
        // for that key queries the remote cache again.
        if (localValue == null) {
            val remoteValue = remoteCache.get(toBytes(key))
            if (remoteValue != null) {
                return valueFromBytes(remoteValue)
            }
        }
        return localValue
    }

    override suspend fun remove(key: K) {
        localCache.remove(key)
        remoteCache.remove(toBytes(key))
    }

    private fun toBytes(key: K): ByteArray {
        return getBytes(key, keySerializer)
    }

    private fun keyFromBytes(keyBytes: ByteArray): K {
        return keySerializer.read(DataInputStream(ByteArrayInputStream(keyBytes)))
    }

    private fun valueFromBytes(valueBytes: ByteArray): V {
        return valueSerializer.read(DataInputStream(ByteArrayInputStream(valueBytes)))
    }

    private fun valueToBytes(value: V): ByteArray {
        return  getBytes(value, valueSerializer)
    }

    /**
     * Remote entries are matched by these bytes, so equal keys must serialize identically for get,
     * put and remove to reach the same remote entry.
     */
    private fun <T> getBytes(value : T, serializer: DataExternalizer<T>) : ByteArray{
        val bos = ByteArrayOutputStream()
        serializer.save(DataOutputStream(bos), value)
        return bos.toByteArray()
    }
}
