package com.jetbrains.rpc.codec;

/** An object-identifier value. */
public abstract class J extends BaseValue {
}
