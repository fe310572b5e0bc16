package com.jetbrains.rpc.codec;

/** The key of a cached value: its bytes. */
public record CacheKey(byte[] bytes) {
}
