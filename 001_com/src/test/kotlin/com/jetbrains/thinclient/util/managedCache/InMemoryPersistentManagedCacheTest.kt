package com.jetbrains.thinclient.util.managedCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class InMemoryPersistentManagedCacheTest {
  @Test
  fun keepsTheMostRecentlyUsedEntries() = runBlocking {
    val scope = CoroutineScope(Dispatchers.Default)
    val cache = InMemoryPersistentManagedCache<Int, String>(scope)
    for (i in 0 until 1024) cache.put(i, "v$i")
    assertEquals("v0", cache.get(0))
    cache.put(1024, "v1024")
    // Entry 1 was used least recently once 0 was read, so it is the one dropped.
    assertEquals(null, cache.get(1))
    assertEquals("v0", cache.get(0))
    cache.remove(0)
    assertEquals(1023, cache.entries().toList().size)
    scope.cancel()
  }
}
