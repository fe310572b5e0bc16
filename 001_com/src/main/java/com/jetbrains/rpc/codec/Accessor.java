package com.jetbrains.rpc.codec;

/** Reads values of one type and tag. */
public interface Accessor {
}
